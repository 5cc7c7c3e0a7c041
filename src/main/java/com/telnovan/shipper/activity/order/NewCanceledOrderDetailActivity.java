/*
 * Shows the detail screen for a canceled order. bindData fills the cancel-specific labels from an
 * OrderDetail and reveals the bottom bar. toggleDetail flips the price-breakdown group, then
 * refreshDetailContent decides which breakdown rows may show, reading the inherited mOrderDetail
 * field. LAUNCH opens the screen with the order number as its only Intent extra. The annotated
 * fields are filled by the matching _ViewBinding class and stay null until it runs.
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
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV2Activity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;

@Deprecated
public class NewCanceledOrderDetailActivity extends BaseCommonOrderDetailV2Activity {
    @BindView(R.id.add_vehicle_model)
    TextView mTVContactCustomerService;
    @BindView(R.id.group_bottom)
    Group mGroupBottom;
    @BindView(R.id.lbl_order_date)
    TextView mTVOrderDate;
    @BindView(R.id.lbl_expected_pick_up_time)
    TextView mTVPickUpTime;
    @BindView(R.id.lbl_estimated_delivery_time)
    TextView mTVPickUpWay;
    @BindView(R.id.lbl_carrier_contact)
    TextView mTVCancelTime;
    @BindView(R.id.lbl_pick_up_contact)
    TextView mTVCancelPoint;
    @BindView(R.id.lbl_sum_price)
    TextView mTVSumPrice;
    @BindView(R.id.group_detail_content)
    Group mGroupDetail;
    @BindView(R.id.group_detail_content_expected_price)
    Group mGroupDetailExpectPrice;
    @BindView(R.id.group_detail_content_pick_up_fee)
    Group mGroupDetailPickUpFee;
    @BindView(R.id.lbl_your_expected_price)
    TextView mTVExpectedPrice;
    @BindView(R.id.lbl_your_expected_price_average)
    TextView mTVExpectedPriceAverage;
    @BindView(R.id.lbl_your_pick_up_fee)
    TextView mTVYourPickUpFee;
    @BindView(R.id.lbl_your_pick_up_fee_average)
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.view_lbl_your_expected_price)
    TextView mTVExpectedPriceLabel;
    @BindView(R.id.lbl_place_order)
    TextView mTVButton;
    @BindView(R.id.view_lbl_sum_price)
    TextView mTVSumPriceLabel;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_canceled;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);

        mTVOrderDate.setText(orderDetail.placeTime);
        // Date and time slots are joined with a single space; a null part is printed as the text
        // null.
        mTVPickUpTime.setText(orderDetail.pickupDate + " " + orderDetail.pickupTimes);
        // The pickup flag chooses between two fixed labels.
        mTVPickUpWay.setText(orderDetail.pickup ? "平台上门提车" : "货主送车上门");
        // Printed with String.valueOf, so unlike the breakdown rows it gets no two-decimal
        // formatting.
        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        mTVCancelTime.setText(orderDetail.orderCancelTime);
        mTVCancelPoint.setText(orderDetail.orderCancelNodeValue);
        // The refundment flag chooses which fixed label the bottom button shows.
        mTVButton.setText(orderDetail.refundment ? "已退运费" : "已取消");
        // The first label is used only when an amount detail exists and its deal amount is
        // nonzero; a null orderAmountDetail or a zero deal falls back to the second label.
        mTVSumPriceLabel.setText(orderDetail.orderAmountDetail != null
                && orderDetail.orderAmountDetail.amountDeal != 0
                ? "总价:"
                : "预计总价:");
        mTVContactCustomerService.setVisibility(View.VISIBLE);
        mGroupBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Returns true only when the state equals STATUS_CANCELED; every other state gives false.
        return orderDetail.state == OrderController.STATUS_CANCELED;
    }

    @OnClick(R.id.add_vehicle_model)
    public void callCustomerService() {
        Phone.DIAL(this, "021-55550123");
    }

    @OnClick({R.id.lbl_detail, R.id.view_detail_background_dark})
    public void toggleDetail() {
        // The visibility is flipped before the refresh because refreshDetailContent reads the new
        // value to decide whether its rows may appear.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        refreshDetailContent();
    }

    /**
     * Rebuilds the two breakdown rows. It sets their texts but shows a row only while the outer
     * detail group is visible, so collapsing the panel leaves both rows hidden.
     */
    private void refreshDetailContent() {
        // Both rows start hidden, so a row whose amount is zero, or any row when no amount detail
        // exists, stays gone.
        mGroupDetailExpectPrice.setVisibility(View.GONE);
        mGroupDetailPickUpFee.setVisibility(View.GONE);
        if (mOrderDetail.orderAmountDetail == null) {
            return;
        }

        // A zero deal amount falls back to the expected amount, and the label on the next line
        // uses the same test, so the label and number always agree.
        float expectPrice = mOrderDetail.orderAmountDetail.amountDeal == 0 ? mOrderDetail.amountExpect : mOrderDetail.orderAmountDetail.amountDeal;

        mTVExpectedPriceLabel.setText(mOrderDetail.orderAmountDetail.amountDeal == 0 ? "期望价" : "成交价");

        // The row is skipped when the price or the vehicle count is 0, so no average is ever
        // computed from a zero count.
        if (expectPrice != 0 && mOrderDetail.vehicleCount != 0) {
            // Example: a price of 3000 over 3 vehicles gives an average of 1000, shown as that
            // average followed by " x 3".
            float average = expectPrice / mOrderDetail.vehicleCount;
            mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(expectPrice));
            mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(average) + " x " + mOrderDetail.vehicleCount);

            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
            }
        }

        // Same rule as the price row: skipped when the pickup amount or the vehicle count is 0.
        if (mOrderDetail.orderAmountDetail.amountPickup != 0 && mOrderDetail.vehicleCount != 0) {
            mTVYourPickUpFee.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup));
            mTVPickUpFeeAverage.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup / mOrderDetail.vehicleCount)
                    + " x " + mOrderDetail.vehicleCount);

            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailPickUpFee.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts this screen from the given activity, passing the order number under KEY_ORDER_NUMBER.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, NewCanceledOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
