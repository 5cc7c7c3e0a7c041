/*
 * Lets the user choose how to place an order, by phone or online. Phone asks for confirmation,
 * then fetches the service number through SimpleRequest behind a loading dialog and dials it.
 * Online opens V2PlaceOrderActivity and leaves this page beneath it. The page closes itself
 * whenever a PlaceOrderEvent is delivered to it on the main thread.
 */
package com.telnovan.shipper.activity.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.event.PlaceOrderEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.Phone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 下单入口页(弃用)
 */
@Deprecated
public class PrePlaceOrderActivity extends BaseActivity {

    @Override
    protected int getRootLayout() {
        return R.layout.activity_pre_place_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    /**
     * Any PlaceOrderEvent closes the page, whatever it carries; EventBus delivers it only while
     * this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(PlaceOrderEvent event) {
        finish();
    }

    @OnClick(R.id.click_area_phone_order)
    public void phoneOrder() {
        Dialog dialog = getConfirmDialog("拨打客服电话", "是否拨打客服电话完成下单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm dialog is closed before the loading dialog appears, so the two are
                // not stacked.
                dialog.dismiss();
                final Dialog loadingDialog = getLoadingDialog("获取客服电话", "正在获取客服电话");
                // SimpleRequest receives the request, the failure message and the loading dialog;
                // the executor gets the fetched number and passes it to Phone.DIAL.
                new SimpleRequest<String>()
                        .request(PrePlaceOrderActivity.this, OrderController.getInstance().getOrderPhoneNumber(), "获取客服电话失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor<String>() {
                            @Override
                            public void execute(String element) {
                                Phone.DIAL(PrePlaceOrderActivity.this, element);
                            }
                        });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; no request is made.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.click_area_online_order)
    public void onlineOrder() {
        // This page is not finished here, so going back from the form returns to it.
        startActivity(new Intent(PrePlaceOrderActivity.this, V2PlaceOrderActivity.class));
    }

    @Override
    protected String getInitTitle() {
        return "下单方式";
    }
}
