package com.telnovan.shipper.bean;

// Reply of GET wallet/bankcard_info/{cardNum}: the card number as the server read it.
public class AnalyzedBankCard {
    public String cardNum;
}
