/*
 * Retrofit calls for app-level data: version info, front-page banners and the flag behind the
 * unregister button.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.AppVersionInfo;
import com.telnovan.shipper.bean.BannerInfo;
import com.telnovan.shipper.bean.SysService;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface AppService {
    /**
     * The query parameters are fixed inside the path, so every call sends appname=shipper and
     * devicetype=Android.
     */
    @GET("app/version?appname=shipper&devicetype=Android")
    Observable<ResData<AppVersionInfo>> getVersion();

    /**
     * type=1 is fixed, so this call always asks for the same banner set.
     */
    @GET("carousel/list?type=1")
    Observable<ResData<List<BannerInfo>>> getFrontPageBannerInfo();

    /**
     * 判断是否显示注销按钮
     */
    @GET("sysservice/findservice")
    Observable<ResData<SysService>> showUnRegisterButton();
}
