/*
 * Username-and-password login screen. login trims both fields and passes them to check, which
 * returns the first validation message or an empty string. Only an empty result sends the request
 * through LoginController on a new thread, with the answer handled on the main thread. Success
 * opens MainActivity and closes this screen. A failed reply shows the server's message and an
 * error shows a network notice. Other taps open agreement pages in WebActivity, dial the service
 * line or open password recovery.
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
import com.telnovan.shipper.activity.WebActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.personal_info.ForgetPassWordActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.AppController;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AccountLoginActivity extends BaseActivity {
    @BindView(R.id.user_name)
    EditText mETUserName;
    @BindView(R.id.password)
    EditText mETPassWord;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_account_login_1;
    }

    /**
     * Marks this login screen as open while a page it opens (an agreement) covers it, so back from
     * that page returns here; the login screen that opened this one clears the mark as it closes,
     * after this one has started. Closing this one clears it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // For example, pausing because an agreement page opened leaves the flag true, while
        // pausing during finish() sets it false.
        AppController.IS_LOGIN_ACTIVITY_RUNNING = !isFinishing();
    }

    @OnClick(R.id.server_agreement)
    public void goToUserAgreement() {
        WebActivity.LAUNCH(this, getString(R.string.service_agreement),
                "http://files.shipper.example/agreement/user_agreement.html");
    }

    @OnClick(R.id.privacy_agreement)
    public void goToPrivacyAgreement() {
        WebActivity.LAUNCH(this, getString(R.string.privacy_agreement),
                "http://files.shipper.example/agreement/user_privacy_policy.html");
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        // Dials the same fixed service number as the customer service screen.
        Phone.DIAL(this, "000-00000000");
    }

    @OnClick(R.id.forget_pass_word)
    public void forgetPassWord() {
        startActivity(new Intent(this, ForgetPassWordActivity.class));
    }

    @OnClick(R.id.verify_code_login)
    public void login() {
        // Both values are trimmed, so a password padded with spaces is sent without them and a
        // spaces-only entry fails the check.
        String userName = mETUserName.getText().toString().trim();
        String passWord = mETPassWord.getText().toString().trim();
        String checkMsg = check(userName, passWord);
        // An empty result from check means both fields passed; a non-empty one is the text to
        // show.
        if (!TextUtils.isEmpty(checkMsg)) {
            Toast.makeText(this, checkMsg, Toast.LENGTH_LONG).show();
        } else {
            final Dialog loading = getLoadingDialog("登录", "正在登录中...");
            loading.show();
            LoginController.getInstance().accountLogin(userName, passWord)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage result) throws Exception {
                            loading.dismiss();
                            if (result.isSuccess()) {
                                // On success, MainActivity is started and finish removes the login
                                // screen, so back from the main screen does not return here.
                                startActivity(new Intent(AccountLoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                // The failure text is the server's message as it is; unlike the
                                // complaint screen, there is no fallback when it is empty.
                                Toast.makeText(AccountLoginActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            loading.dismiss();
                            Toast.makeText(AccountLoginActivity.this, "登录失败!请检查网络", Toast.LENGTH_LONG).show();
                        }
                    });
        }

    }

    /**
     * Back, by key or title bar, always goes to LoginActivity instead of the previous screen and
     * finishes this one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void clickBack() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * The username is checked before the password, so when both are blank only the username
     * message is returned. For example, ("", "") yields the username prompt, ("a", "") the
     * password prompt and ("a", "x") an empty string.
     */
    private String check(String userName, String passWord) {
        if (TextUtils.isEmpty(userName)) {
            return "用户名不能为空";
        } else if (TextUtils.isEmpty(passWord)) {
            return "密码不能为空";
        }

        return "";
    }
}
