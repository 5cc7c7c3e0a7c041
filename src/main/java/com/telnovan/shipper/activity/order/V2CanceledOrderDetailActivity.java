/*
 * Shows a cancelled order. bindData fills in the total price, the cancel time and the cancel point
 * from the detail, labels the status button by whether the freight was refunded, and picks the
 * price label by whether a deal amount exists. isRightOrder accepts only the cancelled state, and
 * LAUNCH opens the screen for one order number.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;

/**
 * 已取消订单详情
 */

public class V2CanceledOrderDetailActivity extends BaseCommonOrderDetailV3Activity {

    @BindView(R.id.lbl_sum_price)
    TextView mTVSumPrice;

    @BindView(R.id.lbl_place_order)
    TextView mTVButton;

    @BindView(R.id.cancel_date)
    TextView mTVCancelTime;

    @BindView(R.id.cancel_point)
    TextView mTVCancelPoint;

    @BindView(R.id.view_lbl_sum_price)
    TextView mTVSumPriceLabel;

    @Override
    protected boolean isRightOrder(OrderDetail detail) {
        return detail.state == OrderController.STATUS_CANCELED;
    }

    @Override
    protected void bindData(OrderDetail detail) {
        super.bindData(detail);
        mTVSumPrice.setText(String.valueOf(detail.amountSum));
        mTVCancelTime.setText(detail.orderCancelTime);
        mTVCancelPoint.setText(detail.orderCancelNodeValue);
        mTVButton.setText(detail.refundment ? "已退运费" : "已取消");
        // A non-null amount detail with a nonzero amountDeal shows the plain total label; a
        // missing amount detail or a zero deal amount shows the expected-total label.
        mTVSumPriceLabel.setText(detail.orderAmountDetail != null && detail.orderAmountDetail.amountDeal != 0? "总价:" : "预计总价:");
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_canceled_v2;
    }

    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, V2CanceledOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
