/*
 * One order row as the order list endpoints return it. Only getVehicleInfoDetail derives a value;
 * every other field is a public field that the server fills.
 */
package com.telnovan.shipper.bean;

// One row of the order lists (order/list, order/top1).
public class ListOrderDetail {
    public String orderNumber;
    public int state;
    public int payStatus;
    public int countDown;
    public String originProvinceName;
    public String originCityName;
    public String deliverProvinceName;
    public String deliverCityName;
    public String placeTime;
    public String pickupDate;
    public String pickupTimes;
    public String deliverDate;
    public String actualPickupTime;
    public String actualDeliverTime;
    public String orderCancelTime;
    public String orderCancelNodeValue;
    public float amount;
    public float amountDeal;
    public float amountExpect;
    public float amountSuggested;
    public float currentLowestAmount;
    public boolean canOfferAmountExpect;
    public boolean pickup;
    public String smallCount;
    public String largeCount;

    /**
     * Joins smallCount and largeCount, skipping any that is null or empty. For example, "2" and
     * "1" give "2 1", "" and "1" give "1", and both missing give "".
     */
    public String getVehicleInfoDetail() {
        StringBuilder sb = new StringBuilder();
        if (smallCount != null && !smallCount.isEmpty()) {
            sb.append(smallCount);
        }
        if (largeCount != null && !largeCount.isEmpty()) {
            // Adds the separator only if smallCount was appended, so the text never starts with a
            // space.
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(largeCount);
        }
        return sb.toString();
    }
}
