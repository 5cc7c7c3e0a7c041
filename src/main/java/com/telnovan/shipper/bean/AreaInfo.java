package com.telnovan.shipper.bean;

// A region with its city and province, as returned by area search and the hottest-city list.
public class AreaInfo {
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String region;
    public String regionCode;

    public String getLabel() {
        return AddressInfo.join(province, city, region);
    }

    public String getCityLabel() {
        return AddressInfo.join(province, city);
    }

    public boolean provinceCityContain(String key) {
        return (province != null && province.contains(key)) || (city != null && city.contains(key));
    }
}
