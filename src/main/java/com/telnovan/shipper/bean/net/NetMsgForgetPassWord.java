/*
 * Carries a phone number, role code, verification code and new password, all set together by the
 * constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 忘记密码
 *
 */

public class NetMsgForgetPassWord {
    /**
     * Role strings a caller can pass as roleCode; the constructor stores roleCode as given and
     * does not check it against these.
     */
    public static final String ROLE_SHIPPER = "shipper";
    public static final String ROLE_CARRIER = "carrier";
    public static final String ROLE_DRIVER = "driver";
    public String phoneNumber;
    public String roleCode;
    public String verifyCode;
    public String  password;

    public NetMsgForgetPassWord( String phoneNumber, String roleCode, String verifyCode, String password) {
        this.phoneNumber = phoneNumber;
        this.roleCode = roleCode;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
