/*
 * Wraps one float amount, set by the constructor and kept in a public field.
 */
package com.telnovan.shipper.bean.net;

/**
 * 余额支付校验
 *
 */

public class NetMsgCheckBalancePay {

    public float amount;

    public NetMsgCheckBalancePay(float amount) {
        this.amount = amount;
    }

}
