/*
 * Holds a recharge channel and a float amount, both set by the constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 充值信息
 *
 */

public class NetMsgRechargeInfo {
    public String channel;
    public float amount;

    public NetMsgRechargeInfo(String channel, float amount) {
        this.channel = channel;
        this.amount = amount;
    }
}
