/*
 * Loads one order's detail by its order number and shows it in a pull-to-refresh screen that
 * subclasses extend. init takes the number from the launching intent on a fresh start and finishes
 * at once if it is empty; otherwise it posts an automatic refresh. The refresh handler set in
 * initView calls loadData, which fetches the detail on a new thread and, back on the main thread,
 * checks it with isRightOrder and then renders it with bindData. mDisposable is shared by loadData
 * and onDestroy so that only the newest detail request is live. executeCancelOrder sends a cancel
 * request behind a loading dialog and, on success, posts a CancelOrderEvent and closes the screen.
 */
package com.telnovan.shipper.activity.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.CancelOrderEvent;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.Phone;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderDetailActivity extends BaseActivity {

    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;

    @BindView(R.id.scroll)
    public ScrollView mScrollView;

    @BindView(R.id.lbl_order_detail)
    public TextView mTVOrderNumber;
    @BindView(R.id.root_view)
    public View mRootView;

    /**
     * Holds the latest detail request so that a new refresh, or leaving the screen, can drop the
     * one still running.
     */
    protected Disposable mDisposable;

    /**
     * Last detail accepted by isRightOrder; stays null until the first successful load and keeps
     * the old value when a later refresh fails.
     */
    protected OrderDetail mOrderDetail;

    /**
     * Used both as the intent extra name and as the saved-state key, so the number survives
     * recreation under the same key.
     */
    public static final String KEY_ORDER_NUMBER = "order_number";

    /**
     * Order number sent with both the detail and the cancel request.
     */
    protected String mOrderNumber;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a fresh start reads the intent; on recreation init relies on mOrderNumber already
        // holding the value that getValueFromSavedInstance restored.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
        }
        if (TextUtils.isEmpty(mOrderNumber)) {

            //没有传入任何订单数据,不允许弹出界面请求数据
            Toast.makeText(this, "获取订单号异常!", Toast.LENGTH_LONG).show();
            // Closes the screen before any request is made, since both requests need a non-empty
            // number.
            finish();
        }
        else {
            // Posting defers autoRefresh to the view's message queue, so it runs after this setup
            // pass; the refresh then reaches loadData through the handler.
            mPtr.post(new Runnable() {
                @Override
                public void run() {
                    mPtr.autoRefresh();
                }
            });
        }
    }

    @Override
    protected void initView(){
        super.initView();
        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when mScrollView is scrolled to its top, so a pull
                // inside the scrolled content scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }
        });
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.my_order);
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Assumes a non-null bundle; a missing key leaves mOrderNumber null, which init then
        // treats as empty and finishes.
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
    }

    @Override
    protected void putValueToSaveInstance(Bundle out) {
        super.putValueToSaveInstance(out);
        out.putString(KEY_ORDER_NUMBER, mOrderNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending callbacks, which would otherwise touch views and show toasts
        // after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Any PaymentPaidEvent closes this screen, delivered on the main thread as the Toast-free
     * finish needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent event) {
        finish();
    }

    private void loadData() {
        // Drops a still-running request so two responses cannot race to bind; each new refresh
        // replaces it.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        mDisposable = OrderController.getInstance()
                .getOrderDetail(mOrderNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<OrderDetail>>() {
                               @Override
                               public void accept(ControllerMessage<OrderDetail> message) throws Exception {
                                   // A failed result or one with no detail shows the server
                                   // message, or a default network text when that is empty; the
                                   // previous detail stays on screen.
                                   if (!message.isSuccess() || message.getObject() == null) {
                                       Toast.makeText(BaseOrderDetailActivity.this, TextUtils.isEmpty(message.getMessage()) ? "获取订单详情失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                                   } else {
                                       // A detail the subclass rejects closes the screen; this
                                       // branch returns before refreshComplete, since the screen
                                       // is finishing anyway.
                                       if (!isRightOrder(message.getObject())){
                                           Toast.makeText(BaseOrderDetailActivity.this, "订单状态已更改!请刷新订单列表" , Toast.LENGTH_LONG).show();
                                           finish();
                                           return;
                                       }
                                       else {
                                           mOrderDetail = message.getObject();
                                           bindData(mOrderDetail);
                                           mRootView.setVisibility(View.VISIBLE);
                                       }
                                   }
                                   // Ends the pull-to-refresh indicator for both the shown and the
                                   // failed-result paths.
                                   mPtr.refreshComplete();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   // Stream errors also end the indicator so the header does not
                                   // stay spinning.
                                   mPtr.refreshComplete();
                                   Toast.makeText(BaseOrderDetailActivity.this, "获取订单详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                               }
                           }
                );
    }

    /**
     * Default accepts every detail; subclasses override it to reject orders whose state no longer
     * fits this screen.
     */
    protected boolean isRightOrder(OrderDetail orderDetail) {
        return true;
    }

    /**
     * Base rendering only fills the order number label; subclass overrides that call super keep
     * it.
     */
    protected void bindData(OrderDetail orderDetail) {
        mTVOrderNumber.setText("订单号：" + orderDetail.orderNumber);
    }


    /**
     * 订单取消
     */
    protected void executeCancelOrder() {
        // The dialog is dismissed in both the result and the error callback.
        final Dialog loadingDialog = getLoadingDialog("取消订单", "正在取消订单");
        loadingDialog.show();
        // This subscription is not stored in mDisposable, so onDestroy does not cancel it.
        OrderController.getInstance()
                .cancelOrder(this.mOrderNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<String>>() {
                    @Override
                    public void accept(final ControllerMessage<String> message) throws Exception {
                        loadingDialog.dismiss();
                        if (message.isSuccess()) {
                            // Notifies other EventBus subscribers that the order was cancelled,
                            // then closes this screen.
                            EventBus.getDefault().post(new CancelOrderEvent());
                            finish();
                        } else if (!TextUtils.isEmpty(message.getObject())) {
                            getConfirmDialog("拨打电话", "订单无法取消,需要联系客服取消订单,是否确认拨打客服电话?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Phone.DIAL(BaseOrderDetailActivity.this, message.getObject());
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            // Any other failure shows the server message, or a default network
                            // text when it is empty.
                            Toast.makeText(BaseOrderDetailActivity.this, TextUtils.isEmpty(message.getMessage()) ? "取消订单失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(BaseOrderDetailActivity.this, "取消订单失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

}
