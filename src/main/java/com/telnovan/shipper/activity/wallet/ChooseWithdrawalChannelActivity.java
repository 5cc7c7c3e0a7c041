/*
 * Picks the withdrawal payout channel, with WeChat as the single handled option, and returns the
 * channel plus the user's WeChat openid and nickname as an activity result. The click starts a
 * WeChat login. When the screen resumes, onResume looks for an auth response in the static
 * WXEntryActivity.resp and exchanges its code for WXUserInfo. If that works, it sets RESULT_OK and
 * finishes. Callers read the three values back with the PARSE_ methods.
 */
package com.telnovan.shipper.activity.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.WXUserInfo;
import com.telnovan.shipper.controller.PayController;
import com.telnovan.shipper.controller.UserInfoController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.DialogUtil;
import com.telnovan.shipper.utils.WeChatUtils;
import com.telnovan.shipper.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class ChooseWithdrawalChannelActivity extends BaseActivity {

    private static final String KEY_DATA = "data";
    private static final String KEY_DATA_OPENID = "openid";
    private static final String KEY_DATA_NICK_NAME = "nickname";

    @OnClick(R.id.click_area_wechat_pay)
    public void wechatPay() {
        // Only starts the login with a fixed app id string; the outcome is picked up in onResume
        // once the user returns.
        WeChatUtils.LOGIN(this, "WECHAT_APP_ID");
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_withdrawal_channel_v2;
    }

    @Override
    protected String getInitTitle() {
        return "选择到账方式";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a send-auth response is consumed; a response of any other type stays in the static
        // field.
        if (WXEntryActivity.resp != null) {
            if (WXEntryActivity.resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                final String code = ((SendAuth.Resp)(WXEntryActivity.resp)).code;
                // Cleared before the request, so a later onResume does not exchange the same code
                // a second time.
                WXEntryActivity.resp = null;

                final Dialog loadingDialog = DialogUtil.getLoadingDialog(this, "获取微信用户信息", "正在获取微信用户信息");
                loadingDialog.show();

                // The observable, a failure text and the loading dialog go to SimpleRequest; the
                // executor receives the user info, and a null result shows a toast and keeps the
                // screen open.
                new SimpleRequest<WXUserInfo>().request(this, UserInfoController.getInstance().getWXUserInfo(code),
                        "获取微信用户信息失败!", loadingDialog, new SimpleRequest.Executor<WXUserInfo>() {
                    @Override
                    public void execute(WXUserInfo userInfo) {
                        if (userInfo != null) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_DATA, PayController.CHANNEL_WECHAT);
                            intent.putExtra(KEY_DATA_OPENID, userInfo.openid);
                            intent.putExtra(KEY_DATA_NICK_NAME, userInfo.nickname);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(ChooseWithdrawalChannelActivity.this, "获取微信用户信息失败!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Each PARSE_ method returns null when the intent is null or lacks its key, e.g. when the
     * screen was left without finishing the login.
     */
    public static String PARSE_CHANEL(Intent data) {
        if (data != null && data.hasExtra(KEY_DATA)) {
            return data.getStringExtra(KEY_DATA);
        } else {
            return null;
        }
    }

    public static String PARSE_NICK_NAME(Intent data) {
        if (data != null && data.hasExtra(KEY_DATA_NICK_NAME)) {
            return data.getStringExtra(KEY_DATA_NICK_NAME);
        } else {
            return null;
        }
    }

    public static String PARSE_OPENID(Intent data) {
        if (data != null && data.hasExtra(KEY_DATA_OPENID)) {
            return data.getStringExtra(KEY_DATA_OPENID);
        } else {
            return null;
        }
    }

    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseWithdrawalChannelActivity.class), requestCode);
    }
}
