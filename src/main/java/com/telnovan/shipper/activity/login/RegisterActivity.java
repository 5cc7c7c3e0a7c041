/*
 * Registers a new account from a phone number, a verification code sent to that number, and a
 * password typed twice. A Timer started in init ticks once a second into mRefreshHandler, which
 * counts mCountDown down and redraws the code button. A successful code request sets the count to
 * 60, and getVerifyCode ignores taps until the count is back at zero. Both network calls run on a
 * new thread and report on the main thread; their disposables are released in onDestroy along with
 * the timer. Going back always opens AccountLoginActivity rather than returning to the previous
 * screen.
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
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity
{
  @BindView(R.id.phone_number)
  EditText mETPhoneNumber;
  @BindView(R.id.verify_code)
  EditText mETVerifyCode;
  @BindView(R.id.pass_word)
  EditText mETPassWord;
  @BindView(R.id.pass_word_sure)
  EditText mETPassWordSure;
  @BindView(R.id.get_verify_code)
  TextView mTVVerifyCode;

  private Timer mTimer;

  /**
   * Seconds left before another code may be requested; 0 means the button is available. It is read
   * and written only on the main thread, by the handler and the request callbacks.
   */
  private int mCountDown = 0;

  @Override protected int getRootLayout()
  {
    return R.layout.activity_register;
  }

  @Override protected void init(Bundle savedInstanceState)
  {
    super.init(savedInstanceState);
    // 刷新倒计时
    if (mTimer != null)
    {
      mTimer.cancel();
    }
    mTimer = new Timer();
    mTimer.schedule(new TimerTask()
    {
      @Override public void run()
      {
        // The TimerTask runs on the timer's own thread, so the tick is posted to the handler
        // instead of touching views here.
        mRefreshHandler.sendEmptyMessage(0);
      }
    }, 0, 1000);
  }

  /**
   * This handler is built during field initialization on the main thread, so its callback runs on
   * the main looper and may update views. Each tick lowers a positive count by one and then
   * redraws. For example, after the count is set to 60, it reaches 0 sixty ticks later and the
   * button returns to its normal look.
   */
  private Handler mRefreshHandler = new Handler(new WeakReference<>(new Handler.Callback()
  {
    @Override public boolean handleMessage(@NonNull Message msg)
    {
      if (mCountDown > 0)
      {
        mCountDown--;
      }
      refreshCountDown();
      return false;
    }
  }).get());

  @Override public void onDestroy()
  {
    // The timer is stopped first so no further ticks are queued for a destroyed activity.
    // Disposing the requests also dismisses their dialogs through doOnDispose.
    if (mTimer != null)
    {
      mTimer.cancel();
    }
    super.onDestroy();
    if (mDisposable != null)
    {
      mDisposable.dispose();
    }
    if (mRegisterDisposable != null)
    {
      mRegisterDisposable.dispose();
    }
  }

  @OnClick(R.id.click_area_service_phone)
  public void callServicePhone()
  {
    Phone.DIAL(this, "000-00000000");
  }

  private Disposable mDisposable = null;

  private Disposable mRegisterDisposable = null;

  @OnClick(R.id.get_verify_code)
  public void getVerifyCode()
  {
    // A non-null mDisposable means a request is still in flight, and a non-zero count means the
    // cooldown is running; in either case the tap is dropped.
    if (mDisposable != null || mCountDown != 0)
    {
      return;
    }
    String phoneNumber = mETPhoneNumber.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNumber))
    {
      Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    Dialog dialog = getLoadingDialog("发送验证码", "正在通知发送验证码");
    dialog.show();
    // The result is delivered by posting to the main thread, which is busy running this method, so
    // this assignment always completes before either callback clears mDisposable.
    mDisposable =
      LoginController.getInstance().sendPhoneVerifyCode(phoneNumber).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread()).doOnDispose(dialog::dismiss).subscribe(new Consumer<ControllerMessage>()
      {
        @Override public void accept(ControllerMessage controllerMessage) throws Exception
        {
          mDisposable = null;
          dialog.dismiss();
          if (controllerMessage.isSuccess())
          {
            // The cooldown starts here rather than on the tap, so after a failed request the user
            // can retry at once.
            mCountDown = 60;
            return;
          }
          Toast.makeText(RegisterActivity.this,
            TextUtils.isEmpty(controllerMessage.getMessage()) ? "发送验证码失败!请检查网络状态" : controllerMessage.getMessage(),
            Toast.LENGTH_LONG).show();
        }
      }, new Consumer<Throwable>()
      {
        @Override public void accept(Throwable throwable) throws Exception
        {
          mDisposable = null;
          dialog.dismiss();
          Toast.makeText(RegisterActivity.this, "发送验证码失败!请检查网络状态", Toast.LENGTH_LONG).show();
        }
      });
  }

  @OnClick(R.id.verify_code_login)
  public void register()
  {
    String phoneNumber = mETPhoneNumber.getText().toString().trim();
    String verifyCode = mETVerifyCode.getText().toString().trim();
    String passWord = mETPassWord.getText().toString().trim();
    String passWordSure = mETPassWordSure.getText().toString().trim();

    if (TextUtils.isEmpty(phoneNumber))
    {
      Toast.makeText(this, "电话不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    if (TextUtils.isEmpty(verifyCode))
    {
      Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    if (TextUtils.isEmpty(passWord))
    {
      Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    if (TextUtils.isEmpty(passWordSure))
    {
      Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    if (!passWord.equals(passWordSure))
    {
      Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG).show();
      return;
    }
    Dialog dialog = getLoadingDialog("注册", "正在注册");
    dialog.show();
    mRegisterDisposable = LoginController.getInstance().register("", passWord, phoneNumber, verifyCode).subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread()).doOnDispose(dialog::dismiss).subscribe(new Consumer<ControllerMessage>()
    {
      @Override public void accept(ControllerMessage controllerMessage) throws Exception
      {
        dialog.dismiss();
        if (controllerMessage.isSuccess())
        {
          // On success the user goes straight to MainActivity, and this screen is removed from the
          // back stack.
          startActivity(new Intent(RegisterActivity.this, MainActivity.class));
          finish();
          return;
        }
        Toast.makeText(RegisterActivity.this,
          TextUtils.isEmpty(controllerMessage.getMessage()) ? "注册失败!请检查网络状态" : controllerMessage.getMessage(),
          Toast.LENGTH_LONG).show();
      }
    }, new Consumer<Throwable>()
    {
      @Override public void accept(Throwable throwable) throws Exception
      {
        dialog.dismiss();
        Toast.makeText(RegisterActivity.this, "注册失败!请检查网络状态", Toast.LENGTH_LONG).show();
      }
    });
  }

  @Override public void onBackPressed()
  {
    clickBack();
  }

  @Override protected void clickBack()
  {
    startActivity(new Intent(this, AccountLoginActivity.class));
    finish();
  }

  private void refreshCountDown()
  {
    // While counting, the label comes from verify_code_with_brackets filled with the seconds left
    // (for example 42) and is drawn in gray on the gray background. At 0 or below it shows the
    // plain get_verify_code label in the primary color on the green background.
    mTVVerifyCode.setText(
      mCountDown <= 0 ? getString(R.string.get_verify_code) : getString(R.string.verify_code_with_brackets, mCountDown));
    mTVVerifyCode.setTextColor(mCountDown <= 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#b2b2b2"));
    mTVVerifyCode.setBackgroundResource(mCountDown <= 0 ? R.drawable.button_corner_radius_green_with_border : R.drawable.button_corner_radius_gray_with_border);
  }
}
