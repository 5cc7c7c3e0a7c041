/*
 * Changes the signed-in user's password. sure() reads the old, new and confirm fields and stops at
 * the first failed check with a toast. Otherwise it passes LoginController.changePassWord, a
 * fallback error text and a loading dialog to SimpleRequest.
 */
package com.telnovan.shipper.activity.personal_info;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.controller.LoginController;
import com.telnovan.shipper.net.SimpleRequest;

public class EditPassWordActivity extends BaseActivity {

    @BindView(R.id.old_pass_word)
    EditText mETOldPassWord;
    @BindView(R.id.new_pass_word)
    EditText mETNewPassWord;
    @BindView(R.id.new_pass_word_confirm)
    EditText mETConfirmPassWord;

    @Override
    protected String getInitTitle() {
        return "修改密码";
    }

    @OnClick(R.id.sure)
    public void sure() {
        // All three inputs are trimmed, so passwords are compared and sent without leading or
        // trailing spaces.
        String newPassWord = mETNewPassWord.getText().toString().trim();
        String confirmPassWord = mETConfirmPassWord.getText().toString().trim();
        String oldPassWord = mETOldPassWord.getText().toString().trim();
        if(TextUtils.isEmpty(oldPassWord)) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(newPassWord)) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the new and confirm fields are compared; for example "abc" and "abc " match after
        // trimming, while "abc" and "abd" stop here.
        if(!newPassWord.equals(confirmPassWord)) {
            Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("修改密码","正在修改密码");
        new SimpleRequest<String>().request(this,
                LoginController.getInstance().changePassWord(oldPassWord, newPassWord), "修改密码失败!请检查网络状态",
                loadingDialog,new SimpleRequest.Executor<String>() {
            // When invoked, it reports success and closes the screen; the result value is not
            // used.
            @Override
            public void execute(String result) {
                Toast.makeText(EditPassWordActivity.this, "修改密码成功", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_edit_pass_word_v2;
    }
}
