/*
 * Holds an integer type, a card number and a real name, passed to the constructor in that order.
 */
package com.telnovan.shipper.bean.net;

/**
 * 实名认证请求
 *
 */

public class NetMsgRealNameValidation {
    public int type;
    public String cardNo;
    public String realName;

    public NetMsgRealNameValidation(int type, String cardNo, String realName) {
        this.type = type;
        this.cardNo = cardNo;
        this.realName = realName;
    }
}
