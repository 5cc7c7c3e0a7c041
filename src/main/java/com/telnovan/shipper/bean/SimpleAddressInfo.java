/*
 * An immutable name and area code pair, used for a province, a city or a region. Apart from the
 * parcel path it can only be built through the public constructor; there are no setters.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

// A province, city or region: its name and its area code.
public class SimpleAddressInfo implements Parcelable {
    private String name;
    private String code;

    /**
     * Neither value is checked, so a null name or code is kept and sent through the parcel as
     * null.
     */
    public SimpleAddressInfo(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then code; the parcel constructor reads them back in that same order.
        dest.writeString(name);
        dest.writeString(code);
    }

    protected SimpleAddressInfo(Parcel in) {
        name = in.readString();
        code = in.readString();
    }

    public static final Creator<SimpleAddressInfo> CREATOR = new Creator<SimpleAddressInfo>() {
        @Override
        public SimpleAddressInfo createFromParcel(Parcel source) {
            return new SimpleAddressInfo(source);
        }

        @Override
        public SimpleAddressInfo[] newArray(int size) {
            return new SimpleAddressInfo[size];
        }
    };
}
