/*
 * Holds deliver and origin city codes, a NetMsgInsurance list and an expected float amount.
 */
package com.telnovan.shipper.bean.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取车价
 *
 */

public class NetMsgTotalPrice {
    public List<NetMsgInsurance> detailForms = new ArrayList<>();
    public String deliverCityCode;
    public String originCityCode;
    public float amountExpect;

    /**
     * Arguments start with the deliver code and then the origin code; the given list replaces the
     * default empty one.
     */
    public NetMsgTotalPrice(String deliverCityCode, String originCityCode, List<NetMsgInsurance> detailForms, float amountExpect) {
        this.deliverCityCode = deliverCityCode;
        this.originCityCode = originCityCode;
        this.detailForms = detailForms;
        this.amountExpect = amountExpect;
    }
}
