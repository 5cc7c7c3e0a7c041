/*
 * Generic envelope for server replies: an integer code, a typed payload and a message, with checks
 * for code 0 (success) and code 401 (token expired).
 */
package com.telnovan.shipper.net;

/**
 * @ClassName: ResData
 * @Description: 网络请求返回数据
 */

public class ResData<T> {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_TOKEN_EXPIRED = 401;
    public static final int CODE_ERROR = -1;

    public int code;
    public T data;
    public String message;

    public ResData() {
    }

    public ResData(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    /**
     * Only code 0 returns true; -1, 401 and any other value return false.
     */
    public boolean isRequestSuccess() {
        if (code == CODE_SUCCESS) {
            return true;
        }
        return false;
    }

    public boolean isTokenExpired() {
        return code == CODE_TOKEN_EXPIRED;
    }
}
