/*
 * Describes a vehicle brand and passes it between Android components as a Parcelable. Its text
 * fields start as empty strings, so objects built with either public constructor begin with no
 * null text. After a round trip through a Parcel, a field holds whatever was written, including
 * null. writeToParcel and the Parcel constructor use the same five-field order.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌对象
 */

public class SimpleBrandInfo implements Parcelable {

    private int id;

    private String name = "";      // 品牌名称

    private String brandPrefix = "";       // 品牌英文

    private String brandName = "";         // 厂商名称

    private String sysVehicleClass = "";

    /**
     * Leaves brandPrefix, brandName and sysVehicleClass as empty strings.
     */
    public SimpleBrandInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public SimpleBrandInfo(int id, String name, String sysVehicleClass) {
        this.id = id;
        this.name = name;
        this.sysVehicleClass = sysVehicleClass;
    }

    public String getSysVehicleClass() {
        return sysVehicleClass;
    }

    public void setSysVehicleClass(String sysVehicleClass) {
        this.sysVehicleClass = sysVehicleClass;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBrandPrefix() {
        return brandPrefix;
    }

    public void setBrandPrefix(String brandPrefix) {
        this.brandPrefix = brandPrefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes through the getters in the order the Parcel constructor reads them back: id,
        // name, prefix, brand name, vehicle class.
        dest.writeInt(this.getId());
        dest.writeString(this.getName());
        dest.writeString(this.getBrandPrefix());
        dest.writeString(this.getBrandName());
        dest.writeString(this.getSysVehicleClass());
    }

    /**
     * Reads straight into the fields, replacing the empty-string defaults. readString returns null
     * wherever null was written.
     */
    protected SimpleBrandInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.brandPrefix = in.readString();
        this.brandName = in.readString();
        this.sysVehicleClass = in.readString();
    }

    public static final Creator<SimpleBrandInfo> CREATOR = new Creator<SimpleBrandInfo>() {
        @Override
        public SimpleBrandInfo createFromParcel(Parcel source) {
            return new SimpleBrandInfo(source);
        }

        @Override
        public SimpleBrandInfo[] newArray(int size) {
            return new SimpleBrandInfo[size];
        }
    };
}
