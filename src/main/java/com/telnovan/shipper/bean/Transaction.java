/*
 * Describes one payment transaction (amount, direction, channel, result and date) and passes it
 * between Android components as a Parcelable. incomeExpendType tells recharges from withdrawals
 * through TYPE_RECHARGE and TYPE_WITHDRAWAL. writeToParcel and the parcel constructor use one
 * fixed field order, so a new field must go in at the same position in both.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {
  /**
   * TYPE_RECHARGE and TYPE_WITHDRAWAL are the two values incomeExpendType is compared against: 1
   * for a recharge, -1 for a withdrawal.
   */
  public static final int TYPE_RECHARGE = 1;
  public static final int TYPE_WITHDRAWAL = -1;

  public String occurModel;
  public String orderNumber;
  public String paySerial;
  public float dealAmount;
  public int incomeExpendType;
  public String tradeResult;
  public String tradeChannel;
  public String tradeDescription;
  public String transactionDate;
  public long transactionId;

  /**
   * Joins occurModel and tradeChannel with ": ", so "Recharge" and "Card" give "Recharge: Card"; a
   * null field shows up as the text "null".
   */
  public String getPayKind(){
    return occurModel+": "+tradeChannel;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.occurModel);
    dest.writeString(this.orderNumber);
    dest.writeString(this.paySerial);
    dest.writeFloat(this.dealAmount);
    dest.writeInt(this.incomeExpendType);
    dest.writeString(this.tradeResult);
    dest.writeString(this.tradeChannel);
    dest.writeString(this.tradeDescription);
    dest.writeString(this.transactionDate);
    dest.writeLong(this.transactionId);
  }

  /**
   * Leaves every field at its Java default (null, 0 or 0L) so the caller can fill the fields
   * directly.
   */
  public Transaction() {
  }

  protected Transaction(Parcel in) {
    this.occurModel = in.readString();
    this.orderNumber = in.readString();
    this.paySerial = in.readString();
    this.dealAmount = in.readFloat();
    this.incomeExpendType = in.readInt();
    this.tradeResult = in.readString();
    this.tradeChannel = in.readString();
    this.tradeDescription = in.readString();
    this.transactionDate = in.readString();
    this.transactionId = in.readLong();
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
    @Override public Transaction createFromParcel(Parcel source) {
      return new Transaction(source);
    }

    @Override public Transaction[] newArray(int size) {
      return new Transaction[size];
    }
  };
}
