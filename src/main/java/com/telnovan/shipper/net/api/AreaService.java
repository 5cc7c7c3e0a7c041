/*
 * Retrofit calls for choosing a place. One searches by free text and one lists the hottest cities.
 * The rest list provinces, then cities for a province code, then counties for a city code, each
 * level taking the code of the one above.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.AreaInfo;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreaService {
    @GET("area/search")
    Observable<ResData<List<AreaInfo>>> searchArea(@Query("key") String key);

    @GET("area/hottest")
    Observable<ResData<List<AreaInfo>>> getHottestCities();

    @GET("area/provinces")
    Observable<ResData<List<SimpleAddressInfo>>> getProvinces();

    /**
     * The province code is sent as the provinceCode query parameter; getCounties does the same
     * with cityCode.
     */
    @GET("area/cities")
    Observable<ResData<List<SimpleAddressInfo>>> getCities(@Query("provinceCode") String provinceCode);

    @GET("area/counties")
    Observable<ResData<List<SimpleAddressInfo>>> getCounties(@Query("cityCode") String cityCode);
}
