/*
 * Lets the user change their display nickname: init pre-fills the text field from the user info
 * cached by UserInfoController, cancel closes the screen, and complete validates the trimmed text
 * and sends it through updateUserNickName. The request runs on a new thread and its results are
 * observed on the main thread. There the loading dialog is dismissed, and the screen either
 * finishes on success or stays open with a toast.
 */
package com.telnovan.shipper.activity.personal_info;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.controller.UserInfoController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.nick_name)
    EditText mETNickName;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // When no cached user info is available, the field is left blank.
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        if(userInfo != null) {
            mETNickName.setText(userInfo.userName);
        }
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.edit_nickname);
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.finish)
    public void complete() {
        // Trimming means input such as "  Bob " is sent as "Bob", while input made only of spaces
        // becomes empty and is rejected below without any request.
        String nickName = mETNickName.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("修改昵称","正在修改昵称");
        loadingDialog.show();
        UserInfoController.getInstance().updateUserNickName(nickName)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage controllerMessage) throws Exception {
                        loadingDialog.dismiss();
                        // A failed result keeps the screen open; the server's message is shown
                        // when present, otherwise a fixed network-failure text.
                        if(controllerMessage.isSuccess()) {
                            finish();
                        }else {
                            Toast.makeText(EditNickNameActivity.this,
                                    TextUtils.isEmpty(controllerMessage.getMessage())?"修改昵称失败!请检查网络状态":controllerMessage.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown by the request arrive here instead of in the result
                        // consumer, so the dialog has to be dismissed in both paths.
                        loadingDialog.dismiss();
                        Toast.makeText(EditNickNameActivity.this, "修改昵称失败!请检查网络状态",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_edit_nick_name_v2;
    }
}
