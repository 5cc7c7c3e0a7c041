package com.telnovan.shipper.bean.event;

//待抢单详情预处理完成通知
public class BiddingOrderPreDealEvent {
}
