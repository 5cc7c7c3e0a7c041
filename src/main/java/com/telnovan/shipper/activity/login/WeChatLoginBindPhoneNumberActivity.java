/*
 * Lets a user who signed in through WeChat bind a phone number and then enter the app. A
 * one-second Timer started in init posts to a main-thread Handler, which decrements mCountDown and
 * repaints the get-code button. A successful code request sets the countdown to 60; it ticks down
 * to 0 and the button returns to its normal look. Binding sends the phone and code, and on success
 * requests the user info before opening MainActivity and closing this screen. One loading dialog
 * covers both requests, and the timer is cancelled in onDestroy.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.MainActivity;
import com.telnovan.shipper.activity.WebActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.BindPhoneNumberResult;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.controller.AppController;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.controller.UserInfoController;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * After a WeChat login without a bound phone: binds a phone number with an SMS code, then fetches
 * the user info and opens the main screen.
 */
public class WeChatLoginBindPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.user_name)
    EditText mETPhoneNumber;

    @BindView(R.id.verify_code)
    EditText mETVerifyCode;

    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    /**
     * Created in init and cancelled in onDestroy; its thread only posts messages.
     */
    private Timer mTimer;

    /**
     * Seconds until another code may be requested; 0 means the button is active.
     */
    private int mCountDown = 0;

    /**
     * Created with the activity on the main thread, so the callback runs on the main looper and
     * may touch views. It stops at 0, so ticks after the countdown ends only repaint.
     */
    private Handler mRefreshHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mCountDown > 0) {
                mCountDown--;
            }
            refreshCountDown();
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    }).get());

    /**
     * Non-null while a code request is in flight, which blocks a second request.
     */
    private Disposable mDisposable = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cancels any timer left by an earlier init, so only one ticks.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The first tick runs at once, then one every 1000 ms; each tick only posts message 0,
        // never touching views from the timer thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_we_chat_login_bind_phone_number;
    }

    @Override
    protected String getInitTitle() {
        return "绑定手机号";
    }

    /**
     * Marks this login screen as open while a page it opens (an agreement) covers it, so back from
     * that page returns here; the login screen that opened this one clears the mark as it closes,
     * after this one has started. Closing this one clears it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppController.IS_LOGIN_ACTIVITY_RUNNING = !isFinishing();
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.server_agreement)
    public void goToUserAgreement() {
        WebActivity.LAUNCH(this, getString(R.string.service_agreement), "http://open.files.example/agreement/user_agreement.html");
    }

    @OnClick(R.id.privacy_agreement)
    public void goToPrivacyAgreement() {
        WebActivity.LAUNCH(this, getString(R.string.privacy_agreement), "http://open.files.example/agreement/user_privacy_policy.html");
    }

    @OnClick(R.id.click_area_service_phone)
    public void callServicePhone() {
        Phone.DIAL(this, "021-00000000");
    }

    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // Ignored while a request is pending or the countdown is running, so after a successful
        // send the next one waits for the countdown to reach 0.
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
                    // Cleared first, so a failed send can be retried at once.
                    mDisposable = null;
                    loading.dismiss();
                    if (objectControllerMessage.isSuccess()) {
                        // Starts the 60-second lockout; the next tick shows 59.
                        mCountDown = 60;
                    } else {
                        // Shows the server's message when it has one, else a generic network text.
                        Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, TextUtils.isEmpty(objectControllerMessage.getMessage()) ? "发送验证码失败!请检查网络状态" : objectControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mDisposable = null;
                    loading.dismiss();
                    Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @OnClick(R.id.verify_code_login)
    public void bindPhoneNumber() {
        // Both fields are trimmed and must be non-empty before any request is made.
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
        Dialog loading = getLoadingDialog("绑定手机号", "正在绑定手机号");
        loading.show();
        LoginController.getInstance().bindPhoneNumber(phoneNumber, verifyCode).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<BindPhoneNumberResult>>() {
            @Override
            public void accept(ControllerMessage<BindPhoneNumberResult> bindResult) throws Exception {
                if (bindResult.isSuccess()) {
                    // The token returned by the binding is saved by the controller, so the user
                    // info request below already runs with it.
                    UserInfoController.getInstance().getUserInfo().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<UserInfo>>() {
                        @Override
                        public void accept(ControllerMessage<UserInfo> userInfoControllerMessage) throws Exception {
                            // Any reply, success or not, opens the main screen; only a thrown
                            // error keeps the user here, with the dialog closed.
                            loading.dismiss();
                            startActivity(new Intent(WeChatLoginBindPhoneNumberActivity.this, MainActivity.class));
                            // finish removes this screen, so back from MainActivity does not
                            // return to binding.
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loading.dismiss();
                            Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, "获取用户信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // A refused binding dismisses the dialog here, since no second request
                    // follows.
                    loading.dismiss();
                    Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, TextUtils.isEmpty(bindResult.getMessage()) ? "绑定手机号失败!请检查网络状态" : bindResult.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                loading.dismiss();
                Toast.makeText(WeChatLoginBindPhoneNumberActivity.this, "绑定手机号失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void refreshCountDown() {
        // With mCountDown at 12 the label is the bracketed format filled with 12; at 0 or below it
        // is the plain get-code text.
        mTVVerifyCode.setText(mCountDown <= 0 ? getString(R.string.get_verify_code) : getString(R.string.verify_code_with_brackets, mCountDown));
        // Gray text and a gray border during the countdown; primary-colored text and a green
        // border once it ends.
        mTVVerifyCode.setTextColor(this.mCountDown <= 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#b2b2b2"));
        mTVVerifyCode.setBackgroundResource(this.mCountDown <= 0 ? R.drawable.button_corner_radius_green_with_border : R.drawable.button_corner_radius_gray_with_border);
    }
}
