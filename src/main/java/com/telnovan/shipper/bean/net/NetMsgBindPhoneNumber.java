/*
 * A request body holding a phone number and its verification code. Both are set through the
 * constructor.
 */
package com.telnovan.shipper.bean.net;

/** 绑定手机号 */
public class NetMsgBindPhoneNumber {
    public String phoneNumber;
    public String verifyCode;

    public NetMsgBindPhoneNumber(String phoneNumber, String verifyCode) {
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }
}
