/*
 * Holds an order number, an integer complaint type and the complaint text, set together by the
 * constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 提交投诉
 *
 */

public class NetMsgPostComplain {
    public String orderNumber;
    public int type;
    public String content;

    public NetMsgPostComplain(String orderNumber, int type, String content) {
        this.orderNumber = orderNumber;
        this.type = type;
        this.content = content;
    }
}
