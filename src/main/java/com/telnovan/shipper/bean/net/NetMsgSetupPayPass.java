/*
 * Holds the values for setting or changing a pay password: a type, a balance id, the old password,
 * the new password and its confirmation.
 */
package com.telnovan.shipper.bean.net;

/**
 * 设置密码
 *
 */

public class NetMsgSetupPayPass {
    /**
     * Values for type that match the field comment, TYPE_SET_UP for setting and TYPE_CHANGE for
     * changing.
     */
    public static final int TYPE_SET_UP = 1;
    public static final int TYPE_CHANGE = 2;
    public int type; //1:设置交易密码 2:修改交易密码
    public long balanceId;
    public String oldpayPassword;
    public String newpayPassword;
    public String confirmPayPassword;

    /**
     * The form that takes the old password; the old password comes before the balance id in the
     * parameter list, unlike the field order.
     */
    public NetMsgSetupPayPass(int type, String oldpayPassword, long balanceId, String newpayPassword, String confirmPayPassword) {
        this.type = type;
        this.oldpayPassword = oldpayPassword;
        this.balanceId = balanceId;
        this.newpayPassword = newpayPassword;
        this.confirmPayPassword = confirmPayPassword;
    }

    /**
     * Leaves oldpayPassword null and does not check that type is TYPE_SET_UP.
     */
    public NetMsgSetupPayPass(int type, long balanceId, String newpayPassword, String confirmPayPassword) {
        this.type = type;
        this.balanceId = balanceId;
        this.newpayPassword = newpayPassword;
        this.confirmPayPassword = confirmPayPassword;
    }
}
