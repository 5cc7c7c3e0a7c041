/*
 * Holds one address book entry and passes it between screens as a Parcelable. getRegionDetail and
 * getAddressDetail build display labels through join, which AreaInfo also uses. Parcel has no
 * field names, so writeToParcel and the parcel constructor must handle the same fields in the same
 * order: one int, then nine strings.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

// An address book entry: contact, phone, province/city/region with codes and street address.
public class AddressInfo implements Parcelable {
    private int id;
    private String realName;
    private String telphone;
    private String address;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String region;
    private String regionCode;

    /**
     * Leaves id at 0 and every string null until the setters fill them.
     */
    public AddressInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Gives the province, city and region without the street address. For example, a null city
     * gives "province region" with a single space.
     */
    public String getRegionDetail() {
        return join(province, city, region);
    }

    /**
     * Gives the same label as getRegionDetail with the street address appended as a fourth part.
     */
    public String getAddressDetail() {
        return join(province, city, region, address);
    }

    /**
     * Package-private so AreaInfo can build its labels the same way. Null and empty parts are
     * skipped, so gaps never leave a leading or doubled space. For example, ("A", null, "", "B")
     * gives "A B", and all parts empty gives "".
     */
    static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            // A space is added only when a part is already in the builder, so the first kept part
            // has none before it.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor exactly. Swapping
        // two string writes would silently exchange those values on the receiving side.
        dest.writeInt(id);
        dest.writeString(realName);
        dest.writeString(telphone);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(provinceCode);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(region);
        dest.writeString(regionCode);
    }

    /**
     * Reads the fields back in writeToParcel's order. It is reached only through CREATOR.
     */
    protected AddressInfo(Parcel in) {
        id = in.readInt();
        realName = in.readString();
        telphone = in.readString();
        address = in.readString();
        province = in.readString();
        provinceCode = in.readString();
        city = in.readString();
        cityCode = in.readString();
        region = in.readString();
        regionCode = in.readString();
    }

    /**
     * Parcelable requires this field so that Intents and Bundles can rebuild an AddressInfo
     * through the parcel constructor.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
