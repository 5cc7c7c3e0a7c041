/*
 * Holds a single password string, set by the constructor.
 */
package com.telnovan.shipper.bean.net;

/**
 * 请求绑定密码
 *
 */

public class NetMsgBindPassWord {
    public String  password;

    public NetMsgBindPassWord( String password) {
        this.password = password;
    }
}
