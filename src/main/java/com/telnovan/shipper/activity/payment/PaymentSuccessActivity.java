/*
 * Confirms a finished payment for one order and offers two exits. continueOrder just closes the
 * screen; viewOrder fetches the order detail and opens the matching detail screen through
 * OrderUtils. The order number and type come from the launch intent or the saved state. The type
 * is kept and saved, but the text shown depends only on the order number. The detail request is
 * held in mDisposable and disposed of in onDestroy.
 */
package com.telnovan.shipper.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

public class PaymentSuccessActivity extends BaseActivity {
    private static final String KEY_ORDER_NUMBER = "order_number";
    private static final String KEY_TYPE = "type";
    public static final int TYPE_UN_PUBLISH = 0;
    public static final int TYPE_FINISHED = 1;
    /**
     * Set by LAUNCH_PLACE_SUCCESS; no code here branches on it.
     */
    public static final int TYPE_PLACE_ORDER = 2;

    private int mType = TYPE_UN_PUBLISH;
    private String mOrderNumber = "";

    private Disposable mDisposable;

    @BindView(R.id.content)
    TextView mTVDesc;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_payment_success_v2;
    }

    @Override
    protected String getInitTitle() {
        return "支付成功";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Intent extras are read only on a fresh start; a recreated activity keeps the fields read
        // back by getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
            mType = getIntent().getIntExtra(KEY_TYPE, TYPE_UN_PUBLISH);
        }
        mTVDesc.setText(getDesc());
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
        mType = savedInstanceState.getInt(KEY_TYPE);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
        outState.putInt(KEY_TYPE, mType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing also triggers doOnDispose, which closes the loading dialog if the request is
        // still running when the screen goes away.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @OnClick(R.id.continue_order)
    public void continueOrder() {
        finish();
    }

    @OnClick(R.id.view_order)
    public void viewOrder() {
        final Dialog loading = getLoadingDialog("获取订单详情", "正在获取订单详情");
        loading.show();
        mDisposable = OrderController.getInstance()
                       .getOrderDetail(mOrderNumber)
                       .subscribeOn(Schedulers.newThread())
                       .observeOn(AndroidSchedulers.mainThread())
                       .doOnDispose(loading::dismiss)
                       .subscribe(new Consumer<ControllerMessage<OrderDetail>>() {
                           @Override
                           public void accept(ControllerMessage<OrderDetail> detailControllerMessage) throws Exception {
                               loading.dismiss();
                               if (detailControllerMessage.isSuccess()) {
                                   OrderDetail orderDetail = detailControllerMessage.getObject();
                                   // Payment status, state and order number decide which detail
                                   // screen opens. This screen closes only on success, so after a
                                   // failure the user stays here and can retry.
                                   OrderUtils.GO_TO_ORDER_DETAIL(PaymentSuccessActivity.this, orderDetail.payStatus, orderDetail.state, orderDetail.orderNumber);
                                   finish();
                               } else {
                                   Toast.makeText(PaymentSuccessActivity.this, "获取订单详情失败!请检查订单状态", Toast.LENGTH_LONG).show();
                               }
                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                               loading.dismiss();
                               Toast.makeText(PaymentSuccessActivity.this, "获取订单详情失败!请检查订单状态", Toast.LENGTH_LONG).show();
                           }
                       });
    }

    private String getDesc() {
        // With order number 12345, the text says that the freight for order 12345 has been paid
        // and that the order can be found in the order list.
        return String.format("已完成订单%s的运费支付,可在订单列表查看订单", mOrderNumber);
    }

    /**
     * Shared by the three public launchers, which differ only in the type they pass.
     */
    private static void LAUNCH(Activity activity, String orderNumber, int type) {
        Intent intent = new Intent(activity, PaymentSuccessActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * 预支付完成
     */
    public static void LAUNCH_UN_PUBLISH(Activity activity, String orderNumber) {
        LAUNCH(activity, orderNumber, TYPE_UN_PUBLISH);
    }

    /**
     * 尾款支付完成
     */
    public static void LAUNCH_FINISHED(Activity activity, String orderNumber) {
        LAUNCH(activity, orderNumber, TYPE_FINISHED);
    }

    /**
     * 下单支付完成
     */
    public static void LAUNCH_PLACE_SUCCESS(Activity activity, String orderNumber) {
        LAUNCH(activity, orderNumber, TYPE_PLACE_ORDER);
    }
}
