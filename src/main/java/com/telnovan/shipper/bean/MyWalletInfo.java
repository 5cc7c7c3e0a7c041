/*
 * The wallet summary as a Parcelable: a float balance, a long account id and a pay-password flag.
 * The flag is written as an int 1 or 0, and the read side must consume the three values in the
 * same order.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

// Reply of GET wallet/mybalance: balance, balance account id and whether a pay password is set.
public class MyWalletInfo implements Parcelable {
    public float balance;
    public long balanceId;
    public boolean existPayPassword;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The float, long and int order here must match the constructor's readFloat, readLong and
        // readInt order.
        dest.writeFloat(balance);
        dest.writeLong(balanceId);
        dest.writeInt(existPayPassword ? 1 : 0);
    }

    protected MyWalletInfo(Parcel in) {
        balance = in.readFloat();
        balanceId = in.readLong();
        // Turns the 1/0 written above back into a boolean; any non-zero value counts as true.
        existPayPassword = in.readInt() != 0;
    }

    public static final Creator<MyWalletInfo> CREATOR = new Creator<MyWalletInfo>() {
        @Override
        public MyWalletInfo createFromParcel(Parcel source) {
            return new MyWalletInfo(source);
        }

        @Override
        public MyWalletInfo[] newArray(int size) {
            return new MyWalletInfo[size];
        }
    };
}
