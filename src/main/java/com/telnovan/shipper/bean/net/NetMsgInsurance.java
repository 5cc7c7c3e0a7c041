/*
 * Describes one vehicle by id, brand name, grade, series id, series name and VIN list, and
 * converts VehicleInfo objects into this form. PARSE maps a single VehicleInfo, and
 * GET_REQUEST_MSG applies PARSE to each item of a list. NetMsgPlaceOrder uses that list to fill
 * its detailForms.
 */
package com.telnovan.shipper.bean.net;

import com.telnovan.shipper.bean.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取保险
 *
 */

public class NetMsgInsurance {
    public int id;
    public String vehicleBrandName;
    public String vehicleGrade;
    public int vehicleSeriesId;
    public String vehicleSeriesName;
    public List<String> vins;

    public NetMsgInsurance(int id, String vehicleBrandName, String vehicleGrade, int vehicleSeriesId, String vehicleSeriesName, List<String> vins) {
        this.id = id;
        this.vehicleBrandName = vehicleBrandName;
        this.vehicleGrade = vehicleGrade;
        this.vehicleSeriesId = vehicleSeriesId;
        this.vehicleSeriesName = vehicleSeriesName;
        this.vins = vins;
    }

    /**
     * The id field receives the brand id, not the series id; whatever list getVinCodes returns is
     * stored as vins.
     */
    public static NetMsgInsurance PARSE(VehicleInfo info) {
        return new NetMsgInsurance(info.getBrandId(), info.getBrandName(), info.getGrade(), info.getSeriesId(), info.getSeriesName(), info.getVinCodes());
    }

    /**
     * Keeps the input order and makes one output per input, so an empty list gives an empty list.
     */
    public static List<NetMsgInsurance> GET_REQUEST_MSG(List<VehicleInfo> list) {
        List<NetMsgInsurance> ins = new ArrayList<>();
        for (VehicleInfo v : list) {
            ins.add(PARSE(v));
        }
        return ins;
    }
}
