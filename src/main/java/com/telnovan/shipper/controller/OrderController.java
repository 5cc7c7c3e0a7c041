/*
 * Turns order actions into HTTP calls and wraps each reply in a ControllerMessage for callers. One
 * lazily created instance is reached through getInstance, and every request goes through one
 * lazily built OrderService shared by all calls. Most methods pass their arguments into a request
 * object or path value and map the reply with SimpleDataHandleFunction. searchOrder,
 * getPickupFeeV2 and the count-based getSuggestedPrice map replies themselves, combining
 * preProcessData with the request's success flag. The search* wrappers fix a status or pay-status
 * filter and the default page size before calling searchOrder, while a single order detail can be
 * kept in shared preferences as JSON.
 */
package com.telnovan.shipper.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.Carousel;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.Enquiry;
import com.telnovan.shipper.bean.EnquiryQA;
import com.telnovan.shipper.bean.InsurancesInfo;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.ListOrderDetailInfo;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.OrderPriceDetail;
import com.telnovan.shipper.bean.PickupPriceInfo;
import com.telnovan.shipper.bean.ReplaceOrderDetail;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.bean.SuggestedPrice;
import com.telnovan.shipper.bean.VehicleInfo;
import com.telnovan.shipper.bean.net.NetMsgEvaluateOrder;
import com.telnovan.shipper.bean.net.NetMsgGetPickupFeeV2;
import com.telnovan.shipper.bean.net.NetMsgGetSuggestedPriceV2;
import com.telnovan.shipper.bean.net.NetMsgInsurance;
import com.telnovan.shipper.bean.net.NetMsgInsuranceV2;
import com.telnovan.shipper.bean.net.NetMsgOneKeyOrder;
import com.telnovan.shipper.bean.net.NetMsgPickUpPrice;
import com.telnovan.shipper.bean.net.NetMsgPlaceOrder;
import com.telnovan.shipper.bean.net.NetMsgPlaceOrderV2;
import com.telnovan.shipper.bean.net.NetMsgRepriceOrder;
import com.telnovan.shipper.bean.net.NetMsgSuggested;
import com.telnovan.shipper.bean.net.NetMsgTotalPrice;
import com.telnovan.shipper.bean.net.NetMsgVehicleInfo;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.OrderService;
import com.telnovan.shipper.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 管理关于订单的所有接口、业务逻辑
 */
public class OrderController extends BaseController {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static OrderController mInstance;
    /**
     * Static, so it is shared by every call, and it stays null until getOrderService first runs.
     */
    private static OrderService mService;

    private OrderController() {
    }

    /**
     * The null check is repeated inside the lock so that two threads that both saw null do not
     * each construct an instance.
     */
    public static OrderController getInstance() {
        if (mInstance == null) {
            synchronized (OrderController.class) {
                if (mInstance == null) {
                    mInstance = new OrderController();
                }
            }
        }
        return mInstance;
    }

    public static final int TYPE_CAR_CODE_PICK_UP = 1;
    public static final int TYPE_CAR_CODE_DELIVER = 2;

    /**
     * Pay-status codes that searchOrder sends as the payStatus parameter when a wrapper filters by
     * payment state.
     */
    public static final int PAY_STATUS_ADVANCE_PENDING_PAYMENT = 0;
    public static final int PAY_STATUS_TO_BE_PAID = 10;

    /**
     * Order status codes that searchOrder sends as the status parameter; each search* wrapper
     * passes one of them.
     */
    public static final int STATUS_UN_PUBLISH = 0;
    public static final int STATUS_BIDDING = 10;
    public static final int STATUS_TO_BE_PICKED_UP = 20;
    public static final int STATUS_IN_TRANSIT = 30;
    public static final int STATUS_DELIVERED = 35;
    public static final int STATUS_FINISHED = 40;
    public static final int STATUS_EVALUATED = 50;
    public static final int STATUS_BIDDING_OVER_TIME = 60;
    public static final int STATUS_EXCEPTION = 70;
    public static final int STATUS_CANCELED = 80;

    /**
     * The one preference key used by both saveOrderDetail and getOrderDetailFromSP, so each save
     * replaces what the next read returns.
     */
    private static final String KEY_ORDER_DETAIL = "key_order_detail";

    /**
     * Page size that every search* wrapper passes to searchOrder.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Every request method reaches the network through here, so the Retrofit service is built on
     * first use under the class lock and reused afterwards.
     */
    protected static OrderService getOrderService() {
        if (mService == null) {
            synchronized (OrderController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(OrderService.class);
                }
            }
        }
        return mService;
    }

    public Observable<ControllerMessage<InsurancesInfo>> getInsuranceInfo(boolean used, List<VehicleInfo> vehicles) {
        // The body is serialized to JSON by hand with an explicit UTF-8 JSON media type, rather
        // than handing a request object to the service as the other methods do. The vehicle list
        // goes through NetMsgInsurance.GET_REQUEST_MSG first.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                new Gson().toJson(new NetMsgInsuranceV2(used, NetMsgInsurance.GET_REQUEST_MSG(vehicles))));
        return getOrderService().getInsuranceInfo(requestBody).map(new SimpleDataHandleFunction<InsurancesInfo>());
    }

    public Observable<ControllerMessage<Enquiry>> getEnquiry() {
        return getOrderService().getEnquiry().map(new SimpleDataHandleFunction<Enquiry>());
    }

    /**
     * Builds the URL from the base URL plus the path with its placeholder swapped for the order
     * number; for example, "A1" yields the base followed by "order/deliver/qr/A1". A null
     * orderNumber throws from String.replace.
     */
    public String getReceiveQRCodeUrl(String orderNumber) {
        return RetrofitHelper.getBaseUrl("https://api.shipper.example:9000/") + "order/deliver/qr/{orderNumber}".replace("{orderNumber}", orderNumber);
    }

    public Observable<ControllerMessage<List<EnquiryQA>>> getEnquiryQA() {
        return getOrderService().getEnquiryQA().map(new SimpleDataHandleFunction<List<EnquiryQA>>());
    }

    public Observable<ControllerMessage<List<Carousel>>> getAboutUsImg() {
        return getOrderService().getAboutUsImg().map(new SimpleDataHandleFunction<List<Carousel>>());
    }

    public Observable<ControllerMessage<OrderDetail>> getOrderDetail(String orderNumber) {
        return getOrderService().getOrderDetail(orderNumber).map(new SimpleDataHandleFunction<OrderDetail>());
    }

    public Observable<ControllerMessage<ReplaceOrderDetail>> getReplaceOrderDetail(String orderNumber) {
        return getOrderService().getReplaceOrderDetail(orderNumber).map(new SimpleDataHandleFunction<ReplaceOrderDetail>());
    }

    public Observable<ControllerMessage<PickupPriceInfo>> getPickupPriceInfo(List<VehicleInfo> vehicles, long originAddressId) {
        // Uses the same vehicle conversion as the insurance request, together with the origin
        // address id.
        return getOrderService().getPickupPriceInfo(new NetMsgPickUpPrice(NetMsgInsurance.GET_REQUEST_MSG(vehicles),
                originAddressId, true)).map(new SimpleDataHandleFunction<PickupPriceInfo>());
    }

    /**
     * Sends neither status nor payStatus, so searchOrder sends only paging and the optional search
     * text.
     */
    public Observable<ControllerMessage<List<ListOrderDetail>>> searchAllOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, null, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchCanceledOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_CANCELED, pageNo, DEFAULT_PAGE_SIZE);
    }

    /**
     * All ten strings and the count are forwarded to NetMsgOneKeyOrder in this exact order.
     * Callers must keep it, because swapped string arguments still compile.
     */
    public Observable<ControllerMessage> oneKeyOrder(String originUserPhone, String deliverCityName, String originProvinceCode,
                                                     String originProvinceName, String deliverProvinceName, String originCityName, String originCityCode,
                                                     String deliverProvinceCode, String deliverCityCode, int vehicleCount) {
        return getOrderService().oneKeyOrder(new NetMsgOneKeyOrder(originUserPhone, deliverCityName, originProvinceCode,
                originProvinceName, deliverProvinceName, originCityName, originCityCode, deliverProvinceCode, deliverCityCode, vehicleCount))
                .map(new SimpleDataHandleFunction<>());
    }

    public Observable<ControllerMessage<String>> getOrderPhoneNumber() {
        return getOrderService().getOrderPhone().map(new SimpleDataHandleFunction<String>());
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchFinishedOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_EVALUATED, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchToBeEvaluateOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_FINISHED, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchToBePickUpOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_TO_BE_PICKED_UP, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchTransitOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_IN_TRANSIT, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchBiddingOverTimeOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_BIDDING_OVER_TIME, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchBiddingOrder(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, null, STATUS_BIDDING, pageNo, DEFAULT_PAGE_SIZE);
    }

    /**
     * Filters by payStatus and leaves status null, the reverse of the status-based wrappers above.
     */
    public Observable<ControllerMessage<List<ListOrderDetail>>> searchAdvancePendingPayment(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, PAY_STATUS_ADVANCE_PENDING_PAYMENT, null, pageNo, DEFAULT_PAGE_SIZE);
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchToBePaid(String orderSearchValue, int pageNo) {
        return searchOrder(orderSearchValue, PAY_STATUS_TO_BE_PAID, null, pageNo, DEFAULT_PAGE_SIZE);
    }

    /**
     * actualSize is forwarded as given, together with the origin city and region codes.
     */
    public Observable<ControllerMessage<Float>> getPickupFeeV2(String originCityCode, String originRegionCode, int actualSize) {
        return getOrderService().getPickupFeeV2(new NetMsgGetPickupFeeV2(originCityCode, originRegionCode, actualSize))
                .map(new Function<ResData<Float>, ControllerMessage<Float>>() {
                    @Override
                    public ControllerMessage<Float> apply(ResData<Float> floatResData) throws Exception {
                        // Because of the short-circuit, success is checked only after
                        // preProcessData passes. Besides isRequestSuccess, a reply whose code is
                        // 101 also counts as success, and its message and data are still passed
                        // on.
                        return ControllerMessage.getSimpleMessage(preProcessData(floatResData) && (floatResData.isRequestSuccess()
                                || floatResData.code == 101), floatResData.message, floatResData.data);
                    }
                });
    }

    /**
     * Takes the two codes and the van counts directly instead of a vehicle list. Success needs
     * both preProcessData and isRequestSuccess, and the server message and data are passed through
     * either way.
     */
    public Observable<ControllerMessage<SuggestedPrice>> getSuggestedPrice(String originCode, String deliverCode,
                                                                           int smallVanCount, int largeVanCount) {
        return getOrderService().getSuggestedPriceV2(new NetMsgGetSuggestedPriceV2(originCode, deliverCode,
                smallVanCount, largeVanCount)).map(new Function<ResData<SuggestedPrice>, ControllerMessage<SuggestedPrice>>() {
            @Override
            public ControllerMessage<SuggestedPrice> apply(ResData<SuggestedPrice> resData) throws Exception {
                return ControllerMessage.getSimpleMessage(preProcessData(resData) && resData.isRequestSuccess(),
                        resData.message, resData.data);
            }
        });
    }

    /**
     * For each side, the selector array takes precedence over the full AddressInfo. If both are
     * null, that side's fields keep NetMsgPlaceOrderV2's defaults.
     */
    public Observable<ControllerMessage<String>> placeOrderV2(SimpleAddressInfo[] originArray, AddressInfo origin,
                                                              SimpleAddressInfo[] destinationArray, AddressInfo destination,
                                                              int amountExpect, String pickupDate, boolean payType, boolean pickup, int smallCount, int largeCount) {
        NetMsgPlaceOrderV2 request = new NetMsgPlaceOrderV2();
        if (originArray != null) {
            // Needs at least three entries in province, city, region order; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            request.originProvinceName = originArray[0].getName();
            request.originProvinceCode = originArray[0].getCode();
            request.originCityName = originArray[1].getName();
            request.originCityCode = originArray[1].getCode();
            request.originRegionName = originArray[2].getName();
            request.originRegionCode = originArray[2].getCode();
        } else if (origin != null) {
            request.originUserName = origin.getRealName();
            request.originAddressId = origin.getId();
            request.originAddress = origin.getAddress();
            request.originUserPhone = origin.getTelphone();
            request.originProvinceName = origin.getProvince();
            request.originProvinceCode = origin.getProvinceCode();
            request.originCityName = origin.getCity();
            request.originCityCode = origin.getCityCode();
            request.originRegionName = origin.getRegion();
            request.originRegionCode = origin.getRegionCode();
        }
        if (destinationArray != null) {
            // Needs at least two entries in province, city order. Region, contact and address
            // fields stay unset on this path.
            request.deliverProvinceName = destinationArray[0].getName();
            request.deliverProvinceCode = destinationArray[0].getCode();
            request.deliverCityName = destinationArray[1].getName();
            request.deliverCityCode = destinationArray[1].getCode();
        } else if (destination != null) {
            request.deliverUserName = destination.getRealName();
            request.deliverAddressId = destination.getId();
            request.deliverAddress = destination.getAddress();
            request.deliverUserPhone = destination.getTelphone();
            request.deliverProvinceName = destination.getProvince();
            request.deliverProvinceCode = destination.getProvinceCode();
            request.deliverCityName = destination.getCity();
            request.deliverCityCode = destination.getCityCode();
            request.deliverRegionName = destination.getRegion();
            request.deliverRegionCode = destination.getRegionCode();
        }
        request.amountExpect = amountExpect;
        request.pickup = pickup;
        request.pickupDate = pickupDate;
        // true selects PAY_TYPE_COLLECT and false selects PAY_TYPE_ONLINE_PAY.
        request.payType = payType ? NetMsgPlaceOrderV2.PAY_TYPE_COLLECT : NetMsgPlaceOrderV2.PAY_TYPE_ONLINE_PAY;
        // Both vehicle entries are always sent, small first and then large, even when a count is
        // zero; smallCount 2 and largeCount 0 gives [(TYPE_SMALL, 2), (TYPE_LARGE, 0)].
        request.vehicles = new ArrayList<>();
        request.vehicles.add(new NetMsgVehicleInfo(NetMsgVehicleInfo.TYPE_SMALL, smallCount));
        request.vehicles.add(new NetMsgVehicleInfo(NetMsgVehicleInfo.TYPE_LARGE, largeCount));
        return getOrderService().placeOrderV2(request).map(new SimpleDataHandleFunction<String>());
    }

    public Observable<ControllerMessage<List<ListOrderDetail>>> searchOrder(
            String orderSearchValue, Integer payStatus, Integer status, int pageNo, int pageSize) {
        // Builds query parameters as strings. searchCanceledOrder("", 2) gives {pageNo: "2",
        // pageSize: "10", status: "80"}, and the search text is left out because TextUtils.isEmpty
        // is true for it.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        if (!TextUtils.isEmpty(orderSearchValue)) {
            params.put("orderSearchValue", orderSearchValue);
        }
        // A null filter leaves its key out entirely instead of sending an empty value.
        if (status != null) {
            params.put("status", status + "");
        }
        if (payStatus != null) {
            params.put("payStatus", payStatus + "");
        }
        return getOrderService().searchOrder(params)
                .map(new Function<ResData<ListOrderDetailInfo>, ControllerMessage<List<ListOrderDetail>>>() {
                    @Override
                    public ControllerMessage<List<ListOrderDetail>> apply(ResData<ListOrderDetailInfo> listOrderDetailInfoResData) throws Exception {
                        // When preprocessing fails, the response message is dropped. A null data
                        // or list yields an empty list.
                        if (preProcessData(listOrderDetailInfoResData)) {
                            // Once preprocessing passes, the success flag comes from
                            // isRequestSuccess alone, so a failed request still carries the server
                            // message along with the list fallback.
                            return ControllerMessage.getSimpleMessage(listOrderDetailInfoResData.isRequestSuccess(),
                                    listOrderDetailInfoResData.message, listOrderDetailInfoResData.data == null || listOrderDetailInfoResData.data.list == null ?
                                            new ArrayList<ListOrderDetail>() : listOrderDetailInfoResData.data.list);
                        } else {
                            return ControllerMessage.getSimpleMessage(false);
                        }
                    }
                });
    }

    /**
     * The signature lists origin before destination, while NetMsgSuggested takes destination first.
     * Callers must pass the codes in the signature's order.
     */
    public Observable<ControllerMessage<Float>> getSuggestedPrice(List<VehicleInfo> vehicles, String originPcrCode, String destPcrCode) {
        // The vehicle list gets the same NetMsgInsurance.GET_REQUEST_MSG conversion as the
        // insurance and pickup-price requests.
        return getOrderService().getSuggestedPrice(new NetMsgSuggested(destPcrCode, originPcrCode,
                NetMsgInsurance.GET_REQUEST_MSG(vehicles))).map(new SimpleDataHandleFunction<Float>());
    }

    /**
     * Same order as getSuggestedPrice: origin before destination in the signature, destination
     * first in the request.
     */
    public Observable<ControllerMessage<Float>> getTotalPrice(List<VehicleInfo> vehicles,
                                                              String originPcrCode, String destPcrCode, float resultPrice) {
        // resultPrice is forwarded unchanged next to the converted vehicle list.
        return getOrderService().getTotalPrice(new NetMsgTotalPrice(destPcrCode, originPcrCode,
                NetMsgInsurance.GET_REQUEST_MSG(vehicles), resultPrice))
                .map(new SimpleDataHandleFunction<Float>());
    }

    /**
     * This request object is built from whole AddressInfo values and a vehicle list, and its reply
     * is mapped to an OrderPriceDetail. placeOrderV2 maps its reply to a String instead.
     */
    public Observable<ControllerMessage<OrderPriceDetail>> placeOrder(AddressInfo pickup, AddressInfo dest, String deliverDate,
                                                                      String pickupDate, String pickupTimes,
                                                                      boolean needInsurance, boolean needPickup, boolean usedCar,
                                                                      String remark, float resultPrice, List<VehicleInfo> vehicles) {
        return getOrderService().placeOrder(new NetMsgPlaceOrder(pickup, dest, deliverDate, pickupDate, pickupTimes,
                needInsurance, needPickup, usedCar, remark, resultPrice, vehicles)).map(new SimpleDataHandleFunction<OrderPriceDetail>());
    }

    public Observable<ControllerMessage<String>> getDeliverTime(String pickupCode, String deliverCode, String pickupTime) {
        return getOrderService().getDeliverTime(pickupCode, deliverCode, pickupTime).map(new SimpleDataHandleFunction<String>());
    }

    public Observable<ControllerMessage<ListOrderDetail>> getTopOneOrderDetail() {
        return getOrderService().getTopOneOrder().map(new SimpleDataHandleFunction<ListOrderDetail>());
    }

    public Observable<ControllerMessage<String>> cancelOrder(String orderNumber) {
        return getOrderService().cancelOrder(orderNumber).map(new SimpleDataHandleFunction<String>());
    }

    /**
     * Like the other calls here that use the raw ControllerMessage type, the diamond
     * SimpleDataHandleFunction carries no typed payload to callers.
     */
    public Observable<ControllerMessage> dealOrder(String orderNumber) {
        return getOrderService().dealOrder(orderNumber).map(new SimpleDataHandleFunction<>());
    }

    public Observable<ControllerMessage> repriceOrder(String orderNumber, float resultPrice) {
        return getOrderService().repriceOrder(new NetMsgRepriceOrder(orderNumber, resultPrice))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * The two texts and star values are forwarded unchecked, so any range rule for stars is not
     * enforced in this method.
     */
    public Observable<ControllerMessage> evaluateOrder(String orderNumber,
                                                       String platformContent, String transportedContent, int platformStar, int transportedStar) {
        return getOrderService().evaluateOrder(new NetMsgEvaluateOrder(orderNumber, platformContent, transportedContent, platformStar, transportedStar))
                .map(new SimpleDataHandleFunction<>());
    }

    public Observable<ControllerMessage<OrderDetail>> getCarCodeOrderDetail(String carCode) {
        return getOrderService().getCarCodeOrderDetail(carCode).map(new SimpleDataHandleFunction<OrderDetail>());
    }

    public Observable<ControllerMessage> checkCarCode(String orderNumber, String carCode, int operateType) {
        return getOrderService().checkCarCode(orderNumber, carCode, operateType).map(new SimpleDataHandleFunction<>());
    }

    /**
     * The detail is stored as Gson JSON text, which getOrderDetailFromSP parses back.
     */
    public void saveOrderDetail(Context context, OrderDetail orderDetail) {
        SharedPreferencesUtils.saveObject(context, KEY_ORDER_DETAIL, new Gson().toJson(orderDetail));
    }

    public OrderDetail getOrderDetailFromSP(Context context) {
        Object object = SharedPreferencesUtils.readObject(context, KEY_ORDER_DETAIL);
        // Returns null when nothing is stored under the key. Otherwise the stored object's
        // toString text is parsed back into an OrderDetail.
        return object == null ? null : new Gson().fromJson(object.toString(), OrderDetail.class);
    }

    /**
     * Formats a non-negative second count as minutes and seconds with two-digit padding: 125 gives
     * "02:05". Minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    public String parseCountDown(int second) {
        if (second == 0) {
            return "00:00";
        }
        return addZero(second / 60) + ":" + addZero(second % 60);
    }

    private String addZero(int i) {
        // Prefixes a zero only for values below 10, so 5 becomes "05" and values of 100 or more
        // keep all their digits.
        return (i < 10 ? "0" : "") + i;
    }

}
