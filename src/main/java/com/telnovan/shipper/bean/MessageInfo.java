/*
 * A message row passed between screens as a Parcelable. writeToParcel and the parcel constructor
 * must stay in step: long, int flag, string, int, then three strings. The boolean isRead travels
 * as an int.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

// One order or system message of the message list.
public class MessageInfo implements Parcelable {
    public long id;
    public boolean isRead;
    public String orderNumber;
    public int messageType;
    public String messageTitle;
    public String messageContent;
    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the reads in the constructor below. Parcel reads purely by
        // position.
        dest.writeLong(id);
        // Encodes true as 1 and false as 0.
        dest.writeInt(isRead ? 1 : 0);
        dest.writeString(orderNumber);
        dest.writeInt(messageType);
        dest.writeString(messageTitle);
        dest.writeString(messageContent);
        dest.writeString(createTime);
    }

    protected MessageInfo(Parcel in) {
        id = in.readLong();
        // Reads any non-zero value back as true, the inverse of the 1/0 write.
        isRead = in.readInt() != 0;
        orderNumber = in.readString();
        messageType = in.readInt();
        messageTitle = in.readString();
        messageContent = in.readString();
        createTime = in.readString();
    }

    /**
     * Lets Bundles and Intents recreate a MessageInfo through the protected parcel constructor.
     */
    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public MessageInfo createFromParcel(Parcel source) {
            return new MessageInfo(source);
        }

        @Override
        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };
}
