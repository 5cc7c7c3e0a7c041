/*
 * Declares one Retrofit call that posts a NetMsgPostComplain body to advicemessage/save and reads
 * back an untyped ResData.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.net.NetMsgPostComplain;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerServiceService {
    /**
     * 发表意见
     */
    @POST("advicemessage/save")
    Observable<ResData> postComplain(@Body NetMsgPostComplain message);
}
