/*
 * Shows the user's wallet balance, fetched in the background from WalletController, and leads to
 * balance details, the bill list and pay password setup. loadData stores the fetched MyWalletInfo
 * in mMyWalletInfo, and bindData writes its balance to the screen. Every action that needs the
 * wallet does nothing while that field is null. EventBus events keep the shown balance and
 * password flag in step with other screens without refetching. The password flow goes through
 * ConfirmActivity, and its OK result picks between changing and setting the password.
 */
package com.telnovan.shipper.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.ConfirmActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.wallet.bill.BillListActivity;
import com.telnovan.shipper.activity.wallet.password.ChangePassWordActivity;
import com.telnovan.shipper.activity.wallet.password.SetPassWordActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.MyWalletInfo;
import com.telnovan.shipper.bean.event.RechargeWithdrawalEvent;
import com.telnovan.shipper.bean.event.SetUpPayPassEvent;
import com.telnovan.shipper.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {
    private static final String KEY_WALLET_INFO = "wallet_info"; //MyWalletInfo

    /**
     * Matched in onActivityResult; a result with any other request code is ignored there.
     */
    private static final int REQUEST_CODE_CONFIRM = 100;

    @BindView(R.id.money)
    TextView mTVMoney;
    @BindView(R.id.point)
    TextView mTVPoint;
    @BindView(R.id.card_ticket)
    TextView mTVCardTicket;

    /**
     * The pending wallet request; it is disposed in onDestroy and before each new request.
     */
    Disposable mDisposable;
    /**
     * Null until the first successful load or a restore from saved state; holds balance, balanceId
     * and existPayPassword.
     */
    MyWalletInfo mMyWalletInfo;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_wallet_v2;
    }

    @Override
    protected String getInitTitle() {
        return "钱包";
    }

    @Override
    protected void initView() {
        super.initView();
        loadData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both initView and init call loadData, and loadData disposes a request that is still
        // running, so only the later request can deliver its result.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if loadData never ran; disposing stops a late result from touching views after
        // destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONFIRM) {
            if (resultCode == RESULT_OK) {
                // Reached only after the user accepted ConfirmActivity; existPayPassword then
                // decides whether an existing password is changed or a new one is set.
                if (mMyWalletInfo != null) {
                    if (mMyWalletInfo.existPayPassword) {
                        ChangePassWordActivity.LAUNCH(this, mMyWalletInfo.balanceId);
                    } else {
                        SetPassWordActivity.LAUNCH(this, mMyWalletInfo.balanceId);
                    }
                }
            }
        }
    }

    @Override
    protected String getTitleButtonText() {
        return "账单";
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Restores the wallet so the screen's actions keep working before a fresh load arrives.
        mMyWalletInfo = savedInstanceState.getParcelable(KEY_WALLET_INFO);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putParcelable(KEY_WALLET_INFO, mMyWalletInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeWithdrawalEvent(RechargeWithdrawalEvent event) {
        if (mMyWalletInfo != null) {
            // The event carries a signed amount, and WithdrawalActivity posts the negated
            // withdrawn sum, so a balance of 50 with an event of -20 becomes 30 without a new
            // request.
            mMyWalletInfo.balance += event.amount;
            bindData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUpPayPassEvent(SetUpPayPassEvent event){
        if (  mMyWalletInfo != null) {
            // Flips the flag so the next password tap offers a change instead of a first setup.
            mMyWalletInfo.existPayPassword = true;
            bindData();
        }
    }

    @OnClick(R.id.money)
    public void goToBalance() {
        // Ignored until the wallet has loaded, since the balance screen needs balanceId.
        if (mMyWalletInfo == null) {
            return;
        }
        BalanceActivity.LAUNCH(this, mMyWalletInfo.balanceId, mMyWalletInfo.existPayPassword);
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WalletActivity.this, BillListActivity.class));
            }
        };
    }

    @OnClick({R.id.click_area_password})
    public void confirmChangePassWord() {
        if (mMyWalletInfo != null) {
            // The title passed to ConfirmActivity depends on whether a pay password already
            // exists; the answer comes back in onActivityResult under REQUEST_CODE_CONFIRM.
            ConfirmActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CONFIRM, mMyWalletInfo.existPayPassword ? "修改支付密码" : "设置支付密码");
        }
    }

    @OnClick(R.id.click_area_bankcard)
    public void goToBankCardList() {
        //暂时关闭
        Toast.makeText(this, "该功能暂时关闭,马上回来", Toast.LENGTH_LONG).show();
    }

    private void loadData() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // The placeholder stays until a result arrives; on failure only a toast is shown and this
        // text is not replaced.
        mTVMoney.setText("正在获取余额");
        // The request runs on a new thread and its result is delivered on the main thread, so both
        // consumers may touch views.
        mDisposable = WalletController.getInstance().getMyWalletInfo().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<MyWalletInfo>>() {
                    @Override
                    public void accept(ControllerMessage<MyWalletInfo> msg) throws Exception {
                        // A reply that reports success but carries no object counts as a failure,
                        // so mMyWalletInfo is never overwritten with null here.
                        if (msg.isSuccess() && msg.getObject() != null) {
                            mMyWalletInfo = msg.getObject();
                            bindData();
                        } else {
                            Toast.makeText(WalletActivity.this, "获取钱包详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Toast.makeText(WalletActivity.this, "获取钱包详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void bindData() {
        // Appending an empty string gives the balance's default string form; only the balance is
        // shown, and the point and card ticket views are left untouched.
        mTVMoney.setText(mMyWalletInfo.balance + "");
    }
}
