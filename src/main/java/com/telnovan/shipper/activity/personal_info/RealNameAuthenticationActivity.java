/*
 * A form for real-name authentication: the user enters a name and an ID number, ticks an agreement
 * box, and submits them to realNameValidation. Checks run in order (name, ID, agreement), and the
 * first one that fails shows a toast and stops. The activity closes only when the server reports
 * success.
 */
package com.telnovan.shipper.activity.personal_info;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.UserInfoController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class RealNameAuthenticationActivity extends BaseActivity {
    @Override
    protected int getRootLayout() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.identity_authentication);
    }

    @BindView(R.id.name)
    EditText mETName;

    @BindView(R.id.id)
    EditText mETId;

    @BindView(R.id.agreement_check)
    CheckBox mCBAgreement;

    @OnClick({R.id.view_lbl_agreement_part_one, R.id.view_lbl_agreement_part_two})
    public void checkAgreement(){
        // Tapping either agreement label flips the checkbox, so the label text works like part of
        // the box.
        mCBAgreement.setChecked(!mCBAgreement.isChecked());
    }

    @OnClick(R.id.begin_validation)
    public void startValidation(){
        // Input is trimmed, so a value of only spaces counts as empty and is rejected below.
        String name = mETName.getText().toString().trim();
        String id = mETId.getText().toString().trim();
        boolean agreement = mCBAgreement.isChecked();

        if(TextUtils.isEmpty(name)){
            Toast.makeText(RealNameAuthenticationActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(id)){
            Toast.makeText(RealNameAuthenticationActivity.this, "请输入身份证号", Toast.LENGTH_LONG).show();
            return;
        }
        if(!agreement){
            Toast.makeText(RealNameAuthenticationActivity.this, "请选择同意协议", Toast.LENGTH_LONG).show();
            return;
        }

        final Dialog dialog = getLoadingDialog("实名认证", "正在实名认证");
        dialog.show();
        // The request runs on a new thread and its result comes back on the main thread; the
        // dialog is dismissed on both paths.
        UserInfoController.getInstance().realNameValidation(name, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
            @Override
            public void accept(ControllerMessage message) throws Exception {
                dialog.dismiss();
                if(!message.isSuccess()){
                    // On failure the activity stays open with the input kept, showing the server's
                    // message or else the fixed network text.
                    Toast.makeText(RealNameAuthenticationActivity.this, TextUtils.isEmpty(message.getMessage())?"实名认证失败!请检查网络状态":message.getMessage(), Toast.LENGTH_LONG).show();
                }
                else{
                    RealNameAuthenticationActivity.this.finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dialog.dismiss();
                Toast.makeText(RealNameAuthenticationActivity.this, "实名认证失败!请检查网络状态", Toast.LENGTH_LONG).show();
            }
        });
    }
}
