package com.telnovan.shipper.bean;

// One bound bank card from POST wallet/bankcard_list; no field is read by the app.
public class MyBankCardInfo {
}
