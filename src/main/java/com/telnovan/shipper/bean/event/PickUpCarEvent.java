/*
 * Has no fields, so an instance signals only through its type.
 */
package com.telnovan.shipper.bean.event;

public class PickUpCarEvent {
}
