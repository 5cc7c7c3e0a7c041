/*
 * Retrofit calls for account access: login with a ReqLogin body and a user-info fetch named
 * checkToken. There are also SMS verification code requests, phone-number binding, password
 * binding, sign-up, and password change and reset. Apart from login, checkToken and bind, the
 * calls return a ResData with no typed payload, so callers read only its code and message.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.BindPhoneNumberResult;
import com.telnovan.shipper.bean.LoginResult;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.net.NetMsgBindPassWord;
import com.telnovan.shipper.bean.net.NetMsgBindPhoneNumber;
import com.telnovan.shipper.bean.net.NetMsgChangePassWord;
import com.telnovan.shipper.bean.net.NetMsgForgetPassWord;
import com.telnovan.shipper.bean.net.NetMsgForgetPassWordVerifyCode;
import com.telnovan.shipper.bean.net.NetMsgSignUp;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.req_body.ReqLogin;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginService {
    @POST("login")
    Observable<ResData<LoginResult>> login(@Body ReqLogin body);

    /**
     * Uses the same user/info path as UserService.getUserInfo. A 401 code in the reply is what
     * ResData.isTokenExpired detects.
     */
    @GET("user/info")
    Observable<ResData<UserInfo>> checkToken();

    /**
     * The phone number is a path segment, so the request is a POST with an empty body.
     */
    @POST("verify_code/send/{phoneNumber}")
    Observable<ResData> sendPhoneVerifyCode(@Path("phoneNumber") String number);

    /**
     * The only binding call whose reply carries a typed payload, BindPhoneNumberResult.
     */
    @POST("binding/phonenumber")
    Observable<ResData<BindPhoneNumberResult>> bind(@Body NetMsgBindPhoneNumber body);

    @POST("binding/account_password")
    Observable<ResData> bindPassWord(@Body NetMsgBindPassWord body);

    @POST("signup")
    Observable<ResData> signUp(@Body NetMsgSignUp body);

    @POST("user/password/modify")
    Observable<ResData> changePassWord(@Body NetMsgChangePassWord body);

    @POST("user/password/forget")
    Observable<ResData> resetPassWord(@Body NetMsgForgetPassWord body);

    /**
     * Posts to a fixed path under verify_code/send with a body. sendPhoneVerifyCode instead puts
     * its value in the path.
     */
    @POST("verify_code/send/forgetpassword")
    Observable<ResData> senderResetPassWordVerifyCode(@Body NetMsgForgetPassWordVerifyCode body);
}
