/*
 * Shows the confirmation page after an order is published, putting the order number from the
 * launching intent or saved state into its message. Continue opens a fresh V2PlaceOrderActivity
 * and closes this page. View fetches the order's detail off the main thread; on success it opens
 * the matching detail screen through OrderUtils and closes this page, otherwise it shows a toast.
 * The running request is kept so onDestroy can dispose it, which also dismisses its loading
 * dialog.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.OrderUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description 下单成功页面
 */
public class PlaceOrderSuccessActivity extends BaseActivity {

    @BindView(R.id.content)
    TextView mTVContent;

    /**
     * Starts empty so the message is skipped rather than filled in; getStringExtra or the saved
     * bundle can still set it to null, which TextUtils.isEmpty also treats as empty.
     */
    private String mOrderNumber = "";

    /**
     * The order detail request still running, dropped with its loading dialog when the page goes.
     */
    private Disposable mDisposable;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_place_order_success;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only the first creation reads the intent; on recreation the number comes from the bundle
        // that putValueToSaveInstance wrote.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mOrderNumber = intent.getStringExtra(KEY_ORDER_NUMBER);
        }
        if (!TextUtils.isEmpty(mOrderNumber)) {
            // For order number 123 the placeholder is replaced with 123, and the newline splits
            // the message onto two lines.
            mTVContent.setText("已完成订单{orderNumber}的发布\n订单进入竞价模式".replace("{orderNumber}", mOrderNumber));
        }
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {
        startActivity(new Intent(PlaceOrderSuccessActivity.this, V2PlaceOrderActivity.class));
        // Finishing keeps back navigation from the new order form from returning to this success
        // page.
        finish();
    }

    @OnClick(R.id.view_order)
    public void viewOrder() {
        final Dialog loadingDialog = getLoadingDialog("获取订单详情", "正在获取订单详情");
        loadingDialog.show();
        // The request runs on a new thread and its result is delivered on the main thread, where
        // the dialog and toasts must be touched.
        mDisposable = OrderController.getInstance().getOrderDetail(mOrderNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(loadingDialog::dismiss)
                .subscribe(new Consumer<ControllerMessage<OrderDetail>>() {
                    @Override
                    public void accept(ControllerMessage<OrderDetail> message) throws Exception {
                        // Dismissed first in both branches so the dialog does not outlive the
                        // navigation or the error toast.
                        loadingDialog.dismiss();
                        if (message.isSuccess()) {
                            OrderDetail detail = message.getObject();
                            // The detail screen is chosen from the response's payStatus and state,
                            // and the order number passed on is the one from the response.
                            OrderUtils.GO_TO_ORDER_DETAIL(PlaceOrderSuccessActivity.this,
                                    detail.payStatus, detail.state, detail.orderNumber);
                            PlaceOrderSuccessActivity.this.finish();
                        } else {
                            // A response that reports failure gets the same toast as a thrown
                            // error.
                            Toast.makeText(PlaceOrderSuccessActivity.this, "获取订单详情失败!请检查订单状态", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(PlaceOrderSuccessActivity.this, "获取订单详情失败!请检查订单状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Disposing stops the callbacks from acting on a destroyed activity, and doOnDispose
            // then closes the loading dialog.
            mDisposable.dispose();
        }
    }

    /**
     * One key serves both the launch intent and the saved instance bundle.
     */
    private static final String KEY_ORDER_NUMBER = "order_number";

    /**
     * Entry point for callers: puts the order number under KEY_ORDER_NUMBER so init can read it on
     * first creation.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, PlaceOrderSuccessActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

    @Override
    protected String getInitTitle() {
        return "发布成功";
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
    }
}
