/*
 * Shows the wallet balance for a balance id passed at launch, and opens the bill list, recharge
 * and withdrawal screens. init reads the id and pay-password flag from the launch intent and
 * closes the screen when no id is present. loadData then fetches MyBalanceInfo off the main
 * thread, and bindData writes its balance into the TextView. The withdrawal and recharge clicks
 * check the pay-password flag and real-name status first, and withdrawal also needs the loaded
 * info. A RechargeWithdrawalEvent received on the main thread changes the loaded balance in place
 * instead of reloading it.
 */
package com.telnovan.shipper.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.personal_info.PersonalInfoActivity;
import com.telnovan.shipper.activity.wallet.bill.BillListActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.MyBalanceInfo;
import com.telnovan.shipper.bean.event.RechargeWithdrawalEvent;
import com.telnovan.shipper.controller.UserInfoController;
import com.telnovan.shipper.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceActivity extends BaseActivity {

    /**
     * These keys serve both as launch-intent extra keys (written by LAUNCH, read by init) and as
     * saved-state keys, so the same names carry the values through recreation.
     */
    public static final String KEY_BALANCE_ID = "balance";
    public static final String KEY_HAS_PAY_PASS = "has_pay_pass";

    @BindView(R.id.balance)
    TextView mTVBalance;

    private long mBalanceId;
    /**
     * Null until loadData succeeds; withdrawal and the event handler do nothing while it is null.
     */
    private MyBalanceInfo mBalanceInfo;

    // 默认为true，为false时提示先设置支付密码
    private boolean mHasPayPass = true;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_balance_v2;
    }

    @Override
    protected String getInitTitle() {
        return "我的余额";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // On a fresh start the values come from the launch intent; on recreation this method
        // leaves the fields as they stand, so they must already hold the values read in
        // getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mBalanceId = getIntent().getLongExtra(KEY_BALANCE_ID, 0);
            // A launch without this extra yields false, so withdrawal would show the
            // set-pay-password toast.
            mHasPayPass = getIntent().getBooleanExtra(KEY_HAS_PAY_PASS, false);
        }

        // getLongExtra falls back to 0, so a launch with no id, or an id of 0, closes the screen
        // before any request is made.
        if (mBalanceId == 0) {
            finish();
            return;
        }

        loadData();
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mBalanceId = savedInstanceState.getLong(KEY_BALANCE_ID);
        mHasPayPass = savedInstanceState.getBoolean(KEY_HAS_PAY_PASS, false);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putLong(KEY_BALANCE_ID, mBalanceId);
        outState.putBoolean(KEY_HAS_PAY_PASS, mHasPayPass);
    }

    @Override
    protected String getTitleButtonText() {
        return "账单";
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BalanceActivity.this, BillListActivity.class);
                startActivity(intent);
            }
        };
    }

    /**
     * Checks run in order: pay password, then real-name status from stored user info, then loaded
     * balance; the last fails silently, so a tap before loadData completes does nothing.
     */
    @OnClick(R.id.cash_withdrawal)
    public void withdrawal() {
        if (!mHasPayPass) {
            Toast.makeText(this, "请先设置支付密码!", Toast.LENGTH_LONG).show();
            return;
        }

        if (!UserInfoController.getInstance().getUserInfoFromSp().isRealPersonAuth()) {
            Toast.makeText(this, "提现前请先进行实名认证!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PersonalInfoActivity.class));
            return;
        }

        if (mBalanceInfo != null) {
            WithdrawalActivity.LAUNCH(this, mBalanceInfo.balance);
        }
    }

    /**
     * Only real-name status gates recharge; the pay-password flag is not checked here.
     */
    @OnClick(R.id.recharge)
    public void recharge() {
        if (!UserInfoController.getInstance().getUserInfoFromSp().isRealPersonAuth()) {
            Toast.makeText(this, "充值前请先进行实名认证!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PersonalInfoActivity.class));
            return;
        }
        
        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * Adds the event amount to the cached balance and redraws, e.g. a loaded 50 plus an event of
     * 20 shows 70 with no new request; events arriving before the load succeeds are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeWithdrawalEvent(RechargeWithdrawalEvent event) {
        if (mBalanceInfo != null) {
            mBalanceInfo.balance += event.amount;
            bindData();
        }
    }

    /**
     * A failed message and a thrown error both show the same network toast and leave the balance
     * text unchanged.
     */
    private void loadData() {
        WalletController
                .getInstance()
                .getMyBalanceInfo(mBalanceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<MyBalanceInfo>>() {
                    @Override
                    public void accept(ControllerMessage<MyBalanceInfo> message) throws Exception {
                        if (message.isSuccess()) {
                            mBalanceInfo = message.getObject();
                            bindData();
                        } else {
                            Toast.makeText(BalanceActivity.this, "获取余额信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Toast.makeText(BalanceActivity.this, "获取余额信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Callers must ensure mBalanceInfo is non-null; the balance is shown in its plain string form
     * with no formatting.
     */
    private void bindData() {
        mTVBalance.setText(mBalanceInfo.balance + "");
    }

    /**
     * Packs both values under the keys init reads, so init never falls back to its defaults.
     */
    public static void LAUNCH(Activity activity, long balanceId, boolean hasPayPass) {
        Intent intent = new Intent(activity, BalanceActivity.class);
        intent.putExtra(KEY_HAS_PAY_PASS, hasPayPass);
        intent.putExtra(KEY_BALANCE_ID, balanceId);
        activity.startActivity(intent);
    }

}
