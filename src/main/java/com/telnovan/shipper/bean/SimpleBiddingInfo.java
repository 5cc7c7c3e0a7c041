/*
 * A carrier's bid: remaining time, carrier id as a long, and the price.
 */
package com.telnovan.shipper.bean;

public class SimpleBiddingInfo {

    public int remainingTime;                // 剩余抢单时间
    public long carrierUserId;               // 承运商id
    public float amount;                     // 承运商抢单的价格
}
