/*
 * Shows the detail of an order that is waiting for payment. The two overridden hooks of
 * BaseCommonOrderDetailActivity work together: isRightOrder accepts only the un-published state,
 * and bindData fills the labels from an OrderDetail. The bound buttons either confirm and cancel
 * the order or open PaymentActivity with the amount from the loaded detail. The label fields are
 * assigned by the companion binding class, and getRootLayout supplies the layout whose ids they
 * must match.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity;
import com.telnovan.shipper.activity.payment.PaymentActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;

/**
 * 待付款订单详情
 */
@Deprecated
public class ToBePaidOrderDetailActivity extends BaseCommonOrderDetailActivity {

    /**
     * Package-private so that the binding class can assign it directly; the same holds for every
     * bound field below.
     */
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;

    @BindView(R.id.lbl_order_date)
    TextView mTVOrderDate;

    @BindView(R.id.lbl_expected_pick_up_time)
    TextView mTVPickUpTime;

    @BindView(R.id.lbl_estimated_delivery_time)
    TextView mTVDeliveryTime;

    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;

    @BindView(R.id.lbl_insurance_price)
    TextView mTVInsurancePrice;

    @BindView(R.id.lbl_expect_price)
    TextView mTVExpectPrice;

    @BindView(R.id.lbl_suggest_price)
    TextView mTVSuggestPrice;

    @BindView(R.id.lbl_amount_to_be_paid_in_advance)
    TextView mTVPaidInAdvance;

    @BindView(R.id.lbl_pick_up_price)
    TextView mTVPickUpPrice;

    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        // Only the positive button runs executeCancelOrder. Both buttons dismiss the dialog first,
        // and the negative button does nothing else.
        getConfirmDialog("取消订单", "是否确认取消订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                executeCancelOrder();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    @OnClick(R.id.payment)
    public void goToPayment() {
        // All three checks must pass, or the tap is ignored without feedback. The amount passed on
        // comes from bOrderPayment, not from any label on screen.
        if (!TextUtils.isEmpty(mOrderNumber) && mOrderDetail != null && mOrderDetail.bOrderPayment != null) {
            PaymentActivity.LAUNCH_UN_PUBLISH(ToBePaidOrderDetailActivity.this, mOrderNumber,
                    mOrderDetail.bOrderPayment.amount);
        }
    }

    /**
     * 填充数据
     */
    @Override
    protected void bindData(OrderDetail detail) {
        // The parent fills its shared views first. The detail must be non-null, because its fields
        // are read directly below.
        super.bindData(detail);
        mTVOrderDate.setText(detail.placeTime);

        // With a pickup date, the label shows the date and pickupTimes joined by one space.
        // Without a date it shows the fixed not-yet-picked-up text, and pickupTimes is ignored.
        if (!TextUtils.isEmpty(detail.pickupDate)) {
            mTVPickUpTime.setText(detail.pickupDate + " " + detail.pickupTimes);
        } else {
            mTVPickUpTime.setText("暂未提车");
        }

        mTVDeliveryTime.setText(detail.deliverDate);
        // A null or empty remark shows the placeholder text in gray; any other remark is shown as
        // is in black.
        mTVRemark.setText(TextUtils.isEmpty(detail.remark) ? "无备注" : detail.remark);
        mTVRemark.setTextColor(TextUtils.isEmpty(detail.remark) ? Color.GRAY : Color.BLACK);
        mTVInsurancePrice.setText(FloatUtils.FORMAT_LAST_TWO(detail.amountInsurance));
        mTVExpectPrice.setText(FloatUtils.FORMAT_LAST_TWO(detail.amountExpect));
        mTVSuggestPrice.setText(FloatUtils.FORMAT_LAST_TWO(detail.amountSuggested));
        mTVPickUpPrice.setText(FloatUtils.FORMAT_LAST_TWO(detail.amountPickUpSum));
        // Without payment info, the advance-payment label keeps whatever text it already had.
        if (detail.bOrderPayment != null) {
            mTVPaidInAdvance.setText(FloatUtils.FORMAT_LAST_TWO(detail.bOrderPayment.amount));
        }
        // 待付款的操作项
        mTVCancelOrder.setVisibility(View.VISIBLE);
    }

    /**
     * 是不是对待该Activity的状态
     */
    @Override
    protected boolean isRightOrder(OrderDetail detail) {
        // Returns true only when the state equals STATUS_UN_PUBLISH; every other state returns
        // false.
        return detail.state == OrderController.STATUS_UN_PUBLISH;
    }

    /**
     * 启动当前页面
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, ToBePaidOrderDetailActivity.class);
        // Only the order number is passed in the intent; nothing else about the order travels with
        // it.
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }


    @Override
    public int getRootLayout() {
        // This layout must contain every id used by the binding class, or binding throws when the
        // screen starts.
        return R.layout.activity_order_detail_to_be_paid;
    }
}
