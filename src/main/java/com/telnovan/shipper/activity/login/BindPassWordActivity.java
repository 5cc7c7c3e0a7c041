/*
 * Password-setting screen: it takes a new password and its confirmation and checks that both are
 * non-empty and equal. It then sends the password through LoginController.bindPassWord via
 * SimpleRequest with a loading dialog. Success sets mIsBindSuccess and moves to MainActivity,
 * while back goes to LoginActivity. onDestroy clears the stored token unless the bind succeeded,
 * so leaving without setting a password does not keep the session.
 */
package com.telnovan.shipper.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.MainActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.Phone;

public class BindPassWordActivity extends BaseActivity {

    @BindView(R.id.user_name)
    EditText mETNewPassWord;
    @BindView(R.id.pass_word)
    EditText mETConfirmPassWord;
    /**
     * Set only inside the success callback; onDestroy reads it to decide whether the token is
     * kept.
     */
    private boolean mIsBindSuccess = false;

    @OnClick(R.id.verify_code_login)
    public void sure() {
        String newPassWord = mETNewPassWord.getText().toString().trim();
        String confirmPassWord = mETConfirmPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(newPassWord)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPassWord)) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        // Compared after trimming, so entries that differ only by surrounding spaces count as
        // equal.
        if (!newPassWord.equals(confirmPassWord)) {
            Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog is handed to SimpleRequest along with the failure text and the success
        // callback.
        Dialog progress = getLoadingDialog("设置密码", "正在设置密码");

        new SimpleRequest<>().request(this, LoginController.getInstance().bindPassWord(newPassWord),
                "绑定密码失败!请检查网络状态", progress, new SimpleRequest.Executor() {
                    @Override
                    public void execute(Object result) {
                        // Set before finish so that onDestroy, which follows finish, sees the
                        // success and keeps the token.
                        mIsBindSuccess = true;
                        BindPassWordActivity.this.startActivity(new Intent(BindPassWordActivity.this, MainActivity.class));
                        BindPassWordActivity.this.finish();

                    }
                });
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    public void clickBack() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "000-00000000");
    }

    @Override
    protected void onDestroy() {
        if (!mIsBindSuccess) {
            LoginController.getInstance().clearToken();
        }

        super.onDestroy();
    }

    @Override
    protected String getInitTitle() {
        return "设置密码";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_bind_password;
    }
}
