/*
 * Shows the detail screen for an order whose state equals STATUS_EVALUATED, built on the
 * trace-aware order detail base. bindData fills the total, the carrier name and two five-star
 * rows, then reveals the bottom bar. Two handlers dial either a fixed service number or the
 * order's carrier phone, and toggleDetail flips the price-breakdown panel before
 * refreshDetailContent decides which breakdown rows may show. LAUNCH opens the screen with the
 * order number as its only extra.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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

@Deprecated
public class NewFinishedOrderDetailActivity extends BaseCommonOrderDetailWithTraceActivity {
    @BindView(R.id.lbl_pick_up_contact)
    TextView mTVContract;
    @BindView(R.id.lbl_your_expected_price_average)
    TextView mTVExpectedPriceAverage;
    @BindView(R.id.view_img_transit_review_1)
    ImageView mIVTransitReviewOne;
    @BindView(R.id.view_img_transit_review_2)
    ImageView mIVTransitReviewTwo;
    @BindView(R.id.view_img_transit_review_3)
    ImageView mIVTransitReviewThree;
    @BindView(R.id.view_img_transit_review_4)
    ImageView mIVTransitReviewFour;
    @BindView(R.id.view_img_transit_review_5)
    ImageView mIVTransitReviewFive;
    @BindView(R.id.view_img_platform_review_1)
    ImageView mIVPlatformStarOne;
    @BindView(R.id.view_img_platform_review_2)
    ImageView mIVPlatformStarTwo;
    @BindView(R.id.view_img_platform_review_3)
    ImageView mIVPlatformStarThree;
    @BindView(R.id.view_img_platform_review_4)
    ImageView mIVPlatformStarFour;
    @BindView(R.id.view_img_platform_review_5)
    ImageView mIVPlatformStarFive;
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
    @BindView(R.id.lbl_your_pick_up_fee_average)
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.lbl_your_pick_up_fee)
    TextView mTVYourPickUpFee;
    @BindView(R.id.group_bottom)
    Group mGroupBottom;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_finished_new;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);

        // Printed with String.valueOf, so it gets no two-decimal formatting, unlike the breakdown
        // rows.
        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        mTVContract.setText(orderDetail.carrierUserName);

        // Each star is orange when the rating reaches its position. Example: a rating of 3 lights
        // stars one to three and leaves four and five gray; 0 or less leaves all five gray, and
        // anything above 5 lights all five.
        mIVTransitReviewOne.setImageResource(orderDetail.transportedStar >= 1 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewTwo.setImageResource(orderDetail.transportedStar >= 2 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewThree.setImageResource(orderDetail.transportedStar >= 3 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewFour.setImageResource(orderDetail.transportedStar >= 4 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewFive.setImageResource(orderDetail.transportedStar >= 5 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);

        // The platform rating fills its own five stars by the same rule.
        mIVPlatformStarOne.setImageResource(orderDetail.platformStar >= 1 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarTwo.setImageResource(orderDetail.platformStar >= 2 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarThree.setImageResource(orderDetail.platformStar >= 3 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarFour.setImageResource(orderDetail.platformStar >= 4 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarFive.setImageResource(orderDetail.platformStar >= 5 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);

        mGroupBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Returns true only for the evaluated state; every other state gives false.
        return orderDetail.state == OrderController.STATUS_EVALUATED;
    }

    @OnClick(R.id.lbl_customer_service)
    public void dialCustomerService() {
        // Dials a fixed service number, independent of the order.
        Phone.DIAL(this, "021-55550123");
    }

    @OnClick(R.id.lbl_dial_contact)
    public void dialContract() {
        // Reads the carrier phone from the inherited mOrderDetail, so it depends on the order data
        // already being set.
        Phone.DIAL(this, mOrderDetail.carrierPhone);
    }


    @OnClick({R.id.lbl_detail, R.id.view_detail_background_dark})
    public void toggleDetail() {
        // The visibility is flipped first because refreshDetailContent reads the new value when
        // deciding whether to show its rows.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        refreshDetailContent();
    }

    /**
     * Rebuilds the two breakdown rows. Their texts are always set, but a row is shown only while
     * the outer detail group is visible.
     */
    private void refreshDetailContent() {
        // Both rows start hidden, so a missing amount detail or a zero amount leaves its row gone.
        mGroupDetailExpectPrice.setVisibility(View.GONE);
        mGroupDetailPickUpFee.setVisibility(View.GONE);
        if (mOrderDetail.orderAmountDetail == null) {
            return;
        }

        // Unlike the canceled screen there is no fallback to the expected amount: a zero deal
        // amount, or a zero vehicle count, keeps the price row hidden.
        if (mOrderDetail.orderAmountDetail.amountDeal != 0 && mOrderDetail.vehicleCount != 0) {
            // Example: a deal of 4000 over 2 vehicles gives an average of 2000, shown followed by
            // " x 2".
            float yourExpectedAverage = mOrderDetail.orderAmountDetail.amountDeal / mOrderDetail.vehicleCount;
            mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountDeal));
            mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(yourExpectedAverage) + " x " + mOrderDetail.vehicleCount);

            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
            }
        }

        // Skipped when the pickup amount or the vehicle count is 0, so no average is ever computed
        // from a zero count.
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
        Intent intent = new Intent(activity, NewFinishedOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
