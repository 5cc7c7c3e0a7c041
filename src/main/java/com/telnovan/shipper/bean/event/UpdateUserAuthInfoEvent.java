package com.telnovan.shipper.bean.event;

//审核信息更新
public class UpdateUserAuthInfoEvent {
}
