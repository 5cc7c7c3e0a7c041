/*
 * Holds a withdrawal channel, a bank card id, a float amount and an optional pay password.
 */
package com.telnovan.shipper.bean.net;

/**
 * 提款
 *
 */

public class NetMsgWithdrawalInfo {
    public String channel;
    public long bankcardId;
    public float amount;
    public String payPassword;

    public NetMsgWithdrawalInfo(String channel, long bankcardId, float amount, String payPassword) {
        this.channel = channel;
        this.bankcardId = bankcardId;
        this.amount = amount;
        this.payPassword = payPassword;
    }

    /**
     * Matches the four-argument form but leaves payPassword null.
     */
    public NetMsgWithdrawalInfo(String channel, long bankcardId, float amount) {
        this.channel = channel;
        this.bankcardId = bankcardId;
        this.amount = amount;
    }
}
