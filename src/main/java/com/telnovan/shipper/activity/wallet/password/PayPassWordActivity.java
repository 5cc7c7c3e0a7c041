package com.telnovan.shipper.activity.wallet.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.net.SimpleRequest;

import io.reactivex.Observable;

/**
 * What the screens that set and change a wallet's pay password share: the balance id they are
 * started with, the new password typed twice, and sending it with its loading dialog and toasts.
 */
public abstract class PayPassWordActivity extends BaseActivity {
    private static final String KEY_BALANCE_ID = "balance_id";

    @BindView(R.id.new_pass_word)
    EditText mETNewPassWord;
    @BindView(R.id.new_pass_word_confirm)
    EditText mETConfirmPassWord;

    protected long mBalanceId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBalanceId = getIntent().getLongExtra(KEY_BALANCE_ID, 0);
    }

    /**
     * The new password, or null after the matching toast when it is empty or the confirmation
     * differs from it.
     */
    protected String readNewPassWord(String emptyMessage, String differentMessage) {
        String newPassWord = mETNewPassWord.getText().toString().trim();
        String confirmPassWord = mETConfirmPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(newPassWord)) {
            Toast.makeText(this, emptyMessage, Toast.LENGTH_LONG).show();
            return null;
        }
        if (!newPassWord.equals(confirmPassWord)) {
            Toast.makeText(this, differentMessage, Toast.LENGTH_LONG).show();
            return null;
        }
        return newPassWord;
    }

    /**
     * Sends the request under a loading dialog named after the action (e.g. "设置支付密码"); on
     * success toasts "<action>成功", calls onPassWordSent and closes.
     */
    protected void send(Observable<? extends ControllerMessage> request, final String action) {
        final Dialog loadingDialog = getLoadingDialog(action, "正在" + action);
        loadingDialog.show();
        new SimpleRequest<Object>().request(this, request, action + "失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor<Object>() {
            @Override
            public void execute(Object result) {
                Toast.makeText(PayPassWordActivity.this, action + "成功", Toast.LENGTH_LONG).show();
                onPassWordSent();
                finish();
            }
        });
    }

    protected void onPassWordSent() {
    }

    static void LAUNCH(Activity activity, Class<? extends PayPassWordActivity> screen, long balanceId) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra(KEY_BALANCE_ID, balanceId);
        activity.startActivity(intent);
    }
}
