/*
 * Pickup fee and pickup distance, both held as floats.
 */
package com.telnovan.shipper.bean;

public class PickupPriceInfo {

    public float amountPickUpSum;               // 接车费
    public float pickUpDistance;                // 接车距离
}
