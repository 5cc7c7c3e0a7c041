/*
 * Holds an id and an object string for a payment-result query.
 */
package com.telnovan.shipper.bean.net;

/**
 * 查询支付结果
 *
 */

public class NetMsgQueryPayResult {
    public String id;
    public     String object;
    /**
     * Candidate values for object; they are static but not final, so any code can reassign them.
     */
    public static String CHANNEL_CHARGE = "charge";
    public static String CHANNEL_TRANSFER = "transfer";
    public NetMsgQueryPayResult(String id,String object) {
        this.id = id;
        this.object = object;
    }
}
