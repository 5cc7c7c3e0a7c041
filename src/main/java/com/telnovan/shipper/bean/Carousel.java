package com.telnovan.shipper.bean;

// One carousel image from GET /carousel/aboutus; no field is read by the app.
public class Carousel {
}
