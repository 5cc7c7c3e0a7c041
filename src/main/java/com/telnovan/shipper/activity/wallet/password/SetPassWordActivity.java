package com.telnovan.shipper.activity.wallet.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.event.SetUpPayPassEvent;
import com.telnovan.shipper.bean.net.NetMsgSetupPayPass;
import com.telnovan.shipper.controller.WalletController;
import com.telnovan.shipper.net.SimpleRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the first pay password of a wallet balance. The password is typed twice; on success
 * SetUpPayPassEvent is posted and the screen closes.
 */
public class SetPassWordActivity extends BaseActivity {
    private static final String KEY_BALANCE_ID = "balance_id";

    @BindView(R.id.new_pass_word)
    EditText mETNewPassWord;
    @BindView(R.id.new_pass_word_confirm)
    EditText mETConfirmPassWord;

    private long mBalanceId;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_set_pay_pass_word;
    }

    @Override
    protected String getInitTitle() {
        return "设置支付密码";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBalanceId = getIntent().getLongExtra(KEY_BALANCE_ID, 0);
    }

    @OnClick(R.id.sure)
    public void sure() {
        String newPassWord = mETNewPassWord.getText().toString().trim();
        String confirmPassWord = mETConfirmPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(newPassWord)) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_LONG).show();
            return;
        }
        if (!newPassWord.equals(confirmPassWord)) {
            Toast.makeText(this, "两次输入的支付密码必须相同", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("设置支付密码", "正在设置支付密码");
        loadingDialog.show();
        new SimpleRequest<Object>().request(this,
                WalletController.getInstance().setUpPayPass(NetMsgSetupPayPass.TYPE_SET_UP, mBalanceId, newPassWord, confirmPassWord),
                "设置支付密码失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor<Object>() {
                    @Override
                    public void execute(Object result) {
                        Toast.makeText(SetPassWordActivity.this, "设置支付密码成功", Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new SetUpPayPassEvent());
                        finish();
                    }
                });
    }

    public static void LAUNCH(Activity activity, long balanceId) {
        Intent intent = new Intent(activity, SetPassWordActivity.class);
        intent.putExtra(KEY_BALANCE_ID, balanceId);
        activity.startActivity(intent);
    }
}
