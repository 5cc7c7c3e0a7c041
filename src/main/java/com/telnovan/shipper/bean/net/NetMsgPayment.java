/*
 * Holds a payment amount, channel and order number, with an optional pay password and pay serial.
 */
package com.telnovan.shipper.bean.net;

/**
 * 支付信息
 *
 */

public class NetMsgPayment {
    public float amount;
    public String channel;
    public String orderNumber;
    public String payPassword;
    public String paySerial;

    /**
     * The form that includes a pay password; the three-argument form leaves payPassword null.
     */
    public NetMsgPayment(float amount, String channel, String orderNumber, String payPassword) {
        this.amount = amount;
        this.channel = channel;
        this.orderNumber = orderNumber;
        this.payPassword = payPassword;
    }

    public NetMsgPayment(float amount, String channel, String orderNumber) {
        this.amount = amount;
        this.channel = channel;
        this.orderNumber = orderNumber;
    }

    /**
     * Returns this so the call can be chained straight after a constructor, as in new
     * NetMsgPayment(10f, channel, order).setPaySerial(serial).
     */
    public NetMsgPayment setPaySerial(String paySerial) {
        this.paySerial = paySerial;
        return this;
    }
}
