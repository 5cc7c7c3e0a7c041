package com.telnovan.shipper.bean;

// One vehicle series of an insurance quote: its name and insured worth.
public class SubInsurancesInfo {
    private String vehicleName;
    private float allVehicleWorthOfSeries;

    public String getVehicleName() {
        return vehicleName;
    }

    public float getAllVehicleWorthOfSeries() {
        return allVehicleWorthOfSeries;
    }
}
