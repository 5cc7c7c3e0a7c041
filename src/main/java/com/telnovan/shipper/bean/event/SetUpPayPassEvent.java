package com.telnovan.shipper.bean.event;

//设置支付密码
public class SetUpPayPassEvent {
}
