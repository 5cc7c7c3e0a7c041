package com.telnovan.shipper.bean;

// One carousel image from GET /carousel/aboutus.
public class Carousel {
    public String imgUrl;
}
