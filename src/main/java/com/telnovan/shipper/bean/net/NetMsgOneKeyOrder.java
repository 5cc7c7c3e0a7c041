/*
 * Carries the origin phone, the province and city names and codes for both origin and delivery,
 * and a vehicle count.
 */
package com.telnovan.shipper.bean.net;

/**
 * 一键下单
 *
 */

public class NetMsgOneKeyOrder {
    /**
     * These fields are package-private, so code outside this package can set them only through the
     * constructor and cannot read them back.
     */
    String originUserPhone;
    String deliverCityName;
    String originProvinceCode;
    String originProvinceName;
    String deliverProvinceName;
    String originCityName;
    String originCityCode;
    String deliverProvinceCode;
    String deliverCityCode;
    int vehicleCount;

    /**
     * Parameters interleave origin and deliver values rather than grouping them, so check each
     * position against the field it fills; for example, the second argument is the deliver city
     * name.
     */
    public NetMsgOneKeyOrder(String originUserPhone, String deliverCityName, String originProvinceCode, String originProvinceName, String deliverProvinceName, String originCityName, String originCityCode, String deliverProvinceCode, String deliverCityCode, int vehicleCount) {
        this.originUserPhone = originUserPhone;
        this.deliverCityName = deliverCityName;
        this.originProvinceCode = originProvinceCode;
        this.originProvinceName = originProvinceName;
        this.deliverProvinceName = deliverProvinceName;
        this.originCityName = originCityName;
        this.originCityCode = originCityCode;
        this.deliverProvinceCode = deliverProvinceCode;
        this.deliverCityCode = deliverCityCode;
        this.vehicleCount = vehicleCount;
    }
}
