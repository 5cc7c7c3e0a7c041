/*
 * Resets a forgotten password by phone: getVerifyCode asks LoginController to send a code to the
 * entered number, and sure() submits the number, code and new password through SimpleRequest. A
 * one-second Timer started in init posts to mRefreshHandler, which decrements mCountDown and
 * redraws the code button. After a successful send, the button therefore counts down and refuses
 * clicks until the count reaches zero. mDisposable marks a code request in flight; it blocks
 * repeat sends and is disposed in onDestroy, where the timer is also cancelled.
 */
package com.telnovan.shipper.activity.personal_info;

import android.app.Dialog;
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
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.net.SimpleRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.phone_number)
    EditText mETPhoneNumber;
    @BindView(R.id.verify_code)
    EditText mETVerifyCode;
    @BindView(R.id.pass_word)
    EditText mETPassWord;
    @BindView(R.id.get_verify_code)
    TextView mTVVerifyCode;

    /**
     * Seconds left before another code can be requested; 0 means a request is allowed.
     */
    private int mCountDown = 0;
    private Timer mTimer;
    /**
     * The handler uses the looper of the thread that constructs the activity, so decrements and
     * view updates run there rather than on the Timer thread. Each message lowers a positive count
     * by one and redraws the label, even when the count is already 0.
     */
    private Handler mRefreshHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(mCountDown>0) {
                mCountDown--;
            }
            refreshCountDown();
            return false;
        }
    }).get());

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Cancelling any earlier timer stops a second init from leaving two timers ticking at
        // once.
        if(mTimer!=null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshHandler.sendEmptyMessage(0);
            }
        },0L,1000L);
    }

    @Override
    public void onDestroy() {
        // Stopping the timer prevents further ticks from touching the views of a destroyed
        // activity.
        if(mTimer!=null) {
            mTimer.cancel();
        }
        super.onDestroy();
        // Disposing an in-flight code request also dismisses its loading dialog through
        // doOnDispose.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected String getInitTitle() {
        String title = getIntent().getStringExtra("title");
        // Callers can supply a "title" extra; without one, a default title is used.
        return TextUtils.isEmpty(title)? "忘记密码":title;
    }

    private Disposable mDisposable = null;
    @OnClick(R.id.get_verify_code)
    public void getVerifyCode() {
        // Clicks are ignored while a send is pending or the countdown is still running.
        if(mDisposable!=null) {
            return;
        }
        if(mCountDown!=0) {
            return;
        }
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loading = getLoadingDialog("发送验证码","正在通知发送验证码");
        loading.show();
        mDisposable = LoginController.getInstance()
                .sendResetPassWordPhoneVerifyCode(phoneNumber)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(loading::dismiss)
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage controllerMessage) throws Exception {
                        // Clearing mDisposable first lets the button work again once the countdown
                        // permits.
                        mDisposable = null;
                        loading.dismiss();
                        // On success the count is set to 60; the next tick shows 59, and the label
                        // returns to its default text after about 60 ticks.
                        if(controllerMessage.isSuccess()) {
                            //倒计时
                            mCountDown = 60;
                        }else {
                            Toast.makeText(ForgetPassWordActivity.this,TextUtils.isEmpty(controllerMessage.getMessage())?
                                    "发送验证码失败!请检查网络状态":controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mDisposable = null;
                        loading.dismiss();
                        Toast.makeText(ForgetPassWordActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();

                    }
                });
    }

    @OnClick(R.id.sure)
    public void sure() {
        String phoneNumber = mETPhoneNumber.getText().toString().trim();
        String verifyCode = mETVerifyCode.getText().toString().trim();
        String passWord = mETPassWord.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("重置密码","正在重置密码");
        new SimpleRequest<String>().request(this,
                LoginController.getInstance().resetPassWord(phoneNumber,verifyCode,passWord), "重置密码失败!请检查网络状态",
                loadingDialog,new SimpleRequest.Executor<String>() {
                    @Override
                    public void execute(String result) {
                        Toast.makeText(ForgetPassWordActivity.this, "重置密码成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    private void refreshCountDown() {
        // Any positive count shows the bracketed countdown text in grey, for example 59; zero
        // restores the plain label in the primary color.
        mTVVerifyCode.setText(mCountDown<=0?getString(R.string.get_verify_code):getString(R.string.verify_code_with_brackets,mCountDown));
        mTVVerifyCode.setTextColor(mCountDown<=0?getResources().getColor(R.color.colorPrimary):Color.parseColor("#b2b2b2"));
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_forget_pass_word_v2;
    }
}
