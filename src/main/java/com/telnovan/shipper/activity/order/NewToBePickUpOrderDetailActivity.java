/*
 * Shows an order waiting to be picked up, with its total, dates, contacts, a pay button and a
 * collapsible panel that breaks down the fees. bindData fills the summary and sets the pay
 * button's label and background from hasPayBalance. toggleDetail flips the detail group and then
 * calls refreshDetailContent, which decides which fee rows to show from the current mOrderDetail.
 * pay opens PaymentActivity only when the balance has not been paid, and a PaymentPaidEvent
 * delivered on the main thread closes this screen.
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
import com.telnovan.shipper.activity.payment.PaymentActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class NewToBePickUpOrderDetailActivity extends BaseCommonOrderDetailV2Activity {

    @BindView(R.id.lbl_sum_price)
    TextView mTVSumPrice;
    @BindView(R.id.lbl_order_date)
    TextView mTVOrderDate;
    @BindView(R.id.lbl_expected_pick_up_time)
    TextView mTVPickUpTime;
    @BindView(R.id.lbl_estimated_delivery_time)
    TextView mTVPickUpWay;
    @BindView(R.id.lbl_carrier_contact)
    TextView mTVPickUpContact;
    @BindView(R.id.lbl_pick_up_contact)
    TextView mTVCarrierContact;
    @BindView(R.id.lbl_your_expected_price)
    TextView mTVExpectedPrice;
    @BindView(R.id.lbl_your_expected_price_average)
    TextView mTVExpectedPriceAverage;
    @BindView(R.id.lbl_your_pick_up_fee)
    TextView mTVYourPickUpFee;
    @BindView(R.id.lbl_your_pick_up_fee_average)
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.lbl_place_order)
    TextView mTVButton;
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;

    @BindView(R.id.group_bottom)
    Group mGroupBottom;
    @BindView(R.id.group_detail_content_expected_price)
    Group mGroupDetailExpectPrice;
    @BindView(R.id.group_detail_content_pick_up_fee)
    Group mGroupDetailPickUpFee;
    @BindView(R.id.group_detail_content)
    Group mGroupDetail;

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Accepts only orders whose state is exactly STATUS_TO_BE_PICKED_UP; pay status is not
        // checked here.
        return orderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP;
    }

    @OnClick({R.id.view_img_carrier_contact})
    public void dialPickUpContact() {
        Phone.DIAL(this, mOrderDetail.pickupUserPhone);
    }

    @OnClick({R.id.view_img_pick_up_contact})
    public void dialContract() {
        Phone.DIAL(this, mOrderDetail.carrierPhone);
    }


    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        doCancelOrder();
    }

    @OnClick({R.id.lbl_detail, R.id.view_detail_background_dark})
    public void toggleDetail() {
        // Flips the outer group between VISIBLE and GONE. Any other state, such as INVISIBLE,
        // becomes VISIBLE.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE
                ? View.GONE : View.VISIBLE);
        // Must run after the flip, because refreshDetailContent reads mGroupDetail's new
        // visibility to decide whether to show the fee rows.
        refreshDetailContent();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent event) {
        // Once a payment succeeds, this screen closes.
        finish();
    }

    @OnClick(R.id.lbl_place_order)
    public void pay() {
        // Does nothing once hasPayBalance is true, which matches the gray, already-paid look that
        // bindData gives the button.
        if (!mOrderDetail.hasPayBalance)
            PaymentActivity.LAUNCH_FINISHED(this, mOrderDetail.orderNumber, mOrderDetail.amountSum);
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);
        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        mTVOrderDate.setText(orderDetail.placeTime);
        mTVPickUpTime.setText(orderDetail.pickupDate + " " + orderDetail.pickupTimes);
        mTVPickUpWay.setText(orderDetail.pickup ? "平台上门提车" : "货主送车上门");
        mTVPickUpContact.setText(orderDetail.pickupUserName);
        mTVCarrierContact.setText(orderDetail.carrierUserName);
        // hasPayBalance picks both the button text and its background, gray when paid and green
        // when not, so the two always agree.
        mTVButton.setText(orderDetail.hasPayBalance ? "已支付" : "支付运费");
        mTVButton.setBackgroundResource(orderDetail.hasPayBalance ? R.drawable.corner_radius_gray_small : R.drawable.corner_radius_green_small);
        mTVCancelOrder.setVisibility(View.VISIBLE);
        mGroupBottom.setVisibility(View.VISIBLE);
    }


    private void refreshDetailContent() {
        // Both sub-groups are hidden first, so they stay hidden when the outer group was just
        // collapsed, when the amount detail is null, or when an amount is zero.
        mGroupDetailExpectPrice.setVisibility(View.GONE);
        mGroupDetailPickUpFee.setVisibility(View.GONE);

        if (mOrderDetail.orderAmountDetail == null) return;

        // The vehicleCount check keeps the division off zero. For example, an amountDeal of 300
        // with a vehicleCount of 3 shows 300 as the total and the formatted 100 followed by " x 3"
        // as the per-vehicle line.
        if (mOrderDetail.orderAmountDetail.amountDeal != 0 && mOrderDetail.vehicleCount != 0) {
            float expectedPriceAverage = mOrderDetail.orderAmountDetail.amountDeal / mOrderDetail.vehicleCount;
            mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountDeal));
            mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(expectedPriceAverage) + " x " + mOrderDetail.vehicleCount);
            // The text is always refreshed, but the row becomes visible only while the outer
            // detail group is expanded.
            if (mGroupDetail.getVisibility() == View.VISIBLE)
                mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
        }

        // The pickup fee follows the same rules: it shows only when both the amount and the
        // vehicle count are non-zero, and its per-vehicle figure is amountPickup divided by
        // vehicleCount.
        if (mOrderDetail.orderAmountDetail.amountPickup != 0 && mOrderDetail.vehicleCount != 0) {
            mTVYourPickUpFee.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup));
            mTVPickUpFeeAverage.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup / mOrderDetail.vehicleCount) + " x " + mOrderDetail.vehicleCount);
            if (mGroupDetail.getVisibility() == View.VISIBLE)
                mGroupDetailPickUpFee.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_to_be_pick_up;
    }

    /**
     * The order number is sent under the base class's KEY_ORDER_NUMBER extra.
     */
    public static void LAUNCH(Activity from, String orderNumber) {
        Intent intent = new Intent(from, NewToBePickUpOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        from.startActivity(intent);
    }
}
