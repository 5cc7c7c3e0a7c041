/*
 * Retrofit calls for the wallet: balance and a paged transaction history with single-transaction
 * detail. They also cover recharge and withdrawal, transfer to WeChat, balance-payment and
 * pay-password checks, pay-password setup, and bank-card add, list and lookup. The recharge and
 * withdrawal calls return a raw Response<String>. Every other call parses the reply into ResData.
 */
package com.telnovan.shipper.net.api;

import com.telnovan.shipper.bean.AnalyzedBankCard;
import com.telnovan.shipper.bean.MyBalanceInfo;
import com.telnovan.shipper.bean.MyBankCardInfo;
import com.telnovan.shipper.bean.MyWalletInfo;
import com.telnovan.shipper.bean.Pager;
import com.telnovan.shipper.bean.Transaction;
import com.telnovan.shipper.bean.net.NetMsgAddBankCard;
import com.telnovan.shipper.bean.net.NetMsgCheckBalancePay;
import com.telnovan.shipper.bean.net.NetMsgCheckPayPass;
import com.telnovan.shipper.bean.net.NetMsgRechargeInfo;
import com.telnovan.shipper.bean.net.NetMsgSetupPayPass;
import com.telnovan.shipper.bean.net.NetMsgTransferToWX;
import com.telnovan.shipper.bean.net.NetMsgWithdrawalInfo;
import com.telnovan.shipper.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletService {
    @GET("wallet/mybalance")
    Observable<ResData<MyWalletInfo>> getMyWalletInfo();

    /**
     * The id is a long placed in the path; for example, 42 gives transaction/detail/42.
     */
    @GET("transaction/detail/{transactionId}")
    Observable<ResData<Transaction>> getTransactionDetail(@Path("transactionId") long transactionId);

    /**
     * Paging is sent as query parameters; for example, page 2 with size 20 gives
     * ?pageNo=2&pageSize=20.
     */
    @GET("transaction/mytransaction")
    Observable<ResData<Pager<Transaction>>> getPagedTransaction(
            @Query("pageNo") int page,
            @Query("pageSize") int size
    );

    /**
     * Response<String> keeps the status and headers, and the scalars converter delivers the body
     * as plain text. getWithdrawalInfo does the same.
     */
    @POST("wallet/recharge")
    Observable<Response<String>> getRechargeInfo(@Body NetMsgRechargeInfo body);

    /**
     * The reply payload is an Integer, parsed by Gson from the ResData data field.
     */
    @POST("wallet/transferstowx")
    Observable<ResData<Integer>> transferToWx(@Body NetMsgTransferToWX body);

    @POST("wallet/withdrawal")
    Observable<Response<String>> getWithdrawalInfo(@Body NetMsgWithdrawalInfo body);

    /**
     * This call and the next three return ResData with no typed payload, so callers can act only
     * on its code and message.
     */
    @POST("wallet/balancepayCheck")
    Observable<ResData> checkBalancePay(@Body NetMsgCheckBalancePay body);

    @POST("wallet/paypassword/setup")
    Observable<ResData> setUpPayPass(@Body NetMsgSetupPayPass body);

    @POST("wallet/checkpaypass")
    Observable<ResData> checkPayPass(@Body NetMsgCheckPayPass body);

    @POST("wallet/bankcard_certification")
    Observable<ResData> addBankCard(@Body NetMsgAddBankCard body);

    /**
     * The same MyBalanceInfo type is both the posted body and the parsed payload.
     */
    @POST("wallet/querybalance")
    Observable<ResData<MyBalanceInfo>> getMyBalanceInfo(@Body MyBalanceInfo body);

    @POST("wallet/bankcard_list")
    Observable<ResData<List<MyBankCardInfo>>> getMyBankCardList();

    /**
     * The card number is placed in the path as given, so any characters in it are path-encoded by
     * Retrofit.
     */
    @GET("wallet/bankcard_info/{cardNum}")
        Observable<ResData<AnalyzedBankCard>> analyzeBankCard(@Path("cardNum") String cardNum);
}
