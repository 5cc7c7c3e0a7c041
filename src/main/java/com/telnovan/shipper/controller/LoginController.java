/*
 * Handles sign-in, sign-up, password changes, phone binding and logout, and owns the login token
 * kept in SharedPreferences. Each way of logging in builds a ReqLogin and posts it through one
 * lazily built LoginService proxy; login and phone-binding replies that succeed store their token.
 * The account, phone and one-key paths share login, which also starts a user-info fetch through
 * UserInfoController after saving the token. Logout removes the push alias, clears the token and
 * posts a LogoutEvent so other parts of the app can react.
 */
package com.telnovan.shipper.controller;

import com.telnovan.shipper.application.App;
import com.telnovan.shipper.bean.BindPhoneNumberResult;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.LoginResult;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.event.LogoutEvent;
import com.telnovan.shipper.bean.net.NetMsgBindPassWord;
import com.telnovan.shipper.bean.net.NetMsgBindPhoneNumber;
import com.telnovan.shipper.bean.net.NetMsgChangePassWord;
import com.telnovan.shipper.bean.net.NetMsgForgetPassWord;
import com.telnovan.shipper.bean.net.NetMsgForgetPassWordVerifyCode;
import com.telnovan.shipper.bean.net.NetMsgSignUp;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.LoginService;
import com.telnovan.shipper.net.req_body.ReqLogin;
import com.telnovan.shipper.utils.SharedPreferencesUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class LoginController extends BaseController {

    private static LoginController mInstance;

    private static LoginService mService;

    /**
     * Key under which the token is stored; saveToken, clearToken and getToken all use it.
     */
    private static final String KEY_SP_TOKEN = "sp_token";

    public static final int VERIFY_INTERVAL = 60;

    private LoginController() {
    }

    public static LoginController getInstance() {
        if (mInstance == null) {
            synchronized (LoginController.class) {
                if (mInstance == null) {
                    mInstance = new LoginController();
                }
            }
        }
        return mInstance;
    }

    /**
     * Built once under the class lock and reused by every request below.
     */
    protected static LoginService getLoginService() {
        if (mService == null) {
            synchronized (LoginController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(LoginService.class);
                }
            }
        }
        return mService;
    }

    /**
     * The three login variants differ only in the ReqLogin they build; the shared login method
     * does the request, token save and mapping.
     */
    public Observable<ControllerMessage<LoginResult>> oneKeyLogin(String token) {
        return login(ReqLogin.ONE_KEY(token));
    }

    /**
     * 使用账号和密码登录
     *
     * @param account  手机号或者账号
     * @param password 密码
     * @return 登录结果ControllerMessage
     */
    public Observable<ControllerMessage<LoginResult>> accountLogin(String account, String password) {
        return login(ReqLogin.ACCOUNT(account, password));
    }

    /**
     * 使用手机号和验证码进行登录
     *
     * @param phoneNumber 手机号
     * @param verifyCode  验证码
     * @return 登录结果
     */
    public Observable<ControllerMessage<LoginResult>> phoneLogin(String phoneNumber, String verifyCode) {
        return login(ReqLogin.PHONE(phoneNumber, verifyCode));
    }

    /**
     * 使用微信登录
     *
     * @param code 程序调用登录界面后，从微信申请到的code
     * @return 登录结果
     */
    public Observable<ControllerMessage<LoginResult>> weChatLogin(String code) {
        // This path does not go through login: it saves the token when isRequestSuccess holds, but
        // starts no user-info fetch and skips preProcessData, so an expired-token reply posts no
        // LogoutEvent.
        return getLoginService().login(ReqLogin.WE_CHAT(code)).map(new Function<ResData<LoginResult>, ControllerMessage<LoginResult>>() {
            @Override
            public ControllerMessage<LoginResult> apply(ResData<LoginResult> loginResultResData) throws Exception {
                if (loginResultResData.isRequestSuccess()) {
                    saveToken(loginResultResData.data.token);
                }
                return ControllerMessage.getSimpleMessage(loginResultResData.isRequestSuccess(), loginResultResData.message, loginResultResData.data);
            }
        });
    }

    /**
     * 登录的网络请求在方法内部实现，该方法用于构造它们。
     *
     * @param reqLogin 登录网络请求参数体
     * @return 登录网络请求成功后返回的结果
     */
    private Observable<ControllerMessage<LoginResult>> login(ReqLogin reqLogin) {
        return getLoginService().login(reqLogin).doOnNext(new Consumer<ResData<LoginResult>>() {
            @Override
            public void accept(ResData<LoginResult> loginResultResData) throws Exception {
                // Here success is judged by the raw code equalling CODE_SUCCESS rather than by
                // isRequestSuccess, and the token is saved in doOnNext, before preProcessData and
                // isRequestSuccess are checked in the map step.
                if (loginResultResData.code == ResData.CODE_SUCCESS) {
                    saveToken(loginResultResData.data.token);
                    // 登录成功后保存token，这里使用token向后台请求获取用户信息
                    UserInfoController.getInstance().getUserInfo().subscribe(new Consumer<ControllerMessage<UserInfo>>() {
                        @Override
                        public void accept(ControllerMessage<UserInfo> userInfoControllerMessage) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
                }
            }
        }).map(new SimpleDataHandleFunction<LoginResult>());
    }

    /**
     * 使用已有的的token进行自动登录，返回错误视为token已失效，需要重新登录
     */
    public Observable<ControllerMessage> isTokenStillWork() {
        // The user info in a good reply is saved as a side effect. The message is true only when
        // the token has not expired, the request succeeded and data is non-null; expiry here gives
        // false without posting a LogoutEvent, since preProcessData is not called.
        return getLoginService().checkToken().map(new Function<ResData<UserInfo>, ControllerMessage>() {
            @Override
            public ControllerMessage apply(ResData<UserInfo> userInfoResData) throws Exception {
                if (userInfoResData.isRequestSuccess() && userInfoResData.data != null) {
                    UserInfoController.getInstance().saveUserInfo(userInfoResData.data);
                }
                return ControllerMessage.getSimpleMessage(!userInfoResData.isTokenExpired() && userInfoResData.isRequestSuccess() && userInfoResData.data != null);
            }
        });
    }

    /**
     * 使用新密码和旧密码更改密码
     *
     * @param oldPassWord 旧密码
     * @param newPassWord 新密码
     * @return 返回服务器响应是否成功
     */
    public Observable<ControllerMessage> changePassWord(String oldPassWord, String newPassWord) {
        // The message constructor takes the new password first and the old one second, the reverse
        // of this method's parameters.
        NetMsgChangePassWord netMsgChangePassWord = new NetMsgChangePassWord(newPassWord, oldPassWord);
        return getLoginService().changePassWord(netMsgChangePassWord).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 发送手机验证码
     *
     * @param phoneNumber 手机号
     * @return 服务器返回状态
     */
    public Observable<ControllerMessage> sendPhoneVerifyCode(String phoneNumber) {
        // Maps the reply directly without preProcessData, keeping only the success flag and the
        // server message.
        return getLoginService().sendPhoneVerifyCode(phoneNumber).map(new Function<ResData, ControllerMessage>() {
            @Override
            public ControllerMessage apply(ResData resData) throws Exception {
                return ControllerMessage.getSimpleMessage(resData.isRequestSuccess(), resData.message);
            }
        });
    }

    /**
     * 向某个手机号发送重置密码的验证码
     *
     * @param phoneNumber 手机号
     * @return 服务器返回状态
     */
    public Observable<ControllerMessage> sendResetPassWordPhoneVerifyCode(String phoneNumber) {
        // The reset-code request is always tagged with the shipper role.
        NetMsgForgetPassWordVerifyCode netMsgForgetPassWordVerifyCode = new NetMsgForgetPassWordVerifyCode(phoneNumber, NetMsgForgetPassWordVerifyCode.ROLE_SHIPPER);
        return getLoginService().senderResetPassWordVerifyCode(netMsgForgetPassWordVerifyCode).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 重置用户密码
     *
     * @param phoneNumber 手机号
     * @param verifyCode  验证码
     * @param password    密码
     * @return 服务器返回结果
     */
    public Observable<ControllerMessage> resetPassWord(String phoneNumber, String verifyCode, String password) {
        NetMsgForgetPassWord netMsgForgetPassWord = new NetMsgForgetPassWord(phoneNumber, NetMsgForgetPassWord.ROLE_SHIPPER, verifyCode, password);
        return getLoginService().resetPassWord(netMsgForgetPassWord)
                .map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 注册用户的账号
     *
     * @param accountName 自定义的账号名字
     * @param password    密码
     * @param phoneNumber 手机号
     * @param verifyCode  验证码
     * @return 服务器返回结果
     */
    public Observable<ControllerMessage> register(String accountName, String password, final String phoneNumber, final String verifyCode) {
        NetMsgSignUp netMsgSignUp = new NetMsgSignUp(accountName, password, phoneNumber, verifyCode);
        // concatMap lets a successful sign-up continue straight into phoneLogin with the same
        // phone number and code, so the caller receives the login result instead of the sign-up
        // reply.
        return getLoginService().signUp(netMsgSignUp).concatMap(new Function<ResData, Observable<? extends ControllerMessage>>() {
            @Override
            public Observable<? extends ControllerMessage> apply(ResData resData) throws Exception {
                if (resData.isRequestSuccess()) {
                    // register success and now login
                    return phoneLogin(phoneNumber, verifyCode);
                }

                // A failed sign-up becomes a single failed message item carrying the server's
                // text, not an error signal.
                return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(resData.isRequestSuccess(), resData.message));
            }
        });
    }

    public Observable<ControllerMessage<BindPhoneNumberResult>> bindPhoneNumber(String phoneNumber, String verifyCode) {
        NetMsgBindPhoneNumber netMsgBindPhoneNumber = new NetMsgBindPhoneNumber(phoneNumber, verifyCode);
        return getLoginService().bind(netMsgBindPhoneNumber).map(new Function<ResData<BindPhoneNumberResult>, ControllerMessage<BindPhoneNumberResult>>() {
            @Override
            public ControllerMessage<BindPhoneNumberResult> apply(ResData<BindPhoneNumberResult> bindPhoneNumberResultResData) throws Exception {

                // 返回了成功而且数据不为空时保存返回的token
                if (bindPhoneNumberResultResData.isRequestSuccess() && bindPhoneNumberResultResData.data != null) {
                    saveToken(bindPhoneNumberResultResData.data.token);
                }

                // The token was saved before preProcessData runs, so this check does not affect
                // whether it is stored.
                return ControllerMessage.getSimpleMessage(preProcessData(bindPhoneNumberResultResData) && bindPhoneNumberResultResData.isRequestSuccess(),
                        bindPhoneNumberResultResData.message, bindPhoneNumberResultResData.data);
            }
        });
    }

    public Observable<ControllerMessage> bindPassWord(String passWord) {
        return getLoginService().bindPassWord(new NetMsgBindPassWord(passWord)).map(new SimpleDataHandleFunction<Object>());
    }

    public void logout() {
        // The alias is built from the current user id read from UserInfoController; the callback
        // ignores the result.
        PushAgent.getInstance(App.app).deleteAlias("shipper_release_" + UserInfoController.getInstance().getUserId(), "id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        // Clears the stored token by writing an empty string, then notifies listeners through the
        // LogoutEvent.
        saveToken("");
        EventBus.getDefault().post(new LogoutEvent());
    }

    private void saveToken(String token) {
        SharedPreferencesUtils.setParam(App.app, KEY_SP_TOKEN, token);
    }

    public void clearToken() {
        saveToken("");
    }

    /**
     * 获取本地保存的token
     */
    public String getToken() {
        // Returns an empty string when no token has been saved.
        return SharedPreferencesUtils.getParam(App.app, KEY_SP_TOKEN, "");
    }

}
