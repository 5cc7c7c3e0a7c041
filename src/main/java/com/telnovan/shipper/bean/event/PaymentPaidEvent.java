package com.telnovan.shipper.bean.event;

//支付成功
public class PaymentPaidEvent {
}
