/*
 * Pairs deliver and origin city codes with a NetMsgInsurance list.
 */
package com.telnovan.shipper.bean.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取推荐价格
 *
 */

public class NetMsgSuggested {
    public String deliverCityCode;
    public String originCityCode;
    public List<NetMsgInsurance> detailForms = new ArrayList<>();

    /**
     * The deliver code comes first; the list argument replaces the field's default empty list, so
     * passing null leaves the field null.
     */
    public NetMsgSuggested(String deliverCityCode, String originCityCode, List<NetMsgInsurance> detailForms) {
        this.deliverCityCode = deliverCityCode;
        this.originCityCode = originCityCode;
        this.detailForms = detailForms;
    }
}
