/*
 * Pairs an order number with a float price, both set by the constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 订单改价
 *
 */

public class NetMsgRepriceOrder {
    public String orderNumber;
    public float price;

    public NetMsgRepriceOrder(String orderNumber, float price) {
        this.orderNumber = orderNumber;
        this.price = price;
    }
}
