package com.telnovan.shipper.bean;

// Reply of POST login: the token and whether a phone number and an account password are bound.
public class LoginResult {
    public String token;
    public boolean phoneBound;
    public boolean accountBound;
}
