package com.telnovan.shipper.bean;

// Reply of POST payresult for a charge: whether it has been paid.
public class ChargePayResult {
    public boolean paid;
}
