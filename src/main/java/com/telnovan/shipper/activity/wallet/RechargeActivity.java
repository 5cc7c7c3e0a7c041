/*
 * Runs a recharge. The user picks a channel through ChooseChannelActivity, enters an amount and
 * confirms; the screen then fetches a payment payload from WalletController and hands it to
 * Pingpp. The Pingpp result comes back to onActivityResult, where a client-side success is checked
 * again with PayController.isChargePaySuccess, using the ppp id taken from that payload. Only a
 * confirmed result posts a RechargeWithdrawalEvent carrying the amount and closes the screen, so
 * the balance screen can add it. mChannel, mAmount and mPPPId carry state between these steps.
 */
package com.telnovan.shipper.activity.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.event.RechargeWithdrawalEvent;
import com.telnovan.shipper.controller.PayController;
import com.telnovan.shipper.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity {

    private static final int REQUEST_CODE_CHOOSE_PAY_CHANNEL = 100;
    private static final String KEY_PPP_ID = "pppId";
    private static final String KEY_AMOUNT = "amount";

    @BindView(R.id.recharge_amount)
    EditText mETAmount;
    @BindView(R.id.pay_channel)
    TextView mTVPayChannel;
    @BindView(R.id.img_pay_channel)
    ImageView mIVPayChannel;

    /**
     * Empty until a channel is returned; confirm refuses to go on while it is empty or null.
     */
    private String mChannel = "";
    private float mAmount = 0.0f;
    /**
     * Empty until recharge info arrives; payment results are ignored while it is empty.
     */
    private String mPPPId = "";

    /**
     * Held so the result callbacks can dispose the status subscription once they have run.
     */
    private Disposable mDisposable;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_PAY_CHANNEL && resultCode == RESULT_OK && data != null) {
            // PARSE_CHANEL may return null, which leaves the labels unchanged; confirm treats null
            // as empty, so it still blocks confirm.
            mChannel = ChooseChannelActivity.PARSE_CHANEL(data);
            if (mChannel != null) {
                // Any channel other than WeChat is labelled as Alipay.
                mTVPayChannel.setText(mChannel.equals(PayController.CHANNEL_WECHAT) ? R.string.wechat_pay : R.string.alipay_pay);
                mIVPayChannel.setImageResource(mChannel.equals(PayController.CHANNEL_WECHAT) ? R.drawable.ic_wechat_pay
                        : R.drawable.ic_alipay);
            }
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && !TextUtils.isEmpty(mPPPId)) {
            // The Pingpp result alone is not taken as final; the server is asked whether the
            // charge with this ppp id was paid.
            if (data.getExtras().getString("pay_result").equals("success")) {
                final Dialog loadingDialog = getLoadingDialog("获取支付结果", "获取服务器支付结果");
                loadingDialog.show();

                mDisposable = PayController
                        .getInstance()
                        .isChargePaySuccess(mPPPId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ControllerMessage>() {
                            @Override
                            public void accept(ControllerMessage message) throws Exception {
                                loadingDialog.dismiss();

                                // Delivery is posted to the main thread after onActivityResult
                                // returns, so mDisposable is already assigned here; the check
                                // still guards against null.
                                if (mDisposable != null && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }

                                if (message.isSuccess()) {
                                    // BalanceActivity adds this amount to its shown balance, e.g.
                                    // a confirmed 12.5 raises it by 12.5.
                                    EventBus.getDefault().post(new RechargeWithdrawalEvent(mAmount));
                                    finish();
                                } else {
                                    // The server's message is preferred; the network text is used
                                    // only when that message is empty.
                                    Toast.makeText(RechargeActivity.this, TextUtils.isEmpty(message.getMessage()) ?
                                            "查询支付结果失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                loadingDialog.dismiss();

                                if (mDisposable != null && !mDisposable.isDisposed()) {
                                    mDisposable.dispose();
                                }

                                Toast.makeText(RechargeActivity.this, "查询支付结果失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                // Every non-success pay_result ends here; extra_msg is shown when present,
                // otherwise error_msg.
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Toast.makeText(this, TextUtils.isEmpty(extraMsg) ? errorMsg : extraMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // The ppp id and amount are restored so a payment result delivered after recreation still
        // passes the check in onActivityResult and posts the amount paid.
        mPPPId = savedInstanceState.getString(KEY_PPP_ID);
        mAmount = savedInstanceState.getFloat(KEY_AMOUNT);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        // mChannel is not saved, so after recreation it is back to the empty string and must be
        // chosen again before confirm passes.
        outState.putString(KEY_PPP_ID, mPPPId);
        outState.putFloat(KEY_AMOUNT, mAmount);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_recharge_v2;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.recharge);
    }

    @OnClick(R.id.click_area_choose_recharge_way)
    public void choosePayChannel() {
        // The choice comes back in onActivityResult under REQUEST_CODE_CHOOSE_PAY_CHANNEL.
        ChooseChannelActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_PAY_CHANNEL);
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Validation order: empty amount, then missing channel, then an amount that is no number,
        // then a parsed amount of 0 or less. Each failure shows a toast and stops.
        String inputAmount = mETAmount.getText().toString().trim();

        if (TextUtils.isEmpty(inputAmount)) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(mChannel)) {
            Toast.makeText(this, "请选择充值渠道", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // Sets the field that the dialog text and the event use later; an input of "abc" is
            // rejected by the catch.
            mAmount = Float.parseFloat(inputAmount);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_LONG).show();
            return;
        }

        if (mAmount <= 0.0f) {
            Toast.makeText(this, "充值金额必须大于0", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog shows Float's string form, so an input of 10 reads as 10.0.
        this.getConfirmDialog("确认充值", "确认充值 " + mAmount + " 元吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The loading dialog is dismissed in both the success and the error callback.
                final Dialog loadingDialog = getLoadingDialog("正在充值", "正在获取充值信息");
                loadingDialog.show();

                WalletController
                        .getInstance()
                        .getRechargeInfo(mChannel, mAmount)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ControllerMessage<String>>() {
                            @Override
                            public void accept(ControllerMessage<String> message) throws Exception {
                                loadingDialog.dismiss();

                                if (message.isSuccess()) {
                                    // The ppp id is stored before Pingpp starts, so it is already
                                    // set when the payment result reaches onActivityResult and
                                    // passes the non-empty check there.
                                    mPPPId = PayController.getInstance().getPPPIdFromPaymentInformation(message.getObject());
                                    Pingpp.createPayment(RechargeActivity.this, message.getObject());
                                } else {
                                    Toast.makeText(RechargeActivity.this, TextUtils.isEmpty(message.getMessage()) ?
                                            "获取充值信息失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                loadingDialog.dismiss();

                                Toast.makeText(RechargeActivity.this, "获取充值信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog; mAmount keeps the parsed value until the next
                // confirm.
                dialog.dismiss();
            }
        }).show();
    }

}
