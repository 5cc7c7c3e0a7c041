/*
 * Carries which order list to show as an int, meant to be one of the TYPE_ constants from 0 to 3.
 * The setter lets a receiver change the value after construction, and nothing checks the range.
 */
package com.telnovan.shipper.bean.event;

public class ShowOrderListEvent {

    //ALL 查询所有
    public static final int TYPE_ALL = 0;
    //待付款
    public static final int TYPE_UN_PAID = 1;
    //待接单
    public static final int TYPE_BIDDING = 2;
    //在途
    public static final int TYPE_TRANSIT = 3;

    private int orderListType;

    public ShowOrderListEvent(int orderListType) {
        this.orderListType = orderListType;
    }

    public int getOrderListType() {
        return orderListType;
    }

    public void setOrderListType(int orderListType) {
        this.orderListType = orderListType;
    }
}
