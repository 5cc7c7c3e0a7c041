package com.telnovan.shipper.bean;

// Reply of POST binding/phonenumber: the new login token.
public class BindPhoneNumberResult {
    public String token;
}
