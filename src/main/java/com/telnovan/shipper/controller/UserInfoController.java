/*
 * Wraps the user-account endpoints of a lazily built Retrofit UserService in RxJava Observables
 * that emit ControllerMessage results, and keeps a Gson JSON copy of the signed-in UserInfo in
 * SharedPreferences. getUserInfo replaces that stored copy wholesale. The nickname, real-name and
 * portrait calls instead read the stored copy back through getUserInfoFromSp, patch one or two
 * fields on success, write it back with saveUserInfo and post an EventBus event. Those patch steps
 * dereference the stored record, so it is expected to have been saved first, normally by
 * getUserInfo. isRealPersonAuth keeps polling the server until it reports the user as verified.
 */
package com.telnovan.shipper.controller;

import com.google.gson.Gson;
import com.telnovan.shipper.application.App;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.RealNameAuthToken;
import com.telnovan.shipper.bean.UserExtraInfo;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.WXUserInfo;
import com.telnovan.shipper.bean.event.ChangePortraitEvent;
import com.telnovan.shipper.bean.event.RealNameValidationEvent;
import com.telnovan.shipper.bean.event.UpdateNickNameEvent;
import com.telnovan.shipper.bean.net.NetMsgRealNameValidation;
import com.telnovan.shipper.bean.net.NetMsgRequestRealNameAuthToken;
import com.telnovan.shipper.bean.net.NetMsgUpdateUserNickName;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.UserService;
import com.telnovan.shipper.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton with no instance fields; the only lasting user state is the JSON string kept in
 * SharedPreferences under KEY_SP_USER_INFO.
 */
public class UserInfoController extends BaseController {
    /**
     * Preference key shared by saveUserInfo and getUserInfoFromSp; if either side changes it, the
     * other reads or writes a different entry.
     */
    private static final String KEY_SP_USER_INFO = "key_user_info";
    /**
     * Pause between polls in isRealPersonAuth, multiplied by 1000 to give the 5000 ms passed to
     * Thread.sleep.
     */
    private static final int POLL_INTERVAL_SECONDS = 5;
    /**
     * Shared Retrofit proxy, created on first use by getUserService and reused by every request
     * method.
     */
    private static UserService mService;
    private static UserInfoController mInstance;

    /**
     * Type code passed as the first argument of NetMsgRealNameValidation by realNameValidation.
     */
    public static final int VALIDATION_TYPE_SHIPPER = 3;

    /**
     * Private so the only instance comes from getInstance.
     */
    private UserInfoController() {
    }

    /**
     * Double-checked lazy creation: the outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both passed the outer one from each creating an
     * instance.
     */
    public static UserInfoController getInstance() {
        if (null == mInstance)
            synchronized (UserInfoController.class) {
                if (null == mInstance) {
                    mInstance = new UserInfoController();
                }
            }
        return mInstance;
    }

    /**
     * Same double-checked pattern as getInstance, applied to the service proxy every request in
     * this class goes through.
     */
    protected static UserService getUserService() {
        if (null == mService)
            synchronized (UserInfoController.class) {
                if (null == mService) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(UserService.class);
                }
            }
        return mService;
    }

    /**
     * 完善个人信息
     */
    public Observable<ControllerMessage> saveUserExtraInfo(UserExtraInfo info) {
        return getUserService().saveExtraInfo(info).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 获取用户信息
     */
    public Observable<ControllerMessage<UserInfo>> getUserInfo() {
        return getUserService().getUserInfo().map(new
                Function<ResData<UserInfo>, ControllerMessage<UserInfo>>() {
            @Override
            public ControllerMessage<UserInfo> apply(ResData<UserInfo> resData) throws Exception {
                // When preProcessData rejects the response, the caller gets a bare failure message
                // and the stored user is left untouched.
                if (preProcessData(resData)) {
                    // Only a successful response with a non-null body overwrites the stored user;
                    // a success without data is still reported as success but keeps the old copy.
                    if (resData.isRequestSuccess() && resData.data != null) {
                        saveUserInfo(resData.data);
                    }
                    return ControllerMessage.getSimpleMessage(resData.isRequestSuccess(), resData.message, resData.data);
                } else {
                    return ControllerMessage.getSimpleMessage(false);
                }
            }
        });
    }

    /**
     * 更新用户昵称
     */
    public Observable<ControllerMessage> updateUserNickName(String nickName) {
        return getUserService().updateUserNickName(new NetMsgUpdateUserNickName(nickName)).map(new
                Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData resData) throws Exception {
                        // The event is posted and the stored user patched before preProcessData
                        // runs below, so a success response updates local state even if
                        // preProcessData then makes the returned message report failure.
                        if (resData.isRequestSuccess()) {
                            EventBus.getDefault().post(new UpdateNickNameEvent(nickName));
                            UserInfo whichUpdate = getUserInfoFromSp();
                            whichUpdate.userName = nickName;
                            saveUserInfo(whichUpdate);
                        }
                        return ControllerMessage.getSimpleMessage(preProcessData(resData) &&
                                resData.isRequestSuccess(), resData.message);
                    }
                });
    }

    /**
     * 实名认证
     */
    public Observable<ControllerMessage> realNameValidation(String name, String idNo) {
        // The request takes idNo before name, the reverse of this method's parameter order.
        return getUserService().realNameValidation(new NetMsgRealNameValidation(VALIDATION_TYPE_SHIPPER,
                idNo, name)).map(new Function<ResData, ControllerMessage>() {
            @Override
            public ControllerMessage apply(ResData resData) throws Exception {
                // The stored user is saved before the event is posted, so a subscriber that
                // reloads via getUserInfoFromSp already sees the new id number and real name.
                if (resData.isRequestSuccess()) {
                    UserInfo whichUpdate = getUserInfoFromSp();
                    whichUpdate.idNumber = idNo;
                    whichUpdate.realName = name;
                    saveUserInfo(whichUpdate);
                    EventBus.getDefault().post(new RealNameValidationEvent(name, idNo));
                }
                return ControllerMessage.getSimpleMessage(preProcessData(resData) &&
                        resData.isRequestSuccess(), resData.message);
            }
        });
    }

    /**
     * 上传头像
     */
    public Observable<ControllerMessage<String>> uploadPortrait(File file) {
        // Wraps the file as a multipart part under the form field "head", sent with the file's own
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("head", file.getName(), requestFile);
        return getUserService().uploadPortrait(body).map(new Function<ResData<String>, ControllerMessage<String>>() {
            @Override
            public ControllerMessage<String> apply(ResData<String> resData) throws Exception {
                // On success the string in data is stored as profilePhoto, carried in
                // ChangePortraitEvent and returned as the message payload.
                if (resData.isRequestSuccess()) {
                    UserInfo whichUpdate = getUserInfoFromSp();
                    whichUpdate.profilePhoto = resData.data;
                    saveUserInfo(whichUpdate);
                    EventBus.getDefault().post(new ChangePortraitEvent(resData.data));
                }
                return ControllerMessage.getSimpleMessage(preProcessData(resData) &&
                        resData.isRequestSuccess(), resData.message, resData.data);
            }
        });
    }

    /**
     * 获取real name auth token
     */
    public Observable<ControllerMessage<RealNameAuthToken>> getRealNameAuthToken() {
        // Sends a freshly built, argument-less request object.
        return getUserService().getRealNameAuthToken(new NetMsgRequestRealNameAuthToken())
                .map(new SimpleDataHandleFunction<RealNameAuthToken>());
    }

    /**
     * 获取微信用户信息
     */
    public Observable<ControllerMessage<WXUserInfo>> getWXUserInfo(String token) {
        return getUserService().getWXUserInfo(token)
                .map(new SimpleDataHandleFunction<WXUserInfo>());
    }

    /**
     * 判断是否已实人认证，未认证时每隔POLL_INTERVAL_SECONDS秒重试
     */
    public Observable<ControllerMessage> isRealPersonAuth() {
        // Polling chain: the flatMap turns a reply whose data is null or false into an error,
        // retryWhen resubscribes after each error, and once data is true the ResData reaches
        // SimpleDataHandleFunction<Boolean>.
        return getUserService().isUserRealPersonAuth().flatMap(new
                Function<ResData<Boolean>, ObservableSource<ResData<Boolean>>>() {
                    @Override
                    public ObservableSource<ResData<Boolean>> apply(ResData<Boolean> resData) throws Exception {
                        // Null and false are both treated as "not yet verified" and trigger
                        // another round.
                        if (resData.data == null || !resData.data) {
                            return Observable.error(new Exception());
                        } else {
                            return Observable.just(resData);
                        }
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                // Every upstream error, including network failures, lands here; the handler sleeps
                // on the thread delivering the error, then emits one item, which makes retryWhen
                // resubscribe and send a new request, with no limit on the number of rounds.
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        Thread.sleep(POLL_INTERVAL_SECONDS * 1000);
                        // Only the emission matters to retryWhen; this message's content is never
                        // read.
                        return Observable.just(ControllerMessage.getSimpleMessage(false));
                    }
                });
            }
        }).map(new SimpleDataHandleFunction<Boolean>());
    }

    /**
     * 存储用户信息
     */
    public void saveUserInfo(UserInfo data) {
        // Serialises the whole object, replacing any earlier stored copy.
        SharedPreferencesUtils.setParam(App.app, KEY_SP_USER_INFO, new Gson().toJson(data));
    }

    /**
     * Returns -1 when no user is stored.
     */
    public long getUserId() {
        UserInfo data = getUserInfoFromSp();
        return data != null ? data.id : -1;
    }

    public UserInfo getUserInfoFromSp() {
        // Asks for an empty-string default, so a missing key and an empty stored value are both
        // treated as "nothing stored" and yield null.
        String data = SharedPreferencesUtils.getParam(App.app, KEY_SP_USER_INFO, "");
        if (data != null && !data.equals(""))
            return new Gson().fromJson(data, UserInfo.class);
        return null;
    }
}
