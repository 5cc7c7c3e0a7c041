/*
 * Runs a phone-number login screen where the user requests an SMS verification code and logs in
 * with it, or comes back from a WeChat authorization to log in that way. A Timer started in init
 * posts to mRefreshHandler once a second. Each tick lowers mCountDown toward zero and redraws the
 * get-code button, so the button shows a countdown after a code is sent and its default look
 * otherwise. Each network call goes through LoginController on a new thread, with its result
 * observed on the main thread behind a loading dialog that both callbacks dismiss. The login
 * result's binding flags decide whether the activity opens the main screen, the phone-binding
 * screen or the password-binding screen, and then finishes itself.
 */
package com.telnovan.shipper.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.MainActivity;
import com.telnovan.shipper.activity.WebActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.LoginResult;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.controller.AppController;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.controller.UserInfoController;
import com.telnovan.shipper.utils.Phone;
import com.telnovan.shipper.utils.WeChatUtils;
import com.telnovan.shipper.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class LoginActivity extends BaseActivity {

    @BindView(R.id.user_name)
    EditText mETPhoneNumber;

    @BindView(R.id.verify_code)
    EditText mETVerifyCode;

    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    @BindView(R.id.view_img_main_logo)
    ImageView mIVMainLogo;

    /**
     * Only one timer is kept: init cancels any earlier one before replacing it, and onDestroy
     * cancels it.
     */
    private Timer mTimer;

    /**
     * Seconds left before another code may be requested; 0 means a request is allowed. It is set
     * to 60 only after a successful send, and each tick lowers it without going below 0.
     */
    private int mCountDown = 0;

    // Ticks once per second: decrements the verify code countdown and refreshes the button
    private Handler mRefreshHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The refresh runs on every tick, even at 0, so the button keeps its default look
            // while no countdown is active.
            if (mCountDown > 0) {
                mCountDown--;
            }
            refreshCountDown();
            return false;
        }
    }).get());

    /**
     * Non-null only while a send-code request is in flight. getVerifyCode checks it to block a
     * second request, and both of that request's callbacks reset it to null.
     */
    private Disposable mDisposable = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cancelling first keeps a repeated init from leaving two timers running, which would make
        // the countdown drop two seconds per second.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The task starts at once and then repeats every 1000 ms on the timer's own thread. It
        // only posts a message, so the view updates run on the handler's thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set here and cleared in onDestroy, so it is true only while this screen
        // exists.
        AppController.IS_LOGIN_ACTIVITY_RUNNING = true;
    }

    @Override
    protected boolean doLogoutLogic() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 1 is the WeChat auth response
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) WXEntryActivity.resp).code;
            // The static response is cleared before the request starts, so a later onResume cannot
            // send the same authorization code twice.
            WXEntryActivity.resp = null;
            Dialog loading = getLoadingDialog("微信登录", "正在登录");
            loading.show();
            LoginController.getInstance().weChatLogin(code).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<LoginResult>>() {
                @Override
                public void accept(ControllerMessage<LoginResult> loginResultControllerMessage) throws Exception {
                    if (loginResultControllerMessage.isSuccess()) {
                        // If both the phone and the account are bound, the user info is fetched
                        // before the main screen opens. The success callback opens the main screen
                        // as soon as that call emits, without checking the message's success flag.
                        if (loginResultControllerMessage.getObject().phoneBound && loginResultControllerMessage.getObject().accountBound) {
                            UserInfoController.getInstance().getUserInfo().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<UserInfo>>() {
                                @Override
                                public void accept(ControllerMessage<UserInfo> userInfoControllerMessage) throws Exception {
                                    loading.dismiss();
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    loading.dismiss();
                                    Toast.makeText(LoginActivity.this, "微信登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else if (!loginResultControllerMessage.getObject().phoneBound) {
                            loading.dismiss();
                            startActivity(new Intent(LoginActivity.this, WeChatLoginBindPhoneNumberActivity.class));
                            finish();
                        } else if (!loginResultControllerMessage.getObject().accountBound) {
                            loading.dismiss();
                            startActivity(new Intent(LoginActivity.this, BindPassWordActivity.class));
                            finish();
                        }
                    } else {
                        loading.dismiss();
                        // A non-empty server message is shown. Otherwise a fixed fallback text is
                        // shown.
                        Toast.makeText(LoginActivity.this, TextUtils.isEmpty(loginResultControllerMessage.getMessage()) ? "微信登录失败!请检查网络状态" : loginResultControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loading.dismiss();
                    Toast.makeText(LoginActivity.this, "微信登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before teardown so no further ticks are scheduled to redraw the
        // button after destroy.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
        AppController.IS_LOGIN_ACTIVITY_RUNNING = false;
    }

    @OnClick(R.id.server_agreement)
    public void goToUserAgreement() {
        WebActivity.LAUNCH(this, getString(R.string.service_agreement), "http://open.files.example/agreement/user_agreement.html");
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "021-00000000");
    }

    @OnClick(R.id.privacy_agreement)
    public void goToPrivacyAgreement() {
        WebActivity.LAUNCH(this, getString(R.string.privacy_agreement), "http://open.files.example/agreement/user_privacy_policy.html");
    }

    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // A click is silently ignored while a request is pending or a countdown is running. For
        // example, 10 seconds after a successful send, mCountDown is 50 and nothing happens.
        if (mDisposable == null && mCountDown == 0) {
            String phoneNumber = mETPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            Dialog loading = getLoadingDialog("发送验证码", "正在通知发送验证码");
            loading.show();
            mDisposable = LoginController.getInstance().sendPhoneVerifyCode(phoneNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
                @Override
                public void accept(ControllerMessage objectControllerMessage) throws Exception {
                    // The guard is cleared first, so the user can request again after a failure
                    // without waiting.
                    mDisposable = null;
                    loading.dismiss();
                    if (objectControllerMessage.isSuccess()) {
                        // With 60 here, the next tick shows 59, and the button becomes clickable
                        // again after about 60 ticks.
                        mCountDown = 60;
                    } else {
                        Toast.makeText(LoginActivity.this, TextUtils.isEmpty(objectControllerMessage.getMessage()) ? "发送验证码失败!请检查网络状态" : objectControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mDisposable = null;
                    loading.dismiss();
                    Toast.makeText(LoginActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @OnClick(R.id.verify_code_login)
    public void verifyCodeLogin() {
        // Both inputs are trimmed, so an input of only spaces counts as empty and is rejected
        // below.
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        String verifyCode = mETVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        Dialog loading = getLoadingDialog("登录", "正在登录");
        loading.show();
        LoginController.getInstance().phoneLogin(phoneNumber, verifyCode).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<LoginResult>>() {
            @Override
            public void accept(ControllerMessage<LoginResult> loginResultControllerMessage) throws Exception {
                loading.dismiss();
                if (loginResultControllerMessage.isSuccess()) {
                    // Phone login checks only accountBound, because a phone number was just used
                    // to log in. Unlike the WeChat path, it opens the main screen without fetching
                    // user info first.
                    if (loginResultControllerMessage.getObject().accountBound) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(LoginActivity.this, BindPassWordActivity.class));
                        finish();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, TextUtils.isEmpty(loginResultControllerMessage.getMessage()) ? "登录失败!请检查网络状态" : loginResultControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loading.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.account_login)
    public void goToAccountLogin() {
        // The navigation handlers all finish this screen, so pressing back does not return to it.
        startActivity(new Intent(this, AccountLoginActivity.class));
        finish();
    }

    @OnClick(R.id.register)
    public void goToRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    @OnClick(R.id.we_chat_login)
    public void weChatLogin() {
        // This only starts the WeChat authorization. Its result arrives through
        // WXEntryActivity.resp and is handled in onResume.
        WeChatUtils.LOGIN(this, "YOUR_WECHAT_APP_ID");
    }

    private void refreshCountDown() {
        // At 0 or below, the button shows the plain label in the primary color with a green
        // border. Otherwise it shows the remaining seconds, such as 42, in gray with a gray
        // border.
        mTVVerifyCode.setText(mCountDown <= 0 ? getString(R.string.get_verify_code) : getString(R.string.verify_code_with_brackets, mCountDown));
        mTVVerifyCode.setTextColor(this.mCountDown <= 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#b2b2b2"));
        mTVVerifyCode.setBackgroundResource(this.mCountDown <= 0 ? R.drawable.button_corner_radius_green_with_border : R.drawable.button_corner_radius_gray_with_border);
    }
}
