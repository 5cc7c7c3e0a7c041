/*
 * Builds a price query from origin and deliver city codes plus a vehicle list that the constructor
 * fills with one small and one large NetMsgVehicleInfo entry.
 */
package com.telnovan.shipper.bean.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取推荐价
 *
 */

public class NetMsgGetSuggestedPriceV2 {
    public String originCityCode;
    public String deliverCityCode;
    public List<NetMsgVehicleInfo> vehicles;

    /**
     * The list always ends up with exactly two entries, small first and then large, even when a
     * count is zero; for example, counts 3 and 0 give [small:3, large:0].
     */
    public NetMsgGetSuggestedPriceV2(String originCityCode, String deliverCityCode, int smallCount, int largeCount) {
        this.originCityCode = originCityCode;
        this.deliverCityCode = deliverCityCode;
        this.vehicles = new ArrayList<>();
        NetMsgVehicleInfo vehicleInfo_small = new NetMsgVehicleInfo(NetMsgVehicleInfo.TYPE_SMALL, smallCount);
        NetMsgVehicleInfo vehicleInfo_large = new NetMsgVehicleInfo(NetMsgVehicleInfo.TYPE_LARGE, largeCount);
        this.vehicles.add(vehicleInfo_small);
        this.vehicles.add(vehicleInfo_large);
    }
}
