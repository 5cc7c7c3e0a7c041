/*
 * Holds a card number and a phone number, both set once by the constructor and kept in public
 * fields.
 */
package com.telnovan.shipper.bean.net;

/**
 * 银行卡
 */

public class NetMsgAddBankCard {
    public String cardNum;
    public String phone;

    public NetMsgAddBankCard(String cardNum, String phone) {
        this.cardNum = cardNum;
        this.phone = phone;
    }

}
