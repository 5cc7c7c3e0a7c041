/*
 * An entry login screen that starts WeChat authorization, opens the agreement pages and the
 * service phone, and switches to the other login screens. While it exists, it raises
 * AppController.IS_LOGIN_ACTIVITY_RUNNING. The WeChat answer does not come back to this class
 * directly: it is left in the static WXEntryActivity.resp. When the screen returns to the front,
 * onResume picks it up, exchanges the code for a login, and routes to MainActivity or to phone
 * binding.
 */
package com.telnovan.shipper.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class V2LoginActivity extends BaseActivity
{
  @Override protected int getRootLayout()
  {
    return R.layout.activity_login_v2;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The flag is set after super.onCreate and cleared after super.onDestroy, so it covers the
    // activity's lifetime.
    AppController.IS_LOGIN_ACTIVITY_RUNNING = true;
  }

  @Override protected boolean doLogoutLogic()
  {
    return false;
  }

  @Override protected void onDestroy()
  {
    super.onDestroy();
    AppController.IS_LOGIN_ACTIVITY_RUNNING = false;
  }

  @OnClick(R.id.server_agreement)
  public void goToUserAgreement()
  {
    WebActivity.LAUNCH(this, getString(R.string.service_agreement),
      "http://files.example/agreement/user_agreement.html");
  }

  @OnClick(R.id.click_area_service_phone)
  public void callServicePhone()
  {
    Phone.DIAL(this, "000-00000000");
  }

  @OnClick(R.id.privacy_agreement)
  public void goToPrivacyAgreement()
  {
    WebActivity.LAUNCH(this, getString(R.string.privacy_agreement),
      "http://files.example/agreement/user_privacy_policy.html");
  }

  @OnClick(R.id.verify_code_login)
  public void weChatLogin()
  {
    // This only starts authorization; the result is handled in onResume.
    WeChatUtils.LOGIN(this, "YOUR_WECHAT_APP_ID");
  }

  @OnClick(R.id.account_login)
  public void goToVerifyCodeLogin()
  {
    startActivity(new Intent(this, LoginActivity.class));
    finish();
  }

  @OnClick(R.id.we_chat_login)
  public void goToAccountLogin()
  {
    startActivity(new Intent(this, AccountLoginActivity.class));
    finish();
  }

  @Override protected void onResume()
  {
    super.onResume();
    // The type check comes before the cast because resp may hold a response of another kind.
    // Clearing resp right away means each response is handled once, even if onResume runs again.
    if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH)
    {
      String code = ((SendAuth.Resp) WXEntryActivity.resp).code;
      WXEntryActivity.resp = null;
      // One dialog spans both requests and is dismissed on every path that ends the flow.
      Dialog dialog = getLoadingDialog("微信登录", "正在登录");
      dialog.show();
      LoginController.getInstance().weChatLogin(code).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<LoginResult>>()
      {
        @Override public void accept(ControllerMessage<LoginResult> loginResult) throws Exception
        {
          if (loginResult.isSuccess())
          {
            // When a phone is already bound, the user info is loaded before MainActivity opens;
            // only an error from that call keeps the user on this screen.
            if (loginResult.getObject().phoneBound)
            {
              UserInfoController.getInstance().getUserInfo().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<UserInfo>>()
              {
                @Override public void accept(ControllerMessage<UserInfo> userInfoControllerMessage) throws Exception
                {
                  dialog.dismiss();
                  startActivity(new Intent(V2LoginActivity.this, MainActivity.class));
                  finish();
                }
              }, new Consumer<Throwable>()
              {
                @Override public void accept(Throwable throwable) throws Exception
                {
                  dialog.dismiss();
                  Toast.makeText(V2LoginActivity.this, "微信登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
                }
              });
            }
            else if (!loginResult.getObject().phoneBound)
            {
              dialog.dismiss();
              startActivity(new Intent(V2LoginActivity.this, WeChatLoginBindPhoneNumberActivity.class));
              finish();
            }
          }
          else
          {
            // The server's message is shown when there is one; otherwise a fixed network-failure
            // text is shown.
            dialog.dismiss();
            Toast.makeText(V2LoginActivity.this,
              TextUtils.isEmpty(loginResult.getMessage()) ? "微信登录失败!请检查网络状态" : loginResult.getMessage(),
              Toast.LENGTH_LONG).show();
          }
        }
      }, new Consumer<Throwable>()
      {
        @Override public void accept(Throwable throwable) throws Exception
        {
          dialog.dismiss();
          Toast.makeText(V2LoginActivity.this, "微信登录失败!请检查网络状态", Toast.LENGTH_LONG).show();
        }
      });
    }
  }
}
