package com.telnovan.shipper.bean;

// Body and reply of POST wallet/querybalance: the balance account id and its balance.
public class MyBalanceInfo {
    public long id;
    public float balance;

    public MyBalanceInfo(long id) {
        this.id = id;
    }
}
