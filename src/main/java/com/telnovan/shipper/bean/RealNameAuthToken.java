/*
 * Holds a ticket id and token pair used for real-name authentication.
 */
package com.telnovan.shipper.bean;

public class RealNameAuthToken {
    public String ticketId;
    public String token;
}
