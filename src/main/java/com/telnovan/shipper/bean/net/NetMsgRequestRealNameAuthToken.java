/*
 * Carries only a package-private type fixed at TYPE_REAL_NAME_AUTH, which is 1.
 */
package com.telnovan.shipper.bean.net;

/**
 * 实名认证token
 *
 */

public class NetMsgRequestRealNameAuthToken {
    int type = TYPE_REAL_NAME_AUTH;
    public static final int TYPE_REAL_NAME_AUTH = 1;
}
