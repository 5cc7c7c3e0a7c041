/*
 * Shows a finished order's detail with a button to review it, a collapsible price breakdown, and
 * buttons to call the carrier or a fixed service number. The order number passed to LAUNCH travels
 * in the intent, and bindData fills this screen only for orders that isRightOrder accepts, which
 * here means finished ones. Tapping the detail label or its dark backdrop flips the breakdown
 * group and then recomputes which price rows appear from mOrderDetail.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailWithTraceActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;

/**
 * 运单详情组件
 */
@Deprecated
public class NewReviewOrderDetailActivity extends BaseCommonOrderDetailWithTraceActivity {
    @BindView(R.id.group_bottom)
    Group mGroupBottom;
    @BindView(R.id.group_detail_content)
    Group mGroupDetail;
    @BindView(R.id.group_detail_content_expected_price)
    Group mGroupDetailExpectPrice;
    @BindView(R.id.group_detail_content_pick_up_fee)
    Group mGroupDetailPickUpFee;
    @BindView(R.id.lbl_pick_up_contact)
    TextView mTVContract;
    @BindView(R.id.lbl_sum_price)
    TextView mTVSumPrice;
    @BindView(R.id.add_vehicle_model)
    TextView mTVReview;

    @BindView(R.id.lbl_your_expected_price)
    TextView mTVExpectedPrice;
    @BindView(R.id.lbl_your_expected_price_average)
    TextView mTVExpectedPriceAverage;

    @BindView(R.id.lbl_your_pick_up_fee_average)
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.lbl_your_pick_up_fee)
    TextView mTVYourPickUpFee;

    /**
     * Starts this screen for one order, passing its number as an intent extra under the base
     * class's key.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, NewReviewOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_review;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        // The base class fills the shared fields first; the lines below set only what this layout
        // adds.
        super.bindData(orderDetail);

        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        mTVContract.setText(orderDetail.carrierUserName);

        // The review button and bottom bar become visible only here, so they appear only once an
        // order has been bound.
        mTVReview.setVisibility(View.VISIBLE);
        mGroupBottom.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.view_detail_background_dark, R.id.lbl_detail})
    public void toggleDetail() {
        // Visibility is flipped before the refresh because refreshDetailContent reads the new
        // state to decide whether the sub-rows appear.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        refreshDetailContent();
    }

    @OnClick(R.id.view_img_pick_up_contact)
    public void dialContract() {
        Phone.DIAL(this, mOrderDetail.carrierPhone);
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        return orderDetail.state == OrderController.STATUS_FINISHED;
    }

    private void refreshDetailContent() {
        // Both rows start hidden, so collapsing the panel or having no amount detail leaves
        // neither one showing.
        mGroupDetailExpectPrice.setVisibility(View.GONE);
        mGroupDetailPickUpFee.setVisibility(View.GONE);
        if (mOrderDetail.orderAmountDetail == null) {
            return;
        }
        // A zero deal amount hides this row; the vehicleCount check also keeps the per-vehicle
        // division below from dividing by zero.
        if (mOrderDetail.orderAmountDetail.amountDeal != 0 && mOrderDetail.vehicleCount != 0) {
            // Example: a deal amount of 300 across 3 vehicles gives 100 per vehicle, shown as that
            // average followed by " x 3".
            float eachVehicle = mOrderDetail.orderAmountDetail.amountDeal / mOrderDetail.vehicleCount;
            mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountDeal));
            mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(eachVehicle) + " x " + mOrderDetail.vehicleCount);
            // The text is updated even while collapsed, but the row is shown only while the panel
            // is open.
            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
            }
        }

        // Same rule for the pickup fee: 200 across 2 vehicles shows the 200 total and 100 followed
        // by " x 2".
        if (mOrderDetail.orderAmountDetail.amountPickup != 0 && mOrderDetail.vehicleCount != 0) {
            mTVYourPickUpFee.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup));
            mTVPickUpFeeAverage.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup / mOrderDetail.vehicleCount) + " x " + mOrderDetail.vehicleCount);
            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailPickUpFee.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.add_vehicle_model)
    public void goToReviewOrder() {
        OrderReviewActivity.LAUNCH(this, mOrderNumber);
    }

    @OnClick(R.id.view_img_carrier_contact)
    public void dialCustomerService() {
        // Dials a fixed number that does not come from the order.
        Phone.DIAL(this, "000-00000000");
    }
}
