package com.telnovan.shipper.activity.wallet.password;

import android.app.Activity;

import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.event.SetUpPayPassEvent;
import com.telnovan.shipper.bean.net.NetMsgSetupPayPass;
import com.telnovan.shipper.controller.WalletController;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the first pay password of a wallet balance. The password is typed twice; on success
 * SetUpPayPassEvent is posted and the screen closes.
 */
public class SetPassWordActivity extends PayPassWordActivity {

    @Override
    protected int getRootLayout() {
        return R.layout.activity_set_pay_pass_word;
    }

    @Override
    protected String getInitTitle() {
        return "设置支付密码";
    }

    @OnClick(R.id.sure)
    public void sure() {
        String newPassWord = readNewPassWord("请输入支付密码", "两次输入的支付密码必须相同");
        if (newPassWord == null) {
            return;
        }
        // The confirmation equals the new password once readNewPassWord has passed it.
        send(WalletController.getInstance().setUpPayPass(NetMsgSetupPayPass.TYPE_SET_UP, mBalanceId, newPassWord, newPassWord), "设置支付密码");
    }

    @Override
    protected void onPassWordSent() {
        EventBus.getDefault().post(new SetUpPayPassEvent());
    }

    public static void LAUNCH(Activity activity, long balanceId) {
        LAUNCH(activity, SetPassWordActivity.class, balanceId);
    }
}
