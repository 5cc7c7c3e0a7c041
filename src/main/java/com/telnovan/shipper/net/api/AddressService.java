/*
 * Retrofit calls for the user's address list. They search by text, add or save an AddressInfo
 * body, and delete by id.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressService {
    @GET("address/list")
    Observable<ResData<List<AddressInfo>>> searchAddressList(@Query("searchValue") String searchValue);

    @POST("address/add")
    Observable<ResData> addAddress(@Body AddressInfo address);

    @POST("address/save")
    Observable<ResData> editAddress(@Body AddressInfo address);

    /**
     * The id becomes a path segment; for example, id 5 posts to address/delete/5 with no body.
     */
    @POST("address/delete/{addressId}")
    Observable<ResData> deleteAddress(@Path("addressId") int id);
}
