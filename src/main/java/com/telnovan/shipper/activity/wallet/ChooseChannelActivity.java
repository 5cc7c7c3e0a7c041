/*
 * Lets the user pick a recharge channel and hands it back to the caller as an activity result.
 * Each option click stores its PayController channel constant under KEY_DATA, sets RESULT_OK and
 * finishes, and the caller reads the value back with PARSE_CHANEL.
 */
package com.telnovan.shipper.activity.wallet;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.controller.PayController;

public class ChooseChannelActivity extends BaseActivity {

    private static final String KEY_DATA = "data";

    @OnClick(R.id.click_area_wechat_pay)
    public void wechatPay() {
        Intent intent = new Intent();
        intent.putExtra(KEY_DATA, PayController.CHANNEL_WECHAT);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.click_area_alipay_pay)
    public void aplipay() {
        Intent intent = new Intent();
        intent.putExtra(KEY_DATA, PayController.CHANNEL_ALIPAY);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_channel_v2;
    }

    @Override
    protected String getInitTitle() {
        return "选择充值方式";
    }

    public static String PARSE_CHANEL(Intent data) {
        // Returns null when the screen was left without a choice, since then no data intent or
        // extra is set.
        if (data != null && data.hasExtra(KEY_DATA)) {
            return data.getStringExtra(KEY_DATA);
        } else {
            return null;
        }
    }

    /**
     * The caller must match the same request code in its onActivityResult; RechargeActivity uses
     * 100.
     */
    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseChannelActivity.class), requestCode);
    }

}
