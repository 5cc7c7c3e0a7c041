package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the fix of AMap's location SDK, which no registry serves: an Android Location with
 * an error code (0 for a fix) and the place names a Geocoder gave, empty when unknown.
 */
public class AMapLocation extends Location {

    static final int ERROR_CODE_NO_PROVIDER = 1;
    static final int ERROR_CODE_NO_PERMISSION = 2;

    private int errorCode;
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("");
        this.errorCode = errorCode;
    }

    void setPlace(Address place) {
        province = valueOf(place.getAdminArea());
        city = valueOf(place.getLocality() != null ? place.getLocality() : place.getSubAdminArea());
        district = valueOf(place.getSubLocality());
        address = valueOf(place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
