/*
 * Asks for the pay password, checks it with the server through WalletController, and ends with
 * that password as the result. sure validates the input, shows the loading dialog and sends the
 * check. Only the success path sets RESULT_OK and finishes, and PARSE_DATA reads the password back
 * on the caller's side.
 */
package com.telnovan.shipper.activity.wallet.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.controller.WalletController;
import com.telnovan.shipper.net.SimpleRequest;

/**
 * Asks for the pay password and checks it with the server. Only a password the server accepts is
 * returned, with RESULT_OK, in the "data" extra; read it with PARSE_DATA.
 */
public class CheckPayPassActivity extends BaseActivity {
    /**
     * Written by LAUNCH_FOR_RESULT and read by getInitTitle.
     */
    private static final String KEY_TITLE = "title";
    /**
     * Written in sure's success path and read by PARSE_DATA.
     */
    private static final String KEY_DATA = "data";

    @BindView(R.id.pass_word)
    EditText mETPassWord;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_check_pay_pass;
    }

    @Override
    protected String getInitTitle() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A null or empty title falls back to the default prompt.
        return TextUtils.isEmpty(title) ? "请输入支付密码" : title;
    }

    @OnClick(R.id.sure)
    public void sure() {
        // Final so the success callback can return the same trimmed text that was checked.
        final String passWord = mETPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_LONG).show();
            return;
        }
        // Handed to SimpleRequest with the request.
        final Dialog loadingDialog = getLoadingDialog("校验支付密码", "正在校验支付密码");
        loadingDialog.show();
        // The executor runs only when the check succeeds, so only an accepted password is ever
        // returned.
        new SimpleRequest<Object>().request(this, WalletController.getInstance().checkPayPass(passWord),
                "校验支付密码失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor<Object>() {
                    @Override
                    public void execute(Object result) {
                        Intent intent = new Intent();
                        intent.putExtra(KEY_DATA, passWord);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Returns null when there is no result intent or it has no password.
     */
    public static String PARSE_DATA(Intent data) {
        // The hasExtra check tells a missing password apart from a cancelled screen's null intent.
        if (data != null && data.hasExtra(KEY_DATA)) {
            return data.getStringExtra(KEY_DATA);
        } else {
            return null;
        }
    }

    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, CheckPayPassActivity.class);
        // A null title is allowed, and getInitTitle then uses the default.
        intent.putExtra(KEY_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
