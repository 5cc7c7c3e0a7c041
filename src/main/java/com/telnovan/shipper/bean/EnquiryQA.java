package com.telnovan.shipper.bean;

// One question and answer shown on the enquiry screen.
public class EnquiryQA {
    public String question;
    public String answer;
}
