package com.telnovan.shipper.bean;

import java.util.List;

// Insurance quote: total premium, total insured worth and one entry per vehicle series.
public class InsurancesInfo {
    private float allVehicleInsurances;
    private float allVehicleWorth;
    private List<SubInsurancesInfo> list;

    public float getAllVehicleInsurances() {
        return allVehicleInsurances;
    }

    public float getAllVehicleWorth() {
        return allVehicleWorth;
    }

    public List<SubInsurancesInfo> getList() {
        return list;
    }
}
