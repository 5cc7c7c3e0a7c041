package com.telnovan.shipper.bean.event;

//刷新首页
public class RefreshFrontPageEvent {
}
