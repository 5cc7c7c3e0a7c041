/*
 * Holds message ids as an array, but both the constructor and setId fill it with exactly one id.
 */
package com.telnovan.shipper.bean.net;

/**
 * 将消息置位已读
 *
 */

public class NetMsgMessageInfoSetRead {
    public long[] ids;
    public NetMsgMessageInfoSetRead(long id){
        setId(id);
    }
    /**
     * Replaces the whole array rather than appending to it, so a second call drops the first id.
     */
    public void setId(long id){
        ids = new long[]{id};
    }
}
