/*
 * Holds a user's profile and authentication states and passes them between Android components as a
 * Parcelable. writeToParcel and the parcel constructor handle the twenty instance fields in one
 * identical order, so a new field must go in at the same position in both. Booleans travel as
 * ints: locked reads back true for any non-zero value, and personAuthenPass only for exactly 1.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

  /**
   * isRealPersonAuth does not use this code; it returns personAuthenPass rather than comparing
   * realPersonAuthentication with it.
   */
  public static final int REAL_PERSON_AUTH_SUCCESS = 11;

  public int age;
  public int carrierAuthentication;
  public String comment;
  public String createTime;
  public int driverAuthentication;
  public String gender;
  public long id;
  public String idNumber;
  public boolean locked;
  public String openId;
  public String phoneNumber;
  public String profilePhoto;
  public String realName;
  public int realNameAuthentication;
  public int realPersonAuthentication;
  public int shipperAuthentication;
  public int status;
  public String updateTime;
  public String userName;
  public boolean personAuthenPass;

  /**
   * Reads must mirror the write order exactly; reading id as an int instead of a long would
   * misalign every string that follows it.
   */
  protected UserInfo(Parcel in) {
    age = in.readInt();
    carrierAuthentication = in.readInt();
    comment = in.readString();
    createTime = in.readString();
    driverAuthentication = in.readInt();
    gender = in.readString();
    id = in.readLong();
    idNumber = in.readString();
    locked = in.readInt() != 0;
    openId = in.readString();
    phoneNumber = in.readString();
    profilePhoto = in.readString();
    realName = in.readString();
    realNameAuthentication = in.readInt();
    realPersonAuthentication = in.readInt();
    shipperAuthentication = in.readInt();
    status = in.readInt();
    updateTime = in.readString();
    userName = in.readString();
    // writeToParcel stores this flag as 1 or 0, so the == 1 test gives the same result as the != 0
    // test used for locked.
    personAuthenPass = in.readInt()==1;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(age);
    dest.writeInt(carrierAuthentication);
    dest.writeString(comment);
    dest.writeString(createTime);
    dest.writeInt(driverAuthentication);
    dest.writeString(gender);
    dest.writeLong(id);
    dest.writeString(idNumber);
    dest.writeInt(locked ? 1 : 0);
    dest.writeString(openId);
    dest.writeString(phoneNumber);
    dest.writeString(profilePhoto);
    dest.writeString(realName);
    dest.writeInt(realNameAuthentication);
    dest.writeInt(realPersonAuthentication);
    dest.writeInt(shipperAuthentication);
    dest.writeInt(status);
    dest.writeString(updateTime);
    dest.writeString(userName);
    dest.writeInt(personAuthenPass?1:0);
  }

  /**
   * Reports only the personAuthenPass flag; realPersonAuthentication is not consulted.
   */
  public boolean isRealPersonAuth(){
    return personAuthenPass;
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
    @Override public UserInfo createFromParcel(Parcel source) {
      return new UserInfo(source);
    }

    @Override public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };
}
