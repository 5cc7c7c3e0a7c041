/*
 * Holds an order's origin and delivery contacts and regions, its fees, option flags and vehicle
 * detail forms as plain public fields. Its two methods turn the flat origin or delivery fields
 * into a new AddressInfo on each call, so other code can work with one address object per end.
 * Edits to a returned object do not change these fields.
 */
package com.telnovan.shipper.bean;

import java.util.List;

public class ReplaceOrderDetail {

    public float amountInsuranceSum;
    public float amountSuggested;
    public String deliverAddress;
    public int deliverAddressId;
    public String deliverCityCode;
    public String deliverCityName;
    public String deliverProvinceCode;
    public String deliverProvinceName;
    public String deliverRegionCode;
    public String deliverRegionName;
    public String deliverUserName;
    public String deliverUserPhone;
    public String originAddress;
    public int originAddressId;
    public String originCityCode;
    public String originCityName;
    public String originProvinceCode;
    public String originProvinceName;
    public String originRegionCode;
    public String originRegionName;
    public String originUserName;
    public String originUserPhone;
    public String remark;
    public boolean pickup;
    public boolean insurance;
    public boolean used;
    public List<VehicleDetailInfo> detailForms;
    public float amountPickUpSum;

    /**
     * Unlike OrderDetail.VehicleDetailInfo, the ids here are strings and the class is not
     * Parcelable.
     */
    public static class VehicleDetailInfo {
        public String id;
        public String vehicleBrandName;
        public String vehicleGrade;
        public String vehicleSeriesId;
        public String vehicleSeriesName;
        public List<String> vins;
    }

    /**
     * Builds a new AddressInfo from the origin fields on every call. Nothing is cached, so two
     * calls return distinct objects with equal values, and a null field is passed to its setter as
     * null.
     */
    public AddressInfo getOriginAddressInfo() {
        AddressInfo originAddrInfo = new AddressInfo();
        originAddrInfo.setId(originAddressId);
        originAddrInfo.setRegion(originRegionName);
        originAddrInfo.setRegionCode(originRegionCode);
        originAddrInfo.setCityCode(originCityCode);
        originAddrInfo.setCity(originCityName);
        originAddrInfo.setProvinceCode(originProvinceCode);
        originAddrInfo.setTelphone(originUserPhone);
        originAddrInfo.setRealName(originUserName);
        originAddrInfo.setAddress(originAddress);
        originAddrInfo.setProvince(originProvinceName);
        return originAddrInfo;
    }

    /**
     * Mirrors getOriginAddressInfo for the delivery fields. The setter calls run in a different
     * order, but each field still goes to the setter with the matching name.
     */
    public AddressInfo getDeliverAddressInfo() {
        AddressInfo deliverAddrInfo = new AddressInfo();
        deliverAddrInfo.setId(deliverAddressId);
        deliverAddrInfo.setRegion(deliverRegionName);
        deliverAddrInfo.setRegionCode(deliverRegionCode);
        deliverAddrInfo.setCityCode(deliverCityCode);
        deliverAddrInfo.setProvinceCode(deliverProvinceCode);
        deliverAddrInfo.setTelphone(deliverUserPhone);
        deliverAddrInfo.setRealName(deliverUserName);
        deliverAddrInfo.setAddress(deliverAddress);
        deliverAddrInfo.setProvince(deliverProvinceName);
        deliverAddrInfo.setCity(deliverCityName);
        return deliverAddrInfo;
    }
}
