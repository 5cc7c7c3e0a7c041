/*
 * Wraps the new nickname, which is stored in a field called userName.
 */
package com.telnovan.shipper.bean.net;

/**
 * 修改用户昵称
 *
 */

public class NetMsgUpdateUserNickName {
    public String userName;

    public NetMsgUpdateUserNickName(String userName) {
        this.userName = userName;
    }
}
