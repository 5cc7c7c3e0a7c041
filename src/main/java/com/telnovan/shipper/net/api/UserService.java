/*
 * Retrofit calls for the user's profile. They cover user info, avatar upload, nickname change,
 * material authentication, WeChat user info, extra info, and the real-person authentication token
 * and its status.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.RealNameAuthToken;
import com.telnovan.shipper.bean.UserExtraInfo;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.WXUserInfo;
import com.telnovan.shipper.bean.net.NetMsgRealNameValidation;
import com.telnovan.shipper.bean.net.NetMsgRequestRealNameAuthToken;
import com.telnovan.shipper.bean.net.NetMsgUpdateUserNickName;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {
    @GET("user/info")
    Observable<ResData<UserInfo>> getUserInfo();

    @POST("user/update/head")
    @Multipart
    Observable<ResData<String>> uploadPortrait(@Part MultipartBody.Part image);

    @POST("user/update")
    Observable<ResData> updateUserNickName(@Body NetMsgUpdateUserNickName body);

    @POST("user/materialauthen")
    Observable<ResData> realNameValidation(@Body NetMsgRealNameValidation body);

    /**
     * The code is passed as the code query parameter, for example user/wxinfo?code=c.
     */
    @GET("user/wxinfo")
    Observable<ResData<WXUserInfo>> getWXUserInfo(@Query("code") String code);

    /**
     * 保存用户信息
     *
     * @param userExtraInfo
     * @return
     */
    @POST("userext/save")
    Observable<ResData> saveExtraInfo(@Body UserExtraInfo userExtraInfo);

    /**
     * Posts a NetMsgRequestRealNameAuthToken and receives a RealNameAuthToken.
     * isUserRealPersonAuth below then asks for the Boolean status.
     */
    @POST("user/rpbasicauthen")
    Observable<ResData<RealNameAuthToken>> getRealNameAuthToken(@Body NetMsgRequestRealNameAuthToken body);

    /**
     * 获取是否实名认证
     *
     * @return
     */
    @POST("user/rpbasicauthen/notify")
        Observable<ResData<Boolean>> isUserRealPersonAuth();

}
