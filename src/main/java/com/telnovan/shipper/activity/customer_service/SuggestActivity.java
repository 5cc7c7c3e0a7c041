/*
 * Complaint and suggestion form: it reads an order number and complaint text and requires the
 * text. It then posts both through CustomerServiceController while a loading dialog shows. The
 * request runs on a new thread and its result comes back on the main thread. Success closes the
 * screen and failure shows a toast.
 */
package com.telnovan.shipper.activity.customer_service;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.controller.CustomerServiceController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 投诉与建议
 */

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.order_number)
    EditText mETOrderNumber;
    @BindView(R.id.content)
    EditText mETContent;

    @Override
    protected String getInitTitle() {
        return getString(R.string.complaint_suggestions);
    }

    @OnClick(R.id.post)
    public void postSuggest() {
        // Text is trimmed first, so input made only of spaces counts as empty and stops the post
        // here.
        String content = mETContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入投诉内容", Toast.LENGTH_LONG).show();
            return;
        }
        // The order number is optional: an empty string is sent as it is.
        String orderNumber = mETOrderNumber.getText().toString().trim();
        final Dialog loading = getLoadingDialog("投诉", "正在上传投诉");
        loading.show();
        CustomerServiceController.getInstance().postComplain(orderNumber, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage message) throws Exception {
                        // The dialog is dismissed first on the result path, as on the error path,
                        // so it does not stay up after a reply.
                        loading.dismiss();
                        if (message.isSuccess()) {
                            finish();
                        } else {
                            // A reply with no message falls back to the same network-failure text
                            // the error path shows.
                            Toast.makeText(SuggestActivity.this, TextUtils.isEmpty(message.getMessage()) ? "上传投诉信息失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        loading.dismiss();
                        Toast.makeText(SuggestActivity.this, "上传投诉信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_suggest_v2;
    }
}
