package com.telnovan.shipper.bean;

// Reply of the enquiry description request: an HTML text.
public class Enquiry {
    public String enquiryHtml;
}
