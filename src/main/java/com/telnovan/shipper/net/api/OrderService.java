/*
 * Retrofit calls for the order flow. Some fetch enquiry data and FAQ items. Others look up orders
 * by number or car code and list orders through a query map. The pricing calls cover insurance,
 * pickup fee, total and suggested price. Orders are placed in three ways: the classic call, the
 * quick call and the v2 call. Orders can then be evaluated or cancelled, and there are lookups for
 * the booking phone and the latest order. Each call returns an Observable of ResData that runs
 * only when subscribed.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.Carousel;
import com.telnovan.shipper.bean.Enquiry;
import com.telnovan.shipper.bean.EnquiryQA;
import com.telnovan.shipper.bean.InsurancesInfo;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.ListOrderDetailInfo;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.OrderPriceDetail;
import com.telnovan.shipper.bean.PickupPriceInfo;
import com.telnovan.shipper.bean.ReplaceOrderDetail;
import com.telnovan.shipper.bean.SuggestedPrice;
import com.telnovan.shipper.bean.net.NetMsgEvaluateOrder;
import com.telnovan.shipper.bean.net.NetMsgGetPickupFeeV2;
import com.telnovan.shipper.bean.net.NetMsgGetSuggestedPriceV2;
import com.telnovan.shipper.bean.net.NetMsgOneKeyOrder;
import com.telnovan.shipper.bean.net.NetMsgPickUpPrice;
import com.telnovan.shipper.bean.net.NetMsgPlaceOrder;
import com.telnovan.shipper.bean.net.NetMsgPlaceOrderV2;
import com.telnovan.shipper.bean.net.NetMsgRepriceOrder;
import com.telnovan.shipper.bean.net.NetMsgSuggested;
import com.telnovan.shipper.bean.net.NetMsgTotalPrice;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths that start with a slash are resolved by Retrofit from the host root, so any path in the
 * base URL is dropped for them. Paths without a slash are appended to the full base URL. For
 * example, with a base ending in /api/, order/place goes to .../api/order/place, while
 * /order/v2/place goes to the host's /order/v2/place.
 */
public interface OrderService {
    /* 询价 */
    @GET("/order/enquiry")
    Observable<ResData<Enquiry>> getEnquiry();


    /**
     * 获取询价界面的QA
     */
    @GET("/fqa/shipper")
    Observable<ResData<List<EnquiryQA>>> getEnquiryQA();


    /**
     * Like the enquiry calls, this path starts with a slash, so it ignores any path part of the
     * base URL.
     */
    @GET("/carousel/aboutus")
    Observable<ResData<List<Carousel>>> getAboutUsImg();


    /**
     * 获取运单信息
     * @param orderNumber
     * @return
     */
    @GET("order/info/{orderNumber}")
    Observable<ResData<OrderDetail>> getOrderDetail(@Path("orderNumber") String orderNumber);

    /**
     * 校验车辆编码
     * @param orderNumber
     * @param carCode
     * @param type
     * @return
     */
    @GET("order/check/car_code")
    Observable<ResData> checkCarCode(
            @Query("orderNumber") String orderNumber,
            @Query("carCode") String carCode,
            @Query("type") int type
    );

    /**
     *  获得订单详细信息
     * @param carCode
     * @return
     */
    @GET("order/car_code/detail/{carCode}")
    Observable<ResData<OrderDetail>> getCarCodeOrderDetail(@Path("carCode") String carCode);

    /**
     * 得到预约送车时间
     *
     * @param start
     * @param destination
     * @param pickUpTime
     * @return
     */
    @GET("order/deliver_time")
    Observable<ResData<String>> getDeliverTime(
            @Query("originCityCode") String start,
            @Query("deliverCityCode") String destination,
            @Query("pickupDate") String pickUpTime
    );

    /**
     * 处理订单
     *
     * @return
     */
    @GET("order/deal/{orderNumber}")
    Observable<ResData> dealOrder(@Path("orderNumber") String orderNumber);

    /**
     * 查询订单
     *
     * @param map
     * @return
     */
    @GET("order/list")
    Observable<ResData<ListOrderDetailInfo>> searchOrder(
            @QueryMap Map<String, String> map
    );

    /**
     * 更改价格
     *
     * @param body
     * @return
     */
    @POST("order/reprice")
    Observable<ResData> repriceOrder(@Body NetMsgRepriceOrder body);

    /**
     * 获取保险产品
     *
     * @param body
     * @return
     */
    @POST("order/prices/insurances")
    Observable<ResData<InsurancesInfo>> getInsuranceInfo(@Body RequestBody body);

    /**
     * 获取上门提货费
     *
     * @param body
     * @return
     */
    @POST("order/pickup")
    Observable<ResData<PickupPriceInfo>> getPickupPriceInfo(@Body NetMsgPickUpPrice body);

    /**
     * 获取总开销
     *
     * @param body
     * @return
     */
    @POST("order/prices/total")
    Observable<ResData<Float>> getTotalPrice(@Body NetMsgTotalPrice body);

    /**
     * The older suggested-price call: it posts NetMsgSuggested and gets back a bare Float.
     * getSuggestedPriceV2 below posts its own body type and gets back a SuggestedPrice object.
     */
    @POST("order/prices/suggested")
    Observable<ResData<Float>> getSuggestedPrice(@Body NetMsgSuggested body);


    /**
     * 下单
     *
     * @param body
     * @return
     */
    @POST("order/place")
    Observable<ResData<OrderPriceDetail>> placeOrder(@Body NetMsgPlaceOrder body);

    /**
     * 一键货运
     *
     * @param body
     * @return
     */
    @POST("order/place/quick")
    Observable<ResData> oneKeyOrder(@Body NetMsgOneKeyOrder body);

    /**
     * 评价订单
     *
     * @param body
     * @return
     */
    @POST("order/evaluate")
    Observable<ResData> evaluateOrder(@Body NetMsgEvaluateOrder body);

    /**
     * 取消订单
     *
     * @param orderNumber
     * @return
     */
    @POST("order/cancel/{orderNumber}")
    Observable<ResData<String>> cancelOrder(@Path("orderNumber") String orderNumber);

    /**
     * 获取运单预约电话
     *
     * @return
     */
    @GET("order/place/phone")
    Observable<ResData<String>> getOrderPhone();

    /**
     * 获取最新一条的运单
     * @return
     */
    @GET("order/top1")
    Observable<ResData<ListOrderDetail>> getTopOneOrder();

    /**
     * 获取新建订单信息
     * @param orderNumber
     * @return
     */
    @GET("/order/new/info")
    Observable<ResData<ReplaceOrderDetail>> getReplaceOrderDetail(@Query("orderNumber") String orderNumber);



    /**
     * Starts with a slash like the other v2 calls, so it is resolved from the host root, not under
     * the base URL's path.
     */
    @POST("/order/v2/price/suggested")
    Observable<ResData<SuggestedPrice>> getSuggestedPriceV2(@Body NetMsgGetSuggestedPriceV2 body);

    /**
     * Its payload is a String, while placeOrder returns an OrderPriceDetail. Callers switching
     * between the two must handle different result types.
     */
    @POST("/order/v2/place")
    Observable<ResData<String>>placeOrderV2(@Body NetMsgPlaceOrderV2 body);

    /**
     * Its payload is a bare Float, while getPickupPriceInfo posts NetMsgPickUpPrice and gets back
     * a PickupPriceInfo object.
     */
    @POST("/order/v2/price/pickup")
    Observable<ResData<Float>>getPickupFeeV2(@Body NetMsgGetPickupFeeV2 body);
}
