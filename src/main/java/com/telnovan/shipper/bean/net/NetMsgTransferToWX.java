/*
 * Holds an openId, a float amount and a pay password, all set by the constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 余额转账
 *
 */

public class NetMsgTransferToWX {
    public String openId;
    public float amount;
    public String payPassword;

    public NetMsgTransferToWX(String openId, float amount, String payPassword) {
        this.openId = openId;
        this.amount = amount;
        this.payPassword = payPassword;
    }
}
