/*
 * Drives payment requests and the polling of payment results, returning each outcome as a
 * ControllerMessage. One lazily created instance and one lazily built PayService serve every call.
 * walletPay and getWeChatPayLimit map a single reply, while getPayment reads the raw response body
 * and returns its data object as JSON text. getPPPIdFromPaymentInformation extracts the id from
 * JSON text of that shape. isChargePaySuccess and isTransferPaySuccess repeat their query every
 * PAY_INTERVAL_SECONDS, turning a not-yet-paid reply into an error that retryWhen answers with a
 * delayed resubscription.
 */
package com.telnovan.shipper.controller;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovan.shipper.bean.ChargePayResult;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.TransferPayResult;
import com.telnovan.shipper.bean.net.NetMsgPayment;
import com.telnovan.shipper.bean.net.NetMsgQueryPayResult;
import com.telnovan.shipper.net.ResData;
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.PayService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.Response;

public class PayController extends BaseController {

    private static PayController mInstance;
    /**
     * Static and shared by every call, and null until getPayService first runs.
     */
    private static PayService mService;

    private PayController() {
    }

    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static PayController getInstance() {
        if (mInstance == null) {
            synchronized (PayController.class) {
                if (mInstance == null) {
                    mInstance = new PayController();
                }
            }
        }
        return mInstance;
    }

    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_BANK = "upacp_wap";
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_BALANCE = "balance";

    /**
     * The wait between polls in both result queries, applied as 5 * 1000 = 5000 ms of
     * Thread.sleep.
     */
    private static final int PAY_INTERVAL_SECONDS = 5;

    protected static PayService getPayService() {
        if (mService == null) {
            synchronized (PayController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(PayService.class);
                }
            }
        }
        return mService;
    }

    /**
     * 余额支付
     */
    public Observable<ControllerMessage> walletPay(float amount, String channel, String orderNumber, String payPassword) {
        // Uses the raw ResData type, so only the success flag and the server message reach the
        // caller, with no payload.
        return getPayService().walletPay(new NetMsgPayment(amount, channel, orderNumber, payPassword))
                .map(new Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData resData) throws Exception {
                        return ControllerMessage.getSimpleMessage(preProcessData(resData) && resData.isRequestSuccess(), resData.message);
                    }
                });
    }

    /**
     * 获取支付凭据
     *
     * @param amount      支付金额
     * @param channel     支付渠道
     * @param orderNumber 订单号
     * @param paySerial   支付流水号
     */
    public Observable<ControllerMessage<String>> getPayment(float amount, String channel, String orderNumber, String paySerial) {
        return getPayService().getPayment(new NetMsgPayment(amount, channel, orderNumber).setPaySerial(paySerial))
                .map(new Function<Response<String>, ControllerMessage<String>>() {
                    @Override
                    public ControllerMessage<String> apply(Response<String> response) throws Exception {
                        // Reads the body as raw text instead of a typed ResData. Any non-2xx
                        // response or empty body falls through to the failed message.
                        if (response.isSuccessful()) {
                            String resObject = response.body();
                            if (!TextUtils.isEmpty(resObject)) {
                                // The body must be a JSON object with a numeric code field. A
                                // missing code or non-object text throws inside map, and that
                                // surfaces as an error on the stream.
                                JsonObject jsonObject = new JsonParser().parse(resObject).getAsJsonObject();
                                // Only the parsed code is meaningful in this ResData; the message
                                // and data are blank because just the code is checked by
                                // preProcessData.
                                if (preProcessData(new ResData<>(jsonObject.get("code").getAsInt(), "", ""))
                                        && jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                                    // data must itself be a JSON object, or getAsJsonObject
                                    // throws. Its text is returned as the payload, with an empty
                                    // message.
                                    return ControllerMessage.getSimpleMessage(true, "",jsonObject.get("data").getAsJsonObject().toString());
                                }
                            }
                        }
                        return ControllerMessage.getSimpleMessage(false);
                    }
                });
    }

    public Observable<ControllerMessage<Float>> getWeChatPayLimit() {
        return getPayService().queryWeChatPaymentMaxLimit().map(new SimpleDataHandleFunction<Float>());
    }

    /**
     * 用于充值支付的查询
     */
    public Observable<ControllerMessage> isChargePaySuccess(String pppId) {
        // The query is tagged with CHANNEL_CHARGE, whereas isTransferPaySuccess tags its query
        // with CHANNEL_TRANSFER.
        return getPayService().queryIsChargePaySuccess(new NetMsgQueryPayResult(pppId, NetMsgQueryPayResult.CHANNEL_CHARGE))
                .flatMap(new Function<ResData<ChargePayResult>, ObservableSource<ResData<ChargePayResult>>>() {
                    @Override
                    public ObservableSource<ResData<ChargePayResult>> apply(ResData<ChargePayResult> resData) throws Exception {
                        // An empty or unpaid result of a successful query is turned into an
                        // error so that retryWhen polls again. A failed query (e.g. a failed
                        // payment) is passed on and ends the polling.
                        if (resData.isRequestSuccess() && (resData.data == null || !resData.data.paid)) {
                            return Observable.error(new Exception());
                        } else {
                            return Observable.just(resData);
                        }
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwable) throws Exception {
                        // Every error, whether unpaid or a network failure, waits
                        // PAY_INTERVAL_SECONDS and then resubscribes. The emitted value only
                        // signals a retry. No retry limit is set, so the stream emits only once
                        // the charge reports paid or the query fails.
                        return throwable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                // The sleep blocks whichever thread delivers the error, for the
                                // full interval, before the resubscription is signalled.
                                Thread.sleep(PAY_INTERVAL_SECONDS * 1000);
                                return Observable.just(ControllerMessage.getSimpleMessage(false));
                            }
                        });
                    }
                }).map(new Function<ResData<ChargePayResult>, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData<ChargePayResult> resData) throws Exception {
                        // Reached with a paid result or a failed query; the latter gives a failed
                        // message with the server's message.
                        return ControllerMessage.getSimpleMessage(preProcessData(resData) && resData.isRequestSuccess(), resData.message);
                    }
                });
    }

    /**
     * 用于转账付款的查询
     */
    public Observable<ControllerMessage> isTransferPaySuccess(String transferSerial) {
        return getPayService().queryIsTransferPaySuccess(new NetMsgQueryPayResult(transferSerial, NetMsgQueryPayResult.CHANNEL_TRANSFER))
                .flatMap(new Function<ResData<TransferPayResult>, ObservableSource<ResData<TransferPayResult>>>() {
                    @Override
                    public ObservableSource<ResData<TransferPayResult>> apply(ResData<TransferPayResult> resData) throws Exception {
                        // Unlike the charge query, this check ignores isRequestSuccess, so any
                        // reply other than one whose status equals STATUS_PAID, failed queries
                        // included, becomes an error and is retried. A null data or status is
                        // guarded before equals is called.
                        if (resData.data == null || resData.data.status == null ||
                                !resData.data.status.equals(TransferPayResult.STATUS_PAID)) {
                            return Observable.error(new Exception());
                        } else {
                            return Observable.just(resData);
                        }
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwable) throws Exception {
                        // Each error waits the same interval and resubscribes, with no retry
                        // limit, so the stream emits only after a paid status arrives.
                        return throwable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                Thread.sleep(PAY_INTERVAL_SECONDS * 1000);
                                return Observable.just(ControllerMessage.getSimpleMessage(false));
                            }
                        });
                    }
                }).map(new Function<ResData<TransferPayResult>, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData<TransferPayResult> resData) throws Exception {
                        // Only paid results get here, but the returned flag still also requires
                        // preProcessData and isRequestSuccess to pass.
                        return ControllerMessage.getSimpleMessage(preProcessData(resData) && resData.isRequestSuccess(), resData.message);
                    }
                });
    }

    /**
     * 从支付信息的JSON对象中提取id字段
     */
    public String getPPPIdFromPaymentInformation(String payInfo) {
        // payInfo must be JSON object text, such as the payload getPayment returns; other text
        // throws from parse or getAsJsonObject.
        JsonObject jsonObject = new JsonParser().parse(payInfo).getAsJsonObject();
        if (jsonObject.has("id")) {
            return jsonObject.get("id").getAsString();
        }
        // An empty string means the object had no id field.
        return "";
    }

}
