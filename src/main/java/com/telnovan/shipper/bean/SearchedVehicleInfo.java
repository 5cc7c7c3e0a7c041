/*
 * Search result naming a vehicle brand and series, their combined name and a grade.
 */
package com.telnovan.shipper.bean;

public class SearchedVehicleInfo {

    public long vehicleBrandId;
    public String vehicleBrandName;

    public long vehicleSeriesId;
    public String vehicleSeriesName;

    public String vehicleBrandSeriesName;
    public String vehicleGrade;
}
