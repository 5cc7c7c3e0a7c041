/*
 * Bundles an order number with two separate ratings, one for the platform and one for the
 * transport, each made of a text and an integer star value.
 */
package com.telnovan.shipper.bean.net;

/**
 * 评价检验信息
 *
 */

public class NetMsgEvaluateOrder {
    public String orderNumber;
    public String platformContent;
    public String transportedContent;
    public int platformStar;
    public int transportedStar;

    /**
     * Arguments run both contents first and then both star values, so swapping positions mixes up
     * which side each rating belongs to.
     */
    public NetMsgEvaluateOrder(String orderNumber, String platformContent, String transportedContent, int platformStar, int transportedStar) {
        this.orderNumber = orderNumber;
        this.platformContent = platformContent;
        this.transportedContent = transportedContent;
        this.platformStar = platformStar;
        this.transportedStar = transportedStar;
    }
}
