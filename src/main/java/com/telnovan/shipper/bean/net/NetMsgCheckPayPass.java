/*
 * Wraps one pay password string passed to the constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 校验支付密码
 *
 */

public class NetMsgCheckPayPass {
    public String payPassword;

    public NetMsgCheckPayPass(String payPassword) {
        this.payPassword = payPassword;
    }
}
