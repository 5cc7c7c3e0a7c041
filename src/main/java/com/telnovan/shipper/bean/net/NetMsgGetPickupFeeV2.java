/*
 * Holds an origin city code, an origin region code, a count and a pickup flag.
 */
package com.telnovan.shipper.bean.net;

/**
 * 获取接车费用
 */

public class NetMsgGetPickupFeeV2 {
    public String originCityCode;
    public String originRegionCode;
    public int count;
    /**
     * Starts as true, and no constructor argument sets it, so it stays true unless a caller
     * assigns the field directly.
     */
    public boolean pickup = true;

    public NetMsgGetPickupFeeV2(String originCityCode, String originRegionCode, int count) {
        this.originCityCode = originCityCode;
        this.originRegionCode = originRegionCode;
        this.count = count;
    }
}
