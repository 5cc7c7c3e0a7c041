/*
 * Builds an order from two AddressInfo objects, one for origin and one for delivery, plus dates,
 * flags, a remark, an expected amount and vehicles. The constructor copies id, province, city,
 * region, address, contact name and phone from each address into the flat origin and deliver
 * fields. It stores the other arguments directly and converts the vehicle list through
 * NetMsgInsurance.GET_REQUEST_MSG.
 */
package com.telnovan.shipper.bean.net;

import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单信息
 *
 */

public class NetMsgPlaceOrder {
    public List<NetMsgInsurance> detailForms = new ArrayList<>();
    public int originAddressId;
    public int deliverAddressId;
    public String originProvinceName;
    public String originProvinceCode;
    public String originCityName;
    public String originCityCode;
    public String originAddress;
    public String originRegionName;
    public String originRegionCode;
    public String originUserName;
    public String originUserPhone;
    public String deliverProvinceName;
    public String deliverProvinceCode;
    public String deliverCityName;
    public String deliverCityCode;
    public String deliverAddress;
    public String deliverRegionName;
    public String deliverRegionCode;
    public String deliverUserName;
    public String deliverUserPhone;
    public String deliverDate;
    public String pickupDate;
    public String pickupTimes;
    public boolean insurance;
    public boolean pickup;
    /**
     * No constructor parameter sets this, so it stays false unless assigned afterwards.
     */
    public boolean deliver = false;
    public boolean used;
    public String remark;
    public float amountExpect;

    /**
     * Both AddressInfo arguments and the vehicle list must be non-null, because their getters and
     * the list loop are called without checks.
     */
    public NetMsgPlaceOrder(AddressInfo originInfo, AddressInfo deliverInfo, String deliverDate, String pickupDate, String pickupTimes, boolean insurance, boolean pickup, boolean used, String remark, float amount, List<VehicleInfo> vehicles) {
        // The origin and deliver blocks call the same getters in the same order; getRealName fills
        // the user name and getTelphone fills the user phone.
        originAddressId = originInfo.getId();
        originProvinceName = originInfo.getProvince();
        originProvinceCode = originInfo.getProvinceCode();
        originCityName = originInfo.getCity();
        originCityCode = originInfo.getCityCode();
        originAddress = originInfo.getAddress();
        originRegionName = originInfo.getRegion();
        originRegionCode = originInfo.getRegionCode();
        originUserName = originInfo.getRealName();
        originUserPhone = originInfo.getTelphone();

        deliverAddressId = deliverInfo.getId();
        deliverProvinceName = deliverInfo.getProvince();
        deliverProvinceCode = deliverInfo.getProvinceCode();
        deliverCityName = deliverInfo.getCity();
        deliverCityCode = deliverInfo.getCityCode();
        deliverAddress = deliverInfo.getAddress();
        deliverRegionName = deliverInfo.getRegion();
        deliverRegionCode = deliverInfo.getRegionCode();
        deliverUserName = deliverInfo.getRealName();
        deliverUserPhone = deliverInfo.getTelphone();

        this.deliverDate = deliverDate;
        this.pickupDate = pickupDate;
        this.pickupTimes = pickupTimes;
        this.insurance = insurance;
        this.pickup = pickup;
        this.used = used;
        this.remark = remark;
        // The amount parameter is stored under the name amountExpect.
        amountExpect = amount;
        // Replaces the field's initial empty list with one NetMsgInsurance per vehicle, in list
        // order.
        this.detailForms = NetMsgInsurance.GET_REQUEST_MSG(vehicles);
    }
}
