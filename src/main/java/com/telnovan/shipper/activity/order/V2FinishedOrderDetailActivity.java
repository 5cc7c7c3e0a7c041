/*
 * Shows the detail screen for an order in the evaluated state, adding the summed amount and two
 * five-star rating rows to what the base class displays. isRightOrder admits only orders whose
 * state is STATUS_EVALUATED. bindData lets the base class fill the common fields first, then reads
 * amountSum, transportedStar and platformStar from the same OrderDetail. The @BindView fields must
 * be bound before bindData writes to them. LAUNCH opens this screen, passing the order number as
 * an intent extra.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;

public class V2FinishedOrderDetailActivity extends BaseCommonOrderDetailV3Activity {

    /**
     * Each rating row has five ImageViews numbered 1 to 5, and star n lights up once the score
     * reaches n.
     */
    @BindView(R.id.lbl_sum_price)
    TextView mTVSumPrice;
    @BindView(R.id.view_img_transit_review_5)
    ImageView mIVTransitReviewFive;
    @BindView(R.id.view_img_transit_review_4)
    ImageView mIVTransitReviewFour;
    @BindView(R.id.view_img_transit_review_3)
    ImageView mIVTransitReviewThree;
    @BindView(R.id.view_img_transit_review_2)
    ImageView mIVTransitReviewTwo;
    @BindView(R.id.view_img_transit_review_1)
    ImageView mIVTransitReviewOne;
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
    @BindView(R.id.transit_review)
    TextView mTVTransitReview;
    @BindView(R.id.platform_review)
    TextView mTVPlatformReview;

    /**
     * Any state other than STATUS_EVALUATED returns false, so other orders are rejected here.
     */
    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        return orderDetail.state == OrderController.STATUS_EVALUATED;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        // Calling super first fills the shared fields before this class adds its own, so both sets
        // are on screen after one call.
        super.bindData(orderDetail);
        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        // Star n is orange when transportedStar >= n and gray otherwise. For example, a score of 3
        // lights stars 1 to 3 and grays 4 and 5. A score of 0 or below grays all five, and a score
        // above 5 lights all five.
        mIVTransitReviewOne.setImageResource(orderDetail.transportedStar >= 1 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitReviewTwo.setImageResource(orderDetail.transportedStar >= 2 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitReviewThree.setImageResource(orderDetail.transportedStar >= 3 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitReviewFour.setImageResource(orderDetail.transportedStar >= 4 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitReviewFive.setImageResource(orderDetail.transportedStar >= 5 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarOne.setImageResource(orderDetail.platformStar >= 1 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarTwo.setImageResource(orderDetail.platformStar >= 2 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarThree.setImageResource(orderDetail.platformStar >= 3 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarFour.setImageResource(orderDetail.platformStar >= 4 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        // The reversed test picks the same image as platformStar >= 5: orange at 5 or more, gray
        // below.
        mIVPlatformStarFive.setImageResource(orderDetail.platformStar < 5 ? R.drawable.ic_new_star_gray : R.drawable.ic_new_star_orange);
        // Appends ".0" to the score's string form, so a score of 4 reads "4.0".
        mTVTransitReview.setText(orderDetail.transportedStar + ".0");
        mTVPlatformReview.setText(orderDetail.platformStar + ".0");
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_finished_v2;
    }

    /**
     * The order number travels under KEY_ORDER_NUMBER and a new activity is started from the
     * caller's activity.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, V2FinishedOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
