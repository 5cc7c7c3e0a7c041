/*
 * Collects a freight payment for one order, either through a Ping++ channel (WeChat) or from the
 * wallet balance, and then hands off to PaymentSuccessActivity. On start it reads the order
 * number, payment type and amount, shows the amount, and fetches the order detail to learn the pay
 * serial; if there is no serial, the screen closes. WeChat runs startPay, then the server's charge
 * string, then Pingpp.createPayment, then onActivityResult, which asks the server to confirm the
 * charge id saved in mPPPId. Wallet runs balancePay, then a balance check, then
 * CheckPayPassActivity, then onActivityResult with the password, then walletPay. Both success
 * paths meet in paySuccess, which posts PaymentPaidEvent and opens the success screen for the
 * type.
 */
package com.telnovan.shipper.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.wallet.password.CheckPayPassActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.controller.PayController;
import com.telnovan.shipper.controller.WalletController;
import com.telnovan.shipper.net.SimpleRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PaymentActivity extends BaseActivity {
    /**
     * Bundle keys. The first three are used by both the launch intent and the saved state; the
     * other three are used only in the saved state.
     */
    private static final String KEY_ORDER_NUMBER = "order_number";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_PPP_ID = "ppp_id";
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_PAY_SERIAL = "pay_serial";
    /**
     * Payment kinds: 0 for the advance payment and 1 for the tail payment. They pick the success
     * screen and the title strings.
     */
    public static final int TYPE_UN_PUBLISH = 0;
    public static final int TYPE_FINISHED = 1;
    /**
     * Request code for the pay-password screen. It must differ from Pingpp.REQUEST_CODE_PAYMENT,
     * or onActivityResult could not tell the two results apart.
     */
    public static final int REQUEST_CODE_WALLET_PAY = 100;

    private int mType = TYPE_UN_PUBLISH;
    private String mOrderNumber = "";
    /**
     * Amount to pay. It is shown on screen and sent to getPayment, checkBalancePay and walletPay.
     */
    private float mNumber = 0;
    private float mBalance = 0.0f;
    /**
     * Charge id parsed from the last payment information. While it is empty, onActivityResult
     * ignores Ping++ results.
     */
    private String mPPPId = "";
    /**
     * Set only by refreshOrderDetail's success callback, so it is null until the order detail
     * arrives.
     */
    private String mPaySerial;

    /**
     * Holds the payment-result query so its own callbacks can dispose of it.
     */
    private Disposable mDisposable;

    @BindView(R.id.lbl_payment_money)
    TextView mTVAmount;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_payment_v2;
    }

    @Override
    protected String getInitTitle() {
        return "支付运费";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Intent extras are read only on a fresh start; a recreated activity keeps the fields read
        // back by getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
            mType = getIntent().getIntExtra(KEY_TYPE, TYPE_UN_PUBLISH);
            mNumber = getIntent().getFloatExtra(KEY_NUMBER, 0);
        }
        // The pay serial of the payment due comes from the order's detail; startPay sends it.
        refreshOrderDetail();
        // The float is concatenated directly: 12.5f shows as "￥ 12.5" and 12f as "￥ 12.0". It uses
        // only the intent amount, so it does not wait for the order detail.
        mTVAmount.setText("￥ " + mNumber);
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Restores every key that putValueToSaveInstance writes, so a recreated activity can still
        // match a pending Ping++ result against mPPPId and pay with mPaySerial.
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
        mType = savedInstanceState.getInt(KEY_TYPE);
        mNumber = savedInstanceState.getFloat(KEY_NUMBER);
        mPPPId = savedInstanceState.getString(KEY_PPP_ID);
        mBalance = savedInstanceState.getFloat(KEY_BALANCE);
        mPaySerial = savedInstanceState.getString(KEY_PAY_SERIAL);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
        outState.putInt(KEY_TYPE, mType);
        outState.putFloat(KEY_NUMBER, mNumber);
        outState.putString(KEY_PPP_ID, mPPPId);
        outState.putFloat(KEY_BALANCE, mBalance);
        outState.putString(KEY_PAY_SERIAL, mPaySerial);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && !TextUtils.isEmpty(mPPPId)) {
            // The code tells apart "success", "cancel" and any other value; cancel shows nothing,
            // and any other value is reported as an error.
            String result = data.getExtras().getString("pay_result");
            if (result.equals("success")) {
                //获取支付结果数据
                final Dialog loading = getLoadingDialog("获取支付结果", "获取服务器支付结果");
                loading.show();
                mDisposable =
                        PayController.getInstance()
                                     .isChargePaySuccess(mPPPId)
                                     .subscribeOn(Schedulers.newThread())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(new Consumer<ControllerMessage>() {
                                         @Override
                                         public void accept(ControllerMessage controllerMessage) throws Exception {
                                             loading.dismiss();
                                             // mDisposable is already assigned when either
                                             // callback runs, because observeOn posts the emission
                                             // to the main thread after this method returns.
                                             // Disposing here ends the one-shot query.
                                             if (mDisposable != null && !mDisposable.isDisposed()) {
                                                 mDisposable.dispose();
                                             }
                                             if (controllerMessage.isSuccess()) {
                                                 paySuccess();
                                             } else {
                                                 // Shows the server's message if it has one,
                                                 // otherwise a generic network hint.
                                                 Toast.makeText(PaymentActivity.this, TextUtils.isEmpty(controllerMessage.getMessage()) ? "查询支付结果失败!请检查网络状态" : controllerMessage.getMessage(),
                                                                Toast.LENGTH_LONG)
                                                      .show();
                                             }
                                         }
                                     }, new Consumer<Throwable>() {
                                         @Override
                                         public void accept(Throwable throwable) throws Exception {
                                             loading.dismiss();
                                             if (mDisposable != null && !mDisposable.isDisposed()) {
                                                 mDisposable.dispose();
                                             }
                                             Toast.makeText(PaymentActivity.this, "查询支付结果失败!请检查网络状态", Toast.LENGTH_LONG)
                                                  .show();
                                         }
                                     });
            } else if (!result.equals("cancel")) {
                String errorMsg = data.getExtras()
                                      .getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras()
                                      .getString("extra_msg"); // 额外信息
                // Prefers extra_msg and falls back to error_msg when extra_msg is null or empty.
                Toast.makeText(PaymentActivity.this, TextUtils.isEmpty(extraMsg) ? errorMsg : extraMsg, Toast.LENGTH_LONG)
                     .show();
            }
        }
        //钱包支付返回
        else if (requestCode == REQUEST_CODE_WALLET_PAY && resultCode == RESULT_OK) {
            // The password typed on CheckPayPassActivity, read back from the result intent.
            String payPassword = CheckPayPassActivity.PARSE_DATA(data);

            Dialog loading = getLoadingDialog("支付", "正在使用余额支付");
            // Pays from the balance with the same amount and order number. SimpleRequest receives
            // the loading dialog and the failure text, and the executor passed here calls
            // paySuccess.
            new SimpleRequest<Void>().request(this,
                                              PayController.getInstance()
                                                           .walletPay(mNumber, PayController.CHANNEL_BALANCE, mOrderNumber, payPassword),
                                              "支付失败!请检查网络状态",
                                              loading,
                                              new SimpleRequest.Executor() {
                                                  @Override
                                                  public void execute(Object data) {
                                                      paySuccess();
                                                  }
                                              });
        }
    }

    @Override
    protected void clickBack() {
        // Asks before leaving. The first listener closes the dialog and finishes the screen,
        // abandoning the payment; the second only closes the dialog.
        getConfirmDialog("放弃支付", "是否放弃本次支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.click_area_wallet_pay)
    public void balancePay() {
        // This step only checks whether the balance covers mNumber. The actual debit happens in
        // onActivityResult once the password comes back.
        final Dialog loading = getLoadingDialog("检查钱包余额", "正在检查钱包余额");
        new SimpleRequest<Float>().request(this,
                                           WalletController.getInstance()
                                                           .checkBalancePay(mNumber),
                                           "检查钱包余额失败!请检查网络状态",
                                           loading,
                                           new SimpleRequest.Executor() {
                                               @Override
                                               public void execute(Object data) {
                                                   //跳转到输入密码界面
                                                   CheckPayPassActivity.LAUNCH_FOR_RESULT(PaymentActivity.this, REQUEST_CODE_WALLET_PAY, "请输入支付密码");
                                               }
                                           });
    }

    @OnClick(R.id.click_area_wechat_pay)
    public void wechatPay() {
        startPay(PayController.CHANNEL_WECHAT);
    }


    /**
     * Asks the server for a payment information string for this channel, order and pay serial. It
     * keeps the string's charge id in mPPPId and hands the same string to Pingpp.createPayment,
     * whose result returns to onActivityResult.
     */
    private void startPay(String channel) {
        final Dialog loading = getLoadingDialog("获取支付信息", "正在获取支付信息");
        loading.show();
        PayController.getInstance()
                     .getPayment(mNumber, channel, mOrderNumber, mPaySerial)
                     .subscribeOn(Schedulers.newThread())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Consumer<ControllerMessage<String>>() {
                         @Override
                         public void accept(ControllerMessage<String> stringControllerMessage) throws Exception {
                             loading.dismiss();
                             if (stringControllerMessage.isSuccess()) {
                                 // mPPPId is stored before createPayment so that the result
                                 // handler has an id to query.
                                 mPPPId = PayController.getInstance()
                                                       .getPPPIdFromPaymentInformation(stringControllerMessage.getObject());
                                 Pingpp.createPayment(PaymentActivity.this, stringControllerMessage.getObject());
                             } else {
                                 Toast.makeText(PaymentActivity.this, "获取支付信息失败!请检查网络状态", Toast.LENGTH_LONG)
                                      .show();
                             }
                         }
                     }, new Consumer<Throwable>() {
                         @Override
                         public void accept(Throwable throwable) throws Exception {
                             loading.dismiss();
                             Toast.makeText(PaymentActivity.this, "获取支付信息失败!请检查网络状态", Toast.LENGTH_LONG)
                                  .show();
                         }
                     });
    }

    /**
     * These four methods map mType to string resources; any value other than the two types yields
     * an empty string.
     */
    private String requireActivityTitle() {
        switch (mType) {
            case TYPE_UN_PUBLISH:
                return getString(R.string.payment_of_advance_payment);
            case TYPE_FINISHED:
                return getString(R.string.payment_of_tail_money_title);
        }
        return "";
    }

    private String getOrderTitle() {
        switch (mType) {
            case TYPE_UN_PUBLISH:
                return getString(R.string.title_advance_payment);
            case TYPE_FINISHED:
                return getString(R.string.title_tail_payment);
        }
        return "";
    }

    private String getOrderSubTitle() {
        switch (mType) {
            case TYPE_UN_PUBLISH:
                return getString(R.string.title_advance_payment_amount);
            case TYPE_FINISHED:
                return getString(R.string.title_tail_payment_amount);
        }
        return "";
    }

    private String getOrderDesc() {
        switch (mType) {
            case TYPE_UN_PUBLISH:
                return getString(R.string.title_advance_payment_desc);
            case TYPE_FINISHED:
                return getString(R.string.title_tail_payment_desc);
        }
        return "";
    }

    /**
     * Fetches the order to read its pay serial. It passes an empty failure text and null extra
     * arguments to SimpleRequest, and the executor handles both success and failure itself.
     */
    private void refreshOrderDetail() {
        final Dialog loading = getLoadingDialog("订单信息", "正在获取订单信息");
        new SimpleRequest<OrderDetail>().request(this,
                                                 OrderController.getInstance()
                                                                .getOrderDetail(mOrderNumber),
                                                 "",
                                                 loading,
                                                 null,
                                                 new SimpleRequest.Executor<ControllerMessage<OrderDetail>>() {
                                                     @Override
                                                     public void execute(ControllerMessage<OrderDetail> detailControllerMessage) {
                                                         if (detailControllerMessage.isSuccess()) {
                                                             // Without a payment record there is no serial to pay
                                                             // against, so the screen closes.
                                                             if (detailControllerMessage.getObject().bOrderPayment != null) {
                                                                 mPaySerial = detailControllerMessage.getObject().bOrderPayment.paySerial;
                                                             } else {
                                                                 Toast.makeText(PaymentActivity.this, "订单无支付凭据!本次支付取消", Toast.LENGTH_LONG)
                                                                      .show();
                                                                 finish();
                                                             }
                                                         } else {
                                                             Toast.makeText(PaymentActivity.this, "获取订单信息失败!本次支付取消", Toast.LENGTH_LONG)
                                                                  .show();
                                                             finish();
                                                         }
                                                     }
                                                 },
                                                 null);
    }

    private void paySuccess() {
        //发布支付完成事件
        EventBus.getDefault()
                .post(new PaymentPaidEvent());
        // A type other than the two known ones still posts the event but does not leave this
        // screen.
        if (mType == TYPE_UN_PUBLISH) {
            PaymentSuccessActivity.LAUNCH_UN_PUBLISH(this, mOrderNumber);
            finish();
        } else if (mType == TYPE_FINISHED) {
            PaymentSuccessActivity.LAUNCH_FINISHED(this, mOrderNumber);
            finish();
        }
    }

    /**
     * Private; callers choose the type through the two public wrappers below.
     */
    private static void LAUNCH(Activity activity, String orderNumber, int type, float number) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NUMBER, number);
        activity.startActivity(intent);
    }

    /**
     * 预支付
     */
    public static void LAUNCH_UN_PUBLISH(Activity activity, String orderNumber, float number) {
        LAUNCH(activity, orderNumber, TYPE_UN_PUBLISH, number);
    }

    /**
     * 尾款
     */
    public static void LAUNCH_FINISHED(Activity activity, String orderNumber, float number) {
        LAUNCH(activity, orderNumber, TYPE_FINISHED, number);
    }
}
