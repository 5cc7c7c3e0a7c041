/*
 * Retrofit calls for user messages: a paged list, an unread check, marking one message read and
 * marking all messages of a type read.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.MessageInfo;
import com.telnovan.shipper.bean.Pager;
import com.telnovan.shipper.bean.net.NetMsgMessageInfoSetRead;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MessageService {
    /**
     * Each map entry is sent as a query parameter with its key and value as given, so the caller
     * decides the paging and filter keys.
     */
    @GET("message/list")
    Observable<ResData<Pager<MessageInfo>>> getPagedMessageList(
            @QueryMap Map<String, String> map
    );

    /**
     * appType=shipper is fixed in the path, and the reply payload is a Boolean rather than a
     * number.
     */
    @GET("message/not_read?appType=shipper")
    Observable<ResData<Boolean>> getUnReadMessageCount();


    @POST("message/edit")
    Observable<ResData> setToRead(@Body NetMsgMessageInfoSetRead set);

    /**
     * The type number becomes a path segment; for example, 2 posts to message/edit/all/2.
     */
    @POST("message/edit/all/{type}")
    Observable<ResData> setAllRead(@Path("type") int type);
}
