/*
 * Pairs a vehicle type string with a count; TYPE_SMALL and TYPE_LARGE are the types
 * NetMsgGetSuggestedPriceV2 passes in.
 */
package com.telnovan.shipper.bean.net;

/**
 * 车辆类型及数量
 *
 */

public class NetMsgVehicleInfo {
    public static final String TYPE_SMALL = "small";
    public static final String TYPE_LARGE = "large";

    public NetMsgVehicleInfo(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String type;
    public int count;
}
