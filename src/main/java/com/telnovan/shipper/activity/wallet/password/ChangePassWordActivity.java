package com.telnovan.shipper.activity.wallet.password;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.net.NetMsgSetupPayPass;
import com.telnovan.shipper.controller.WalletController;

/**
 * Changes the pay password of a wallet balance. The old password is required and the new one is
 * typed twice; the screen closes on success.
 */
public class ChangePassWordActivity extends PayPassWordActivity {

    @BindView(R.id.old_pass_word)
    EditText mETOldPassWord;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_change_pay_pass_word;
    }

    @Override
    protected String getInitTitle() {
        return "修改支付密码";
    }

    @OnClick(R.id.sure)
    public void sure() {
        String oldPassWord = mETOldPassWord.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassWord)) {
            Toast.makeText(this, "请输入原支付密码", Toast.LENGTH_LONG).show();
            return;
        }
        String newPassWord = readNewPassWord("请输入新支付密码", "新密码与确认密码必须相同");
        if (newPassWord == null) {
            return;
        }
        // The confirmation equals the new password once readNewPassWord has passed it.
        send(WalletController.getInstance().changePayPass(NetMsgSetupPayPass.TYPE_CHANGE, mBalanceId, oldPassWord, newPassWord, newPassWord), "修改支付密码");
    }

    public static void LAUNCH(Activity activity, long balanceId) {
        LAUNCH(activity, ChangePassWordActivity.class, balanceId);
    }
}
