/*
 * One vehicle model chosen for shipping, passed between screens as a Parcelable. The brand and
 * series each carry an int id and a name. The grade is free text, and vinCodes lists one VIN per
 * vehicle of this model. The parcel round trip writes two ints and three strings in a fixed order,
 * then the string list, and the constructor reads them back in exactly that order.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// One vehicle model to ship: brand, series, grade and the VIN codes of its vehicles.
public class VehicleInfo implements Parcelable {
    private int brandId;
    private String brandName;
    private int seriesId;
    private String seriesName;
    private String grade;
    /**
     * Starts as an empty list, so a new VehicleInfo returns a non-null list from getVinCodes.
     * setVinCodes can replace it with null.
     */
    private List<String> vinCodes = new ArrayList<>();

    public VehicleInfo() {
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns the stored list itself. Adding or removing codes through it changes this object and
     * what writeToParcel sends.
     */
    public List<String> getVinCodes() {
        return vinCodes;
    }

    /**
     * Stores the given reference without copying it, so later changes by the caller show through
     * here.
     */
    public void setVinCodes(List<String> vinCodes) {
        this.vinCodes = vinCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandId);
        dest.writeString(brandName);
        dest.writeInt(seriesId);
        dest.writeString(seriesName);
        dest.writeString(grade);
        // A null list is written as a null marker, and createStringArrayList below then gives null
        // instead of an empty list.
        dest.writeStringList(vinCodes);
    }

    protected VehicleInfo(Parcel in) {
        brandId = in.readInt();
        brandName = in.readString();
        seriesId = in.readInt();
        seriesName = in.readString();
        grade = in.readString();
        // Builds a new ArrayList from the parcel, so the rebuilt object never shares its list with
        // the sender's.
        vinCodes = in.createStringArrayList();
    }

    public static final Creator<VehicleInfo> CREATOR = new Creator<VehicleInfo>() {
        @Override
        public VehicleInfo createFromParcel(Parcel source) {
            return new VehicleInfo(source);
        }

        @Override
        public VehicleInfo[] newArray(int size) {
            return new VehicleInfo[size];
        }
    };
}
