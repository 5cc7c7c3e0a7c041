/*
 * Carries a phone number and role code, the same first two values that NetMsgForgetPassWord holds.
 */
package com.telnovan.shipper.bean.net;

/**
 * 忘记密码验证码
 *
 */

public class NetMsgForgetPassWordVerifyCode {
    /**
     * Same three role strings as in NetMsgForgetPassWord; roleCode is stored without being checked
     * against them.
     */
    public static final String ROLE_SHIPPER = "shipper";
    public static final String ROLE_CARRIER = "carrier";
    public static final String ROLE_DRIVER = "driver";
    public String phoneNumber;
    public String roleCode;

    public NetMsgForgetPassWordVerifyCode(String phoneNumber, String roleCode) {
        this.phoneNumber = phoneNumber;
        this.roleCode = roleCode;
    }
}
