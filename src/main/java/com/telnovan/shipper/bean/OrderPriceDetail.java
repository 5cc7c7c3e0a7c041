/*
 * Carries an order's fee summary: advance, total, fee type code and order number.
 */
package com.telnovan.shipper.bean;

/**
 * 装车费用详情
 */

public class OrderPriceDetail {

    public float amountAdvance;
    public float amountSum;
    public int feeType;
    public String orderNumber;

}
