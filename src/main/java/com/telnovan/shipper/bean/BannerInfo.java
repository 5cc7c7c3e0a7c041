package com.telnovan.shipper.bean;

// One front-page banner from GET carousel/list; no field is read by the app.
public class BannerInfo {
}
