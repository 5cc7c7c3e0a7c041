/*
 * Declares the fields of an order: origin and deliver address details, pickup data, pay type and a
 * vehicle list. There is no constructor, so callers fill the public fields one by one.
 */
package com.telnovan.shipper.bean.net;

import java.util.List;

public class NetMsgPlaceOrderV2 {
    /**
     * Values for payType, 0 for online payment and 1 for collect; the int field defaults to 0, the
     * online value.
     */
    public static final int PAY_TYPE_ONLINE_PAY = 0;
    public static final int PAY_TYPE_COLLECT = 1;

    /**
     * Unlike NetMsgPlaceOrder, the expected amount here is an int and the address ids are long.
     */
    public int amountExpect;
    public String deliverAddress;
    public long deliverAddressId;
    public String deliverCityCode;
    public String deliverCityName;
    public String deliverProvinceCode;
    public String deliverProvinceName;
    public String deliverRegionCode;
    public String deliverRegionName;
    public String deliverUserName;
    public String deliverUserPhone;
    public String originAddress;
    public long originAddressId;
    public String originCityCode;
    public String originCityName;
    public String originProvinceCode;
    public String originProvinceName;
    public String originRegionCode;
    public String originRegionName;
    public String originUserName;
    public String originUserPhone;
    public int payType;
    public boolean pickup;
    public String pickupDate;
    public List<NetMsgVehicleInfo> vehicles;
}
