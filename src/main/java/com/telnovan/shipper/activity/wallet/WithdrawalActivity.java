/*
 * Lets the user withdraw part of the wallet balance to WeChat. The balance arrives through the
 * intent extra set by LAUNCH. The user picks a channel in ChooseWithdrawalChannelActivity, enters
 * an amount that confirm validates, accepts a dialog and enters a pay password in
 * CheckPayPassActivity. Both screens return their results through onActivityResult, and the
 * password result starts the transfer with the stored open id and amount. On success it posts a
 * RechargeWithdrawalEvent with the negated amount and closes.
 */
package com.telnovan.shipper.activity.wallet;

import android.app.Activity;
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

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.wallet.password.CheckPayPassActivity;
import com.telnovan.shipper.bean.event.RechargeWithdrawalEvent;
import com.telnovan.shipper.controller.PayController;
import com.telnovan.shipper.controller.WalletController;
import com.telnovan.shipper.net.SimpleRequest;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalActivity extends BaseActivity {
    /**
     * Each sub-screen has its own code so onActivityResult can tell the channel result from the
     * password result.
     */
    private static final int REQUEST_CODE_CHOOSE_BANK_CARD = 100;
    private static final int REQUEST_CODE_INPUT_PAY_PASS = 200;
    private static final int REQUEST_CODE_CHOOSE_WITHDRAWAL_CHANNEL = 300;

    private static final String KEY_BALANCE = "balance";
    private static final String KEY_PPP_ID = "pppId";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_OPEN_ID = "open_id";

    @BindView(R.id.pay_channel)
    TextView mTVPayChannel;
    @BindView(R.id.pay_channel_desc)
    TextView mTVPayChannelDesc;
    @BindView(R.id.img_pay_channel)
    ImageView mIVPayChannel;
    @BindView(R.id.recharge_amount)
    EditText mETAmount;
    @BindView(R.id.balance_desc)
    TextView mTVDesc;

    private Disposable mDisposable;

    /**
     * Upper limit for a withdrawal, taken from the intent extra or from saved state.
     */
    private float mBalance = 0;
    /**
     * Set by confirm and read later by the transfer, after the password screen returns.
     */
    private float mAmount = 0;
    /**
     * Empty until a channel is chosen; confirm refuses to go on while it is empty.
     */
    private String mChannel = "";

    /**
     * WeChat identity from the channel chooser, sent as the transfer target.
     */
    private String mOpenId = "";
    private String mWeChatNickName = "";

    @Override
    protected int getRootLayout() {
        return R.layout.activity_withdrawal_v2;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.cash_withdrawal);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On a fresh start the balance comes from the extra, or 0 if it is missing; otherwise
        // mBalance keeps the value restored from saved state.
        if (savedInstanceState == null) {
            mBalance = getIntent().getFloatExtra(KEY_BALANCE, 0);
        }
        mTVDesc.setText(String.format(getString(R.string.balance_with_replace), mBalance));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_WITHDRAWAL_CHANNEL && resultCode == RESULT_OK) {
            // The chooser's result supplies the channel, the open id and the display nickname
            // together.
            mChannel = ChooseWithdrawalChannelActivity.PARSE_CHANEL(data);
            mOpenId = ChooseWithdrawalChannelActivity.PARSE_OPENID(data);
            mWeChatNickName = ChooseWithdrawalChannelActivity.PARSE_NICK_NAME(data);
            refreshWithdrawalChannel();
        } else if (requestCode == REQUEST_CODE_INPUT_PAY_PASS && resultCode == RESULT_OK) {
            // The dialog is handed to SimpleRequest along with the failure message.
            final Dialog dialog = getLoadingDialog("正在提现", "正在获取提现信息");
            dialog.show();
            String payPassWord = CheckPayPassActivity.PARSE_DATA(data);
            new SimpleRequest<Object>().request(this,
                    WalletController.getInstance().transferToWx(mOpenId, mAmount, payPassWord)
                    , "微信提现失败!", dialog, new SimpleRequest.Executor<Object>() {
                        @Override
                        public void execute(Object data) {
                            Toast.makeText(WithdrawalActivity.this, "微信提现成功!", Toast.LENGTH_LONG).show();
                            // Negated so listeners subtract it: withdrawing 20 posts -20.
                            EventBus.getDefault().post(new RechargeWithdrawalEvent(-mAmount));
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mBalance = savedInstanceState.getFloat(KEY_BALANCE);
        // The transfer started by the pay password result needs these after recreation.
        mAmount = savedInstanceState.getFloat(KEY_AMOUNT);
        mOpenId = savedInstanceState.getString(KEY_OPEN_ID);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putFloat(KEY_BALANCE, mBalance);
        outState.putFloat(KEY_AMOUNT, mAmount);
        outState.putString(KEY_OPEN_ID, mOpenId);
    }

    @OnClick(R.id.click_area_choose_recharge_way)
    public void chooseWithdrawalChannel() {
        ChooseWithdrawalChannelActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_WITHDRAWAL_CHANNEL);
    }

    @OnClick(R.id.balance_desc_all)
    public void balanceAll() {
        // String.valueOf on a float gives "100.0" for 100 and "12.5" for 12.5; confirm parses that
        // text back.
        mETAmount.setText(String.valueOf(mBalance));
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        String amount = mETAmount.getText().toString().trim();
        // Checks run in this order: empty amount, no channel, an amount that is no number,
        // non-positive amount, amount above the balance. The first failure shows its toast and
        // stops.
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(mChannel)) {
            Toast.makeText(this, "请选择提现方式", Toast.LENGTH_LONG).show();
            return;
        }
        // mAmount is parsed before it is validated, so an amount rejected below still replaces the
        // previous value.
        try {
            mAmount = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入正确的提现金额", Toast.LENGTH_LONG).show();
            return;
        }
        if (mAmount <= 0) {
            Toast.makeText(this, "提现金额必须大于0", Toast.LENGTH_LONG).show();
            return;
        }
        // With a balance of 50, an amount of 50.01 is rejected but 50 exactly is accepted.
        if (mAmount > mBalance) {
            Toast.makeText(this, "提现金额不能大于钱包余额", Toast.LENGTH_LONG).show();
            return;
        }
        // Nothing is sent yet: the positive button only opens the pay password screen, and the
        // transfer starts when that screen's result returns.
        getConfirmDialog("确认提现", "确认提现 " + mAmount + " 元吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CheckPayPassActivity.LAUNCH_FOR_RESULT(WithdrawalActivity.this, REQUEST_CODE_INPUT_PAY_PASS, "请输入支付密码");
            }
        }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    private void refreshWithdrawalChannel() {
        // Only the WeChat channel updates the views; any other channel leaves them as they were.
        if (mChannel == null) {
            return;
        }
        if (mChannel.equals(PayController.CHANNEL_WECHAT)) {
            mTVPayChannel.setText("微信支付");
            mIVPayChannel.setImageResource(R.drawable.ic_wechat_pay);
            mTVPayChannelDesc.setText(mWeChatNickName);
        }
    }

    public static void LAUNCH(Activity activity, float balance) {
        // The balance travels as a float extra under KEY_BALANCE and is read back in init.
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra(KEY_BALANCE, balance);
        activity.startActivity(intent);
    }
}
