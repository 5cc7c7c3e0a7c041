package com.telnovan.shipper.bean.event;

//显示订单列表界面
public class ChangeToOrderFragmentEvent {
}
