/*
 * Pairs a boolean flag named usd with a list of NetMsgInsurance entries, both stored as passed in.
 */
package com.telnovan.shipper.bean.net;

import java.util.List;

/**
 * 投保保险
 */

public class NetMsgInsuranceV2 {
    public boolean usd;
    public List<NetMsgInsurance> detailForms;

    public NetMsgInsuranceV2(boolean usd, List<NetMsgInsurance> detailForms) {
        this.usd = usd;
        this.detailForms = detailForms;
    }
}
