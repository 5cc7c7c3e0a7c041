/*
 * Holds a text/value string pair that can be passed between Android components as a Parcelable,
 * rebuilt on the receiving side through CREATOR.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleDateData implements Parcelable{

  public String text;
  public String value;

  public SimpleDateData(String text, String value) {
    this.text = text;
    this.value = value;
  }

  /**
   * Reads text then value, the same order writeToParcel writes them; swapping the reads would
   * exchange the two fields on the receiving side.
   */
  protected SimpleDateData(Parcel in) {
    text = in.readString();
    value = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(text);
    dest.writeString(value);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<SimpleDateData> CREATOR = new Creator<SimpleDateData>() {
    @Override public SimpleDateData createFromParcel(Parcel in) {
      return new SimpleDateData(in);
    }

    @Override public SimpleDateData[] newArray(int size) {
      return new SimpleDateData[size];
    }
  };
}
