/*
 * Bundles a location, with longitude and latitude kept as strings, and its province, city, region
 * and address. The only constructor takes all six values, so none can be skipped at creation.
 */
package com.telnovan.shipper.bean;

public class UserExtraInfo {

  public String longitude;
  public String latitude;
  public String provinceName;
  public String cityName;
  public String regionName;
  public String address;

  public UserExtraInfo(String longitude, String latitude, String provinceName, String cityName,
      String regionName, String address) {
    this.longitude = longitude;
    this.latitude = latitude;
    this.provinceName = provinceName;
    this.cityName = cityName;
    this.regionName = regionName;
    this.address = address;
  }
}
