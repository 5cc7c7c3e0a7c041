/*
 * Pairs a NetMsgInsurance list with an origin address id and a pickUp flag.
 */
package com.telnovan.shipper.bean.net;

import java.util.ArrayList;
import java.util.List;

/**
 * 接车车价
 *
 */

public class NetMsgPickUpPrice {
    /**
     * The empty list set here is replaced by the constructor argument, whatever that argument is.
     */
    public List<NetMsgInsurance> detailForms = new ArrayList<>();
    public long originAddressId;
    public boolean pickUp;

    public NetMsgPickUpPrice(List<NetMsgInsurance> detailForms, long originAddressId, boolean pickUp) {
        this.detailForms = detailForms;
        this.originAddressId = originAddressId;
        this.pickUp = pickUp;
    }
}
