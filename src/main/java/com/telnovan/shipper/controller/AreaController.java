/*
 * Wraps the area endpoints: the province, city and county lists, the hottest cities and area
 * search. Lists are fetched level by level, a province code feeding getCities and a city code from
 * that feeding getCounties. Every reply passes through SimpleDataHandleFunction, so success needs
 * a valid token and a successful request, and an expired token posts a logout event. The
 * controller and its AreaService proxy are single lazily created instances shared by all callers.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.bean.AreaInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.AreaService;

import io.reactivex.Observable;

import java.util.List;

public class AreaController extends BaseController {

    private static AreaController mInstance;

    private static AreaService mService;

    private AreaController() {

    }

    /**
     * Double-checked creation under the class lock; once the instance exists the lock is no longer
     * taken.
     */
    public static AreaController getInstance() {
        if (mInstance == null) {
            synchronized (AreaController.class) {
                if (mInstance == null) {
                    mInstance = new AreaController();
                }
            }
        }
        return mInstance;
    }

    /**
     * The service proxy is built once and reused, and shares the class lock with getInstance.
     */
    protected static AreaService getAreaService() {
        if (mService == null) {
            synchronized (AreaController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(AreaService.class);
                }
            }
        }
        return mService;
    }

    public Observable<ControllerMessage<List<SimpleAddressInfo>>> getProvinces() {
        return getAreaService().getProvinces().map(new SimpleDataHandleFunction<List<SimpleAddressInfo>>());
    }

    /**
     * Hottest cities and search results come back as AreaInfo, while the level-by-level lists use
     * SimpleAddressInfo.
     */
    public Observable<ControllerMessage<List<AreaInfo>>> getHottestCities() {
        return getAreaService().getHottestCities().map(new SimpleDataHandleFunction<List<AreaInfo>>());
    }

    /**
     * The provinceCode comes from the province list. The returned city codes are what getCounties
     * expects.
     */
    public Observable<ControllerMessage<List<SimpleAddressInfo>>> getCities(String provinceCode) {
        return getAreaService().getCities(provinceCode).map(new SimpleDataHandleFunction<List<SimpleAddressInfo>>());
    }

    /**
     * Forwards to AreaService.getCounties with a city code, one level below getCities.
     */
    public Observable<ControllerMessage<List<SimpleAddressInfo>>> getCounties(String cityCode) {
        return getAreaService().getCounties(cityCode).map(new SimpleDataHandleFunction<List<SimpleAddressInfo>>());
    }

    public Observable<ControllerMessage<List<AreaInfo>>> searchArea(String searchToken) {
        return getAreaService().searchArea(searchToken).map(new SimpleDataHandleFunction<List<AreaInfo>>());
    }
}
