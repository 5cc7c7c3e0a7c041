/*
 * Holds a user name and password, and optionally a phone number and verification code.
 */
package com.telnovan.shipper.bean.net;

/**
 * 注册
 *
 */

public class NetMsgSignUp {
    public String userName;
    public String phoneNumber;
    public String verifyCode;
    public String password;

    /**
     * Leaves phoneNumber and verifyCode null.
     */
    public NetMsgSignUp(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * The password comes second, before the phone and code, which differs from the field order.
     */
    public NetMsgSignUp(String userName, String password, String phoneNumber, String verifyCode) {
        this.userName = userName;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.verifyCode = verifyCode;
    }
}
