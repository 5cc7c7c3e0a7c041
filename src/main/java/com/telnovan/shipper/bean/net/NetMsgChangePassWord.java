/*
 * Carries a new password together with the old one; the constructor takes the new password first
 * and the old one second.
 */
package com.telnovan.shipper.bean.net;

/**
 * 修改密码
 *
 */

public class NetMsgChangePassWord {
    public String password;
    public String oldPassword;

    public NetMsgChangePassWord( String password, String oldPassword) {
        this.password = password;
        this.oldPassword = oldPassword;
    }
}
