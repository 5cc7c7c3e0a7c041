/*
 * Wraps the brand endpoints: the full brand list, the series under one brand id and vehicle
 * search. Each call forwards to one lazily built BrandService proxy and maps the reply through
 * SimpleDataHandleFunction, which turns an expired token into a logout event and a failed message.
 * The controller itself is a single shared instance created on first use.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SearchedVehicleInfo;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.BrandService;

import io.reactivex.Observable;

import java.util.List;

public class BrandController extends BaseController {

    private static BrandController mInstance;

    private static BrandService mService;

    private BrandController() {

    }

    /**
     * Double-checked lazy creation; the lock is only taken while the instance is still null.
     */
    public static BrandController getInstance() {
        if (mInstance == null) {
            synchronized (BrandController.class) {
                if (mInstance == null) {
                    mInstance = new BrandController();
                }
            }
        }
        return mInstance;
    }

    protected static BrandService getBrandService() {
        if (mService == null) {
            synchronized (BrandController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(BrandService.class);
                }
            }
        }
        return mService;
    }

    /**
     * Brands and series share the SimpleBrandInfo type, while search results use
     * SearchedVehicleInfo.
     */
    public Observable<ControllerMessage<List<SimpleBrandInfo>>> getAllBrand() {
        return getBrandService().getAllBrands().map(new SimpleDataHandleFunction<List<SimpleBrandInfo>>());
    }

    public Observable<ControllerMessage<List<SimpleBrandInfo>>> getBrandSeriesById(int brandId) {
        return getBrandService().getSeriesByBrandId(brandId).map(new SimpleDataHandleFunction<List<SimpleBrandInfo>>());
    }

    public Observable<ControllerMessage<List<SearchedVehicleInfo>>> searchVehicleInfo(String searchToken)
    {
        return getBrandService().searchVehicleInfo(searchToken).map(new SimpleDataHandleFunction<List<SearchedVehicleInfo>>());
    }
}
