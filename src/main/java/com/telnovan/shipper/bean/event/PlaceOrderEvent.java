package com.telnovan.shipper.bean.event;

//下单提交成功
public class PlaceOrderEvent {
}
