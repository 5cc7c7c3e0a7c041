package com.telnovan.shipper.bean;

// One front-page banner from GET carousel/list.
public class BannerInfo {
    public String imgUrl;
}
