/*
 * Holds one loading order's full details as a Parcelable so it can be passed between Android
 * components. Nested Parcelable types cover the payment, transport status entries with their
 * logistics records, carrier bids, vehicle lists, vehicle detail forms and an amount breakdown.
 * Each type writes its fields in writeToParcel and reads them back in its Parcel constructor,
 * which its CREATOR calls. A Parcel carries no field names, so the write and read sequences must
 * list the same fields in the same order with the same types. Nested objects and lists are written
 * inline, so the outer order also fixes where each nested block sits in the stream.
 */
package com.telnovan.shipper.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 装车详情
 */

public class OrderDetail implements Parcelable {

    /**
     * All amount fields are float and go through writeFloat and readFloat, so a round trip returns
     * exactly the same float values.
     */
    public float amountAdvance;
    public float amountBalance;
    public String actualDeliverTime;
    public String actualPickupTime;
    public float amountDeal;
    public float amountExpect;
    public float amountInsurance;
    public float amountPaid;
    public float amountRefund;
    public float amountSuggested;
    public float amountSum;
    /**
     * The nested payment may be null: writeParcelable records a null marker, and readParcelable
     * then returns null.
     */
    public Payment bOrderPayment;
    /**
     * Transport status entries. A null list survives parcelling as null, because writeTypedList
     * writes a length of -1 that createTypedArrayList turns back into null. An empty list comes
     * back as a new empty ArrayList.
     */
    public List<TransportInfoVos> bTransportInfoVos;
    public List<BiddingInfo> biddingInfo;
    public String carrierPhone;
    public String carrierUserName;
    public int countDown;
    public String createTime;
    /**
     * Boolean fields such as deliver, insurance, pickup, used, refundment and hasPayBalance each
     * take one byte in the parcel.
     */
    public boolean deliver;
    public String deliverAddress;
    public int deliverAddressId;
    public String deliverCityCode;
    public String deliverCityName;
    public String deliverDate;
    public String deliverProvinceCode;
    public String deliverProvinceName;
    public String deliverRegionCode;
    public String deliverRegionName;
    public String deliverUserName;
    public String deliverUserPhone;
    public String driverPhone;
    public String driverUserName;
    public String exceptionContent;
    public int id;
    public boolean insurance;
    public String orderNumber;
    public String originAddress;
    public int originAddressId;
    public String originCityCode;
    public String originCityName;
    public String originProvinceCode;
    public String originProvinceName;
    public String originRegionCode;
    public String originRegionName;
    public String originUserName;
    public String originUserPhone;
    public int payStatus;
    public boolean pickup;
    public String pickupDate;
    public String pickupTimes;
    public String placeTime;
    public String platformContent;
    public int platformStar;
    public String publishTime;
    public String remark;
    public int state;
    public String transportedContent;
    public int transportedStar;
    public String updateTime;
    public boolean used;
    public int userId;
    public int vehicleCount;
    /**
     * Each Vehicle in this list carries its own VIN string list, written inline inside this
     * order's parcel.
     */
    public List<Vehicle> vehicleListVo;
    public String deliverCarCode;
    public String pickUpCarCode;
    public float amountPickUpSum;

    public String ossUserPhone;
    /**
     * Entries use this file's VehicleDetailInfo, with long ids, not the ReplaceOrderDetail class
     * of the same name.
     */
    public List<VehicleDetailInfo> detailForms;

    /**
     * The small and large counts are strings, parcelled with writeString rather than as numbers.
     */
    public String smallCount;
    public String largeCount;

    public String orderCancelNodeValue;
    public String orderCancelTime;

    public String pickupUserName;
    public String pickupUserPhone;

    public OrderAmountDetail orderAmountDetail;

    public boolean refundment;

    public boolean hasPayBalance;

    /**
     * Returns the bTransportInfoVos list itself, with no parsing or copying, so changes the caller
     * makes to it show up in this order. It is null when the list was never set.
     */
    public List<TransportInfoVos> getParsedTransportInfo() {
        return bTransportInfoVos;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.amountAdvance);
        dest.writeFloat(this.amountBalance);
        dest.writeString(this.actualDeliverTime);
        dest.writeString(this.actualPickupTime);
        dest.writeFloat(this.amountDeal);
        dest.writeFloat(this.amountExpect);
        dest.writeFloat(this.amountInsurance);
        dest.writeFloat(this.amountPaid);
        dest.writeFloat(this.amountRefund);
        dest.writeFloat(this.amountSuggested);
        dest.writeFloat(this.amountSum);
        // flags is passed on, so the nested payment is written under the same write flags as this
        // order.
        dest.writeParcelable(this.bOrderPayment, flags);
        dest.writeTypedList(this.bTransportInfoVos);
        dest.writeTypedList(this.biddingInfo);
        dest.writeString(this.carrierPhone);
        dest.writeString(this.carrierUserName);
        dest.writeInt(this.countDown);
        dest.writeString(this.createTime);
        // true becomes byte 1 and false becomes byte 0. The reader treats any nonzero byte as
        // true.
        dest.writeByte(this.deliver ? (byte) 1 : (byte) 0);
        dest.writeString(this.deliverAddress);
        dest.writeInt(this.deliverAddressId);
        dest.writeString(this.deliverCityCode);
        dest.writeString(this.deliverCityName);
        dest.writeString(this.deliverDate);
        dest.writeString(this.deliverProvinceCode);
        dest.writeString(this.deliverProvinceName);
        dest.writeString(this.deliverRegionCode);
        dest.writeString(this.deliverRegionName);
        dest.writeString(this.deliverUserName);
        dest.writeString(this.deliverUserPhone);
        dest.writeString(this.driverPhone);
        dest.writeString(this.driverUserName);
        dest.writeString(this.exceptionContent);
        dest.writeInt(this.id);
        dest.writeByte(this.insurance ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderNumber);
        dest.writeString(this.originAddress);
        dest.writeInt(this.originAddressId);
        dest.writeString(this.originCityCode);
        dest.writeString(this.originCityName);
        dest.writeString(this.originProvinceCode);
        dest.writeString(this.originProvinceName);
        dest.writeString(this.originRegionCode);
        dest.writeString(this.originRegionName);
        dest.writeString(this.originUserName);
        dest.writeString(this.originUserPhone);
        dest.writeInt(this.payStatus);
        dest.writeByte(this.pickup ? (byte) 1 : (byte) 0);
        dest.writeString(this.pickupDate);
        dest.writeString(this.pickupTimes);
        dest.writeString(this.placeTime);
        dest.writeString(this.platformContent);
        dest.writeInt(this.platformStar);
        dest.writeString(this.publishTime);
        dest.writeString(this.remark);
        dest.writeInt(this.state);
        dest.writeString(this.transportedContent);
        dest.writeInt(this.transportedStar);
        dest.writeString(this.updateTime);
        dest.writeByte(this.used ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userId);
        dest.writeInt(this.vehicleCount);
        // Each Vehicle writes itself through its own writeToParcel, including its VIN list, before
        // the strings that follow.
        dest.writeTypedList(this.vehicleListVo);
        dest.writeString(this.deliverCarCode);
        dest.writeString(this.pickUpCarCode);
        dest.writeFloat(this.amountPickUpSum);
        dest.writeString(this.ossUserPhone);
        dest.writeTypedList(this.detailForms);
        dest.writeString(this.smallCount);
        dest.writeString(this.largeCount);

        // The fields from here to the end sit last in the stream. They must stay in the same order
        // as the matching reads at the end of the constructor.
        dest.writeString(this.orderCancelNodeValue);
        dest.writeString(this.orderCancelTime);

        dest.writeString(this.pickupUserName);
        dest.writeString(this.pickupUserPhone);

        // The amount breakdown may be null and then reads back as null.
        dest.writeParcelable(this.orderAmountDetail, flags);
        dest.writeByte(this.refundment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPayBalance ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: 0 for numbers, false for flags and null for strings,
     * objects and lists.
     */
    public OrderDetail() {
    }

    /**
     * Rebuilds an order by reading fields in exactly the order writeToParcel wrote them. Code in
     * other packages reaches this constructor only through CREATOR.
     */
    protected OrderDetail(Parcel in) {
        this.amountAdvance = in.readFloat();
        this.amountBalance = in.readFloat();
        this.actualDeliverTime = in.readString();
        this.actualPickupTime = in.readString();
        this.amountDeal = in.readFloat();
        this.amountExpect = in.readFloat();
        this.amountInsurance = in.readFloat();
        this.amountPaid = in.readFloat();
        this.amountRefund = in.readFloat();
        this.amountSuggested = in.readFloat();
        this.amountSum = in.readFloat();
        // Payment's class loader is passed so readParcelable can load the nested Payment class
        // when it rebuilds it.
        this.bOrderPayment = in.readParcelable(Payment.class.getClassLoader());
        // TransportInfoVos.CREATOR reads each entry, and each entry in turn reads its own
        // logistics list.
        this.bTransportInfoVos = in.createTypedArrayList(TransportInfoVos.CREATOR);
        this.biddingInfo = in.createTypedArrayList(BiddingInfo.CREATOR);
        this.carrierPhone = in.readString();
        this.carrierUserName = in.readString();
        this.countDown = in.readInt();
        this.createTime = in.readString();
        // Example: a stored byte 1 gives true, and a stored 0 gives false.
        this.deliver = in.readByte() != 0;
        this.deliverAddress = in.readString();
        this.deliverAddressId = in.readInt();
        this.deliverCityCode = in.readString();
        this.deliverCityName = in.readString();
        this.deliverDate = in.readString();
        this.deliverProvinceCode = in.readString();
        this.deliverProvinceName = in.readString();
        this.deliverRegionCode = in.readString();
        this.deliverRegionName = in.readString();
        this.deliverUserName = in.readString();
        this.deliverUserPhone = in.readString();
        this.driverPhone = in.readString();
        this.driverUserName = in.readString();
        this.exceptionContent = in.readString();
        this.id = in.readInt();
        this.insurance = in.readByte() != 0;
        this.orderNumber = in.readString();
        this.originAddress = in.readString();
        this.originAddressId = in.readInt();
        this.originCityCode = in.readString();
        this.originCityName = in.readString();
        this.originProvinceCode = in.readString();
        this.originProvinceName = in.readString();
        this.originRegionCode = in.readString();
        this.originRegionName = in.readString();
        this.originUserName = in.readString();
        this.originUserPhone = in.readString();
        this.payStatus = in.readInt();
        this.pickup = in.readByte() != 0;
        this.pickupDate = in.readString();
        this.pickupTimes = in.readString();
        this.placeTime = in.readString();
        this.platformContent = in.readString();
        this.platformStar = in.readInt();
        this.publishTime = in.readString();
        this.remark = in.readString();
        this.state = in.readInt();
        this.transportedContent = in.readString();
        this.transportedStar = in.readInt();
        this.updateTime = in.readString();
        this.used = in.readByte() != 0;
        this.userId = in.readInt();
        this.vehicleCount = in.readInt();
        // Vehicle.CREATOR rebuilds each vehicle, including its VIN list, at the position where
        // writeTypedList put it.
        this.vehicleListVo = in.createTypedArrayList(Vehicle.CREATOR);
        this.deliverCarCode = in.readString();
        this.pickUpCarCode = in.readString();
        this.amountPickUpSum = in.readFloat();
        this.ossUserPhone = in.readString();
        this.detailForms = in.createTypedArrayList(VehicleDetailInfo.CREATOR);
        this.smallCount = in.readString();
        this.largeCount = in.readString();

        this.orderCancelNodeValue = in.readString();
        this.orderCancelTime = in.readString();

        this.pickupUserName = in.readString();
        this.pickupUserPhone = in.readString();

        // Read with OrderAmountDetail's class loader, at the same position as the matching
        // writeParcelable call.
        this.orderAmountDetail = in.readParcelable(OrderAmountDetail.class.getClassLoader());

        this.refundment = in.readByte() != 0;

        this.hasPayBalance = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an OrderDetail from a Parcel. newArray only
     * allocates an array of the requested size with every slot null.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    /**
     * Parcels its fields in declaration order, with paid and valid stored as bytes. It is written
     * and read inline inside OrderDetail's parcel, at the bOrderPayment position.
     */
    public static class Payment implements Parcelable {
        public float amount;
        public String createTime;
        public int feeType;
        public int id;
        public String orderNumber;
        public boolean paid;
        public String remark;
        public String updateTime;
        public boolean valid;
        public String paySerial;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.amount);
            dest.writeString(this.createTime);
            dest.writeInt(this.feeType);
            dest.writeInt(this.id);
            dest.writeString(this.orderNumber);
            dest.writeByte(this.paid ? (byte) 1 : (byte) 0);
            dest.writeString(this.remark);
            dest.writeString(this.updateTime);
            dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
            dest.writeString(this.paySerial);
        }

        public Payment() {
        }

        /**
         * Reads in the same order as writeToParcel above; any nonzero byte gives true for paid and
         * valid.
         */
        protected Payment(Parcel in) {
            this.amount = in.readFloat();
            this.createTime = in.readString();
            this.feeType = in.readInt();
            this.id = in.readInt();
            this.orderNumber = in.readString();
            this.paid = in.readByte() != 0;
            this.remark = in.readString();
            this.updateTime = in.readString();
            this.valid = in.readByte() != 0;
            this.paySerial = in.readString();
        }

        /**
         * Used by OrderDetail's readParcelable to rebuild the nested payment.
         */
        public static final Creator<Payment> CREATOR = new Creator<Payment>() {
            @Override
            public Payment createFromParcel(Parcel source) {
                return new Payment(source);
            }

            @Override
            public Payment[] newArray(int size) {
                return new Payment[size];
            }
        };
    }

    /**
     * One transport status entry with its own list of Logistic records. Writing an entry also
     * writes that nested list, so the entry's size in the parcel grows with the number of records.
     */
    public static class TransportInfoVos implements Parcelable {
        public String description;
        public int state;
        public String stateTag;
        public String stateTime;
        public List<Logistic> logistics;

        /**
         * A record holding address, driver, plate and time details. Every field is a string except
         * the int id.
         */
        public static class Logistic implements Parcelable {
            public String address;
            public String createTime;
            public String driverCardNo;
            public String driverName;
            public String driverPhone;
            public int id;
            public String licensePlateNum;
            public String orderCode;
            public String reportTime;
            public String updateTime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.address);
                dest.writeString(this.createTime);
                dest.writeString(this.driverCardNo);
                dest.writeString(this.driverName);
                dest.writeString(this.driverPhone);
                dest.writeInt(this.id);
                dest.writeString(this.licensePlateNum);
                dest.writeString(this.orderCode);
                dest.writeString(this.reportTime);
                dest.writeString(this.updateTime);
            }

            public Logistic() {
            }

            /**
             * Reads in the same order as writeToParcel: address, create time, three driver fields,
             * id, plate, order code, report time, update time.
             */
            protected Logistic(Parcel in) {
                this.address = in.readString();
                this.createTime = in.readString();
                this.driverCardNo = in.readString();
                this.driverName = in.readString();
                this.driverPhone = in.readString();
                this.id = in.readInt();
                this.licensePlateNum = in.readString();
                this.orderCode = in.readString();
                this.reportTime = in.readString();
                this.updateTime = in.readString();
            }

            public static final Creator<Logistic> CREATOR = new Creator<Logistic>() {
                @Override
                public Logistic createFromParcel(Parcel source) {
                    return new Logistic(source);
                }

                @Override
                public Logistic[] newArray(int size) {
                    return new Logistic[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description);
            dest.writeInt(this.state);
            dest.writeString(this.stateTag);
            dest.writeString(this.stateTime);
            // The logistics list goes last, after the four scalar fields, to match the read order
            // in the constructor. A null list reads back as null.
            dest.writeTypedList(this.logistics);
        }

        public TransportInfoVos() {
        }

        protected TransportInfoVos(Parcel in) {
            this.description = in.readString();
            this.state = in.readInt();
            this.stateTag = in.readString();
            this.stateTime = in.readString();
            this.logistics = in.createTypedArrayList(Logistic.CREATOR);
        }

        public static final Creator<TransportInfoVos> CREATOR = new Creator<TransportInfoVos>() {
            @Override
            public TransportInfoVos createFromParcel(Parcel source) {
                return new TransportInfoVos(source);
            }

            @Override
            public TransportInfoVos[] newArray(int size) {
                return new TransportInfoVos[size];
            }
        };
    }

    /**
     * A carrier's bid, parcelled as a float amount followed by two ints, in that order in both
     * directions.
     */
    public static class BiddingInfo implements Parcelable {
        public float amount;
        public int carrierUserId;
        public int remainingTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.amount);
            dest.writeInt(this.carrierUserId);
            dest.writeInt(this.remainingTime);
        }

        public BiddingInfo() {
        }

        protected BiddingInfo(Parcel in) {
            this.amount = in.readFloat();
            this.carrierUserId = in.readInt();
            this.remainingTime = in.readInt();
        }

        public static final Creator<BiddingInfo> CREATOR = new Creator<BiddingInfo>() {
            @Override
            public BiddingInfo createFromParcel(Parcel source) {
                return new BiddingInfo(source);
            }

            @Override
            public BiddingInfo[] newArray(int size) {
                return new BiddingInfo[size];
            }
        };
    }

    /**
     * Groups VINs under one vehicle model. The model count is kept as a string, not a number.
     */
    public static class Vehicle implements Parcelable {
        public String vehicleModel;
        public String vehicleModelCount;
        public List<String> vins;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.vehicleModel);
            dest.writeString(this.vehicleModelCount);
            // writeStringList keeps the VINs in order, and createStringArrayList returns null for
            // a list written as null.
            dest.writeStringList(this.vins);
        }

        public Vehicle() {
        }

        protected Vehicle(Parcel in) {
            this.vehicleModel = in.readString();
            this.vehicleModelCount = in.readString();
            this.vins = in.createStringArrayList();
        }

        public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
            @Override
            public Vehicle createFromParcel(Parcel source) {
                return new Vehicle(source);
            }

            @Override
            public Vehicle[] newArray(int size) {
                return new Vehicle[size];
            }
        };
    }

    /**
     * A vehicle detail form whose ids are longs, written with writeLong and read with readLong in
     * the same positions.
     */
    public static class VehicleDetailInfo implements Parcelable {
        public long id;
        public String vehicleBrandName;
        public String vehicleGrade;
        public long vehicleSeriesId;
        public String vehicleSeriesName;
        public List<String> vins;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.vehicleBrandName);
            dest.writeString(this.vehicleGrade);
            dest.writeLong(this.vehicleSeriesId);
            dest.writeString(this.vehicleSeriesName);
            dest.writeStringList(this.vins);
        }

        public VehicleDetailInfo() {
        }

        protected VehicleDetailInfo(Parcel in) {
            this.id = in.readLong();
            this.vehicleBrandName = in.readString();
            this.vehicleGrade = in.readString();
            this.vehicleSeriesId = in.readLong();
            this.vehicleSeriesName = in.readString();
            this.vins = in.createStringArrayList();
        }

        public static final Creator<VehicleDetailInfo> CREATOR = new Creator<VehicleDetailInfo>() {
            @Override
            public VehicleDetailInfo createFromParcel(Parcel source) {
                return new VehicleDetailInfo(source);
            }

            @Override
            public VehicleDetailInfo[] newArray(int size) {
                return new VehicleDetailInfo[size];
            }
        };
    }

    /**
     * Breakdown of the deal amount and the pickup amount, parcelled as two floats in that order.
     */
    public static class OrderAmountDetail implements Parcelable {
        public float amountDeal;
        public float amountPickup;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.amountDeal);
            dest.writeFloat(this.amountPickup);
        }

        public OrderAmountDetail() {
        }

        protected OrderAmountDetail(Parcel in) {
            this.amountDeal = in.readFloat();
            this.amountPickup = in.readFloat();
        }

        public static final Creator<OrderAmountDetail> CREATOR = new Creator<OrderAmountDetail>() {
            @Override
            public OrderAmountDetail createFromParcel(Parcel source) {
                return new OrderAmountDetail(source);
            }

            @Override
            public OrderAmountDetail[] newArray(int size) {
                return new OrderAmountDetail[size];
            }
        };
    }
}
