package com.telnovan.shipper.bean;

import java.util.List;

// One page of the order search result (data of GET order search).
public class ListOrderDetailInfo {
    public List<ListOrderDetail> list;
}
