/*
 * Retrofit calls for payment. Two calls post the same NetMsgPayment body to pay: one returns the
 * raw HTTP response and the other returns a parsed ResData. Two more calls post to payresult and
 * differ only in the payload type Gson parses the reply into. A last call reads the WeChat payment
 * limit.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.ChargePayResult;
import com.telnovan.shipper.bean.TransferPayResult;
import com.telnovan.shipper.bean.net.NetMsgPayment;
import com.telnovan.shipper.bean.net.NetMsgQueryPayResult;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PayService {
    /**
     * Response<String> keeps the status and headers, and the scalars converter delivers the body
     * as plain text without JSON parsing.
     */
    @POST("pay")
    Observable<Response<String>> getPayment(@Body NetMsgPayment body);

    /**
     * The same endpoint and body as getPayment, but the reply is parsed as a ResData, so only its
     * code and message are read.
     */
    @POST("pay")
    Observable<ResData> walletPay(@Body NetMsgPayment body);

    /**
     * 查询充值是否成功
     *
     * @param body
     * @return
     */
    @POST("payresult")
    Observable<ResData<ChargePayResult>> queryIsChargePaySuccess(@Body NetMsgQueryPayResult body);

    /**
     * 查询转账是否成功
     *
     * @param body
     * @return
     */
    @POST("payresult")
    Observable<ResData<TransferPayResult>> queryIsTransferPaySuccess(@Body NetMsgQueryPayResult body);

    /**
     * 查询微信支付允许最大限额
     *
     * @return
     */
    @GET("pay/check/weixin/pay_amount")
    Observable<ResData<Float>> queryWeChatPaymentMaxLimit();

}
