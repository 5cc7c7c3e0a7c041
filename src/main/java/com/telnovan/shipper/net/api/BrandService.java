/*
 * Retrofit calls for picking a vehicle. One searches by keyword, one lists all brands, and one
 * lists the series under a brand id.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.SearchedVehicleInfo;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BrandService {
    @GET("vehicle/search")
    Observable<ResData<List<SearchedVehicleInfo>>> searchVehicleInfo(@Query("key") String key);

    @GET("vehicle/brands")
    Observable<ResData<List<SimpleBrandInfo>>> getAllBrands();

    /**
     * The brand id is placed in the path; for example, 12 gives vehicle/12/series. Series come
     * back as SimpleBrandInfo, the same type that brands use.
     */
    @GET("vehicle/{brandId}/series")
    Observable<ResData<List<SimpleBrandInfo>>> getSeriesByBrandId(@Path("brandId") int brandId);
}
