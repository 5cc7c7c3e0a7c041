/*
 * Exposes the wallet endpoints of a lazily built Retrofit WalletService (wallet and balance info,
 * bank cards, paged transactions, recharge and withdrawal info, payment password, balance checks,
 * transfer) as RxJava Observables of ControllerMessage. Most calls pass the typed ResData through
 * the shared SimpleDataHandleFunction. transferToWx and the transaction list map their replies by
 * hand. getRechargeInfo and getWithdrawalInfo receive raw Retrofit String responses, parse the
 * JSON themselves and feed the "code" into preProcessData through a synthetic ResData. addBankCard
 * chains two requests: card analysis first, then adding the card using the analysed number.
 */
package com.telnovan.shipper.controller;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovan.shipper.bean.AnalyzedBankCard;
import com.telnovan.shipper.bean.ControllerMessage;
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
import com.telnovan.shipper.net.RetrofitHelper;
import com.telnovan.shipper.net.api.WalletService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

/**
 * Singleton whose only state is the static service proxy and instance; no wallet data is cached.
 */
public class WalletController extends BaseController {
    private static WalletService mService;
    private static WalletController mInstance;

    private WalletController() {
    }

    /**
     * Double-checked lazy creation: the outer check avoids locking once created, the inner one
     * prevents a second instance when two threads pass the outer check together.
     */
    public static WalletController getInstance() {
        if (null == mInstance) {
            synchronized (WalletController.class) {
                if (null == mInstance) {
                    mInstance = new WalletController();
                }
            }
        }
        return mInstance;
    }

    /**
     * Same double-checked pattern for the service proxy that every method here goes through.
     */
    protected static WalletService getWalletService() {
        if (null == mService)
            synchronized (WalletController.class) {
                if (null == mService) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.shipper.example:9000/").create(WalletService.class);
                }
            }
        return mService;
    }

    /**
     * 获取我的个人钱包信息
     */
    public Observable<ControllerMessage<MyWalletInfo>> getMyWalletInfo() {
        return getWalletService().getMyWalletInfo().map(new SimpleDataHandleFunction<MyWalletInfo>());
    }

    /**
     * 转账到微信零钱
     */
    public Observable<ControllerMessage> transferToWx(String openId, float money, String payPassword) {
        return getWalletService().transferToWx(new NetMsgTransferToWX(openId, money, payPassword))
                .map(new Function<ResData<Integer>, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData<Integer> integerResData) throws Exception {
                        // Success depends only on preProcessData and a non-null data value, not on
                        // isRequestSuccess; the integer itself is discarded.
                        return ControllerMessage.getSimpleMessage(preProcessData(integerResData) &&
                                integerResData.data != null, integerResData.message);
                    }
                });
    }

    /**
     * 获取我的银行卡
     */
    public Observable<ControllerMessage<List<MyBankCardInfo>>> getMyBankCardInfoList() {
        return getWalletService().getMyBankCardList().map(new SimpleDataHandleFunction<List<MyBankCardInfo>>());
    }


    /**
     * get my balance info
     */
    public Observable<ControllerMessage<MyBalanceInfo>> getMyBalanceInfo(long id) {
        // The request body is a MyBalanceInfo built from the given id.
        return getWalletService().getMyBalanceInfo(new MyBalanceInfo(id)).map(new SimpleDataHandleFunction<MyBalanceInfo>());
    }

    /**
     * 获取交易流水
     */
    public Observable<ControllerMessage<List<Transaction>>> getPagedMyTransaction(int pageNo, int pageSize) {
        return getWalletService().getPagedTransaction(pageNo, pageSize).map(new Function<ResData<Pager<Transaction>>, ControllerMessage<List<Transaction>>>() {
            @Override
            public ControllerMessage<List<Transaction>> apply(ResData<Pager<Transaction>> pagerResData) throws Exception {
                // Unwraps the Pager to its list alone; for example, a successful reply whose data
                // has a null list yields (true, message, null), so callers must handle a null list
                // even on success.
                if (preProcessData(pagerResData)) {
                    return ControllerMessage.getSimpleMessage(pagerResData.isRequestSuccess(), pagerResData.message,
                            (pagerResData.data == null || pagerResData.data.list == null) ? null : pagerResData.data.list);
                } else {
                    return ControllerMessage.getSimpleMessage(false);
                }
            }
        });
    }

    /**
     * 获取交易流水明细
     */
    public Observable<ControllerMessage<Transaction>> getTransactionDetail(long id) {
        return getWalletService().getTransactionDetail(id).map(new SimpleDataHandleFunction<Transaction>());
    }

    /**
     * 获取充值签名相关信息
     */
    public Observable<ControllerMessage<String>> getRechargeInfo(String payType, float money) {
        return getWalletService().getRechargeInfo(new NetMsgRechargeInfo(payType, money)).map(new Function<Response<String>, ControllerMessage<String>>() {
            @Override
            public ControllerMessage<String> apply(Response<String> response) throws Exception {
                // A non-successful HTTP status, an empty body, a rejected code or a missing or
                // null "data" all fall through to the failure message at the end.
                if (response.isSuccessful()) {
                    String bodyString = response.body();
                    if (!TextUtils.isEmpty(bodyString)) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(bodyString).getAsJsonObject();
                        // Only the "code" field is taken, wrapped with empty message and data so
                        // the shared preProcessData check runs as for typed replies; the server's
                        // message is not passed on.
                        if (preProcessData(new ResData(jsonObject.get("code").getAsInt(), "", ""))) {
                            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                                // Re-serialises the "data" object as the payload, e.g. data
                                // {"a":1} returns the string {"a":1}; a non-object "data" throws
                                // inside map and reaches subscribers as an error.
                                return ControllerMessage.getSimpleMessage(true, "", jsonObject.get("data").getAsJsonObject().toString());
                            }
                        }
                    }
                }
                return ControllerMessage.getSimpleMessage(false);
            }
        });
    }


    /**
     * 查看钱包余额是否足够支付需要的金额
     */
    public Observable<ControllerMessage> checkBalancePay(float money) {
        return getWalletService().checkBalancePay(new NetMsgCheckBalancePay(money)).map(new SimpleDataHandleFunction<Object>());
    }


    /**
     * 获取提现签名相关信息
     */
    public Observable<ControllerMessage<String>> getWithdrawalInfo(String payType, float money, long bankCardId, String payPassword) {
        // Same parsing as getRechargeInfo but returns only data.id; note the request takes
        // bankCardId before money, unlike this method's parameter order.
        return getWalletService().getWithdrawalInfo(new NetMsgWithdrawalInfo(payType, bankCardId, money, payPassword)).map(new Function<Response<String>, ControllerMessage<String>>() {
            @Override
            public ControllerMessage<String> apply(Response<String> response) throws Exception {
                if (response.isSuccessful()) {
                    String bodyString = response.body();
                    if (!TextUtils.isEmpty(bodyString)) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(bodyString).getAsJsonObject();
                        if (preProcessData(new ResData(jsonObject.get("code").getAsInt(), "", ""))) {
                            if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                                JsonObject dataObject = jsonObject.get("data").getAsJsonObject();
                                // A reply whose data lacks "id" ends as a failure even though the
                                // code passed.
                                if (dataObject.has("id"))
                                    return ControllerMessage.getSimpleMessage(true, "",
                                            dataObject.get("id").getAsString());
                            }
                        }
                    }
                }
                return ControllerMessage.getSimpleMessage(false);
            }
        });
    }

    /**
     * 校验支付密码是否设置
     */
    public Observable<ControllerMessage> checkPayPass(String payPassword) {
        return getWalletService().checkPayPass(new NetMsgCheckPayPass(payPassword)).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 设置支付密码
     */
    public Observable<ControllerMessage> setUpPayPass(int type, long balanceId, String newPayPass, String confirmPayPass) {
        // Setting and changing the password both use the setUpPayPass endpoint; they differ only
        // in the request constructor.
        return getWalletService().setUpPayPass(new NetMsgSetupPayPass(type, balanceId, newPayPass, confirmPayPass)).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 修改支付密码
     */
    public Observable<ControllerMessage> changePayPass(int type, long balanceId, String oldPayPass, String newPayPass, String confirmPayPass) {
        // This constructor overload takes oldPayPass second, between type and balanceId.
        return getWalletService().setUpPayPass(new NetMsgSetupPayPass(type, oldPayPass, balanceId, newPayPass, confirmPayPass)).map(new SimpleDataHandleFunction<Object>());
    }

    /**
     * 添加银行卡
     */
    public Observable<ControllerMessage> addBankCard(String phone, String bankCardNo) {
        // concatMap runs the add request only after the analysis reply arrives and uses the
        // analysed card.cardNum rather than the raw bankCardNo; takeLast(1) keeps just the final
        // ResData before SimpleDataHandleFunction maps it.
        return getWalletService().analyzeBankCard(bankCardNo).concatMap(new Function<ResData<AnalyzedBankCard>, Observable<ResData>>() {
            @Override
            public Observable<ResData> apply(ResData<AnalyzedBankCard> cardResData) throws Exception {
                if (preProcessData(cardResData) && cardResData.isRequestSuccess() && cardResData.data != null) {
                    AnalyzedBankCard card = cardResData.data;
                    return getWalletService().addBankCard(new NetMsgAddBankCard(card.cardNum, phone));
                } else {
                    // On a failed analysis no second request is sent; a ResData with CODE_ERROR
                    // and the analysis message is emitted instead, so the chain still ends with
                    // one ResData to map.
                    return getSimpleSuccessObservable(new ResData(ResData.CODE_ERROR, null, cardResData.message));
                }
            }
        }).takeLast(1).map(new SimpleDataHandleFunction());
    }

}
