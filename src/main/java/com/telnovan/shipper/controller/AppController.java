/*
 * Holds app-wide state and wraps the general app endpoints: front-page banners, version info and
 * whether the account-cancel button is shown. Network calls go through one lazily built AppService
 * proxy and come back as ControllerMessage observables. Two small settings, the first-use flag and
 * a page URL to open, are read and written through SharedPreferencesUtils against the App.app
 * context, so App.app must be set before they are used.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.application.App;
import com.telnovan.shipper.bean.AppVersionInfo;
import com.telnovan.shipper.bean.BannerInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SysService;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.AppService;
import com.telnovan.shipper.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class AppController extends BaseController {

    private static AppController mInstance;

    private static AppService mService;

    /**
     * 在下方放上所有与全局缓存状态有关的静态字段
     */
    public static boolean IS_ONE_KEY_LOGIN_SHOWED = false;

    /**
     * Plain static fields with no synchronization, read and written directly by other code.
     */
    public static boolean IS_LOGIN_ACTIVITY_RUNNING = false;

    public static boolean IS_MAIN_ACTIVITY_RUNNING = false;

    private AppController() {}

    public static AppController getInstance() {
        if (mInstance == null) {
            synchronized (AppController.class) {
                if (mInstance == null) {
                    mInstance = new AppController();
                }
            }
        }

        return mInstance;
    }

    /**
     * Same double-checked lazy creation as getInstance, using the same class lock.
     */
    protected static AppService getAppService() {
        if (mService == null) {
            synchronized (AppController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(AppService.class);
                }
            }
        }

        return mService;
    }

    public Observable<ControllerMessage<List<BannerInfo>>> getBannerInfoList() {
        return getAppService().getFrontPageBannerInfo().map(new SimpleDataHandleFunction<List<BannerInfo>>());
    }

    /**
     * Unlike the SimpleDataHandleFunction path, this mapping skips preProcessData, so an expired
     * token posts no LogoutEvent here and success follows isRequestSuccess alone.
     */
    public Observable<ControllerMessage<AppVersionInfo>> getVersionInfo() {
        return getAppService().getVersion().map(new Function<ResData<AppVersionInfo>, ControllerMessage<AppVersionInfo>>() {
            @Override
            public ControllerMessage<AppVersionInfo> apply(ResData<AppVersionInfo> data) throws Exception {
                return ControllerMessage.getSimpleMessage(data.isRequestSuccess(), data.message, data.data);
            }
        });
    }

    public Observable<ControllerMessage<Boolean>> showUnRegisterButton() {
        return getAppService().showUnRegisterButton().map(new Function<ResData<SysService>, ControllerMessage<Boolean>>() {
            @Override
            public ControllerMessage<Boolean> apply(ResData<SysService> sysServiceResData) throws Exception {
                // Both checks must pass: on an expired token preProcessData posts a logout and
                // short-circuits, so isRequestSuccess is not consulted. On success the flag is
                // true only when the switch value equals SHOW, and any other value gives a
                // successful message carrying false.
                if (preProcessData(sysServiceResData) && sysServiceResData.isRequestSuccess()) {
                    return ControllerMessage.getSimpleMessage(true, "", sysServiceResData.data.accountCancelSwitch.value.equals(SysService.AccountCancelSwitch.SHOW));
                }
                // A failed check gives a failed message with no text or data.
                return ControllerMessage.getSimpleMessage(false);
            }
        });
    }

    /***保存设置与获取设置**/

    //是否是首次使用
    private static final String KEY_FIRST_TIME_USE = "firstTimeUse39";

    /**
     * Defaults to true when the key has never been written, so a fresh install counts as first use
     * until setAppUsed stores false.
     */
    public boolean isFirstTimeUseApp() {
        return SharedPreferencesUtils.getParam(App.app, KEY_FIRST_TIME_USE, true);
    }

    public void setAppUsed() {
        SharedPreferencesUtils.setParam(App.app, KEY_FIRST_TIME_USE, false);
    }

    /**
     * url根据这个值判断需要跳转到哪里
     */
    private static final String KEY_SHOW_PAGE_URL = "showPageUrl";

    public void setOpenPage(String url) {
        SharedPreferencesUtils.setParam(App.app, KEY_SHOW_PAGE_URL, url);
    }

    public String getOpenPageUrl() {
        // Returns an empty string when no URL has been saved.
        return SharedPreferencesUtils.getParam(App.app, KEY_SHOW_PAGE_URL, "");
    }

}
