/*
 * Shows an in-transit order's detail with a pay button, a cancel button, the delivery car code and
 * a collapsible price breakdown. The order number from LAUNCH travels in the intent, and
 * isRightOrder accepts only orders in transit before bindData fills the screen. The pay button
 * opens the payment screen only while the balance is unpaid, and a PaymentPaidEvent handled on the
 * main thread closes this screen. Toggling the detail, dialing and paying all read the order kept
 * in mOrderDetail by the base class.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailWithTraceActivity;
import com.telnovan.shipper.activity.payment.PaymentActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class NewToBeDeliveredOrderDetailActivity extends BaseCommonOrderDetailWithTraceActivity {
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
    @BindView(R.id.lbl_place_order)
    TextView mTVButton;
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;
    @BindView(R.id.lbl_car_code)
    TextView mTVCarCode;

    @BindView(R.id.lbl_your_expected_price)
    TextView mTVExpectedPrice;
    @BindView(R.id.lbl_your_expected_price_average)
    TextView mTVExpectedPriceAverage;

    @BindView(R.id.lbl_your_pick_up_fee_average)
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.lbl_your_pick_up_fee)
    TextView mTVYourPickUpFee;

    /**
     * Starts this screen for one order, passing its number under the base class's intent key.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, NewToBeDeliveredOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_to_be_delivered;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);

        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        mTVContract.setText(orderDetail.carrierUserName);

        // hasPayBalance picks both the label and the background: a paid order shows "已支付" on gray,
        // an unpaid one shows "支付运费" on green, and pay() checks the same flag.
        mTVButton.setText(orderDetail.hasPayBalance ? "已支付" : "支付运费");
        mTVButton.setBackgroundResource(orderDetail.hasPayBalance ? R.drawable.corner_radius_gray_small : R.drawable.corner_radius_green_small);

        // A null or empty car code is replaced by a placeholder string resource, and either value
        // is then put into the car code format string.
        mTVCarCode.setText(getString(R.string.deliverd_card_code_replace, TextUtils.isEmpty(orderDetail.deliverCarCode) ? getString(R.string.display_after_delivery_of_final_payment) : orderDetail.deliverCarCode));

        // The view with id add_vehicle_model serves as the cancel button on this screen.
        mTVCancelOrder.setVisibility(View.VISIBLE);
        mGroupBottom.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.view_detail_background_dark, R.id.lbl_detail})
    public void toggleDetail() {
        // The panel is flipped first because refreshDetailContent decides from the new visibility
        // whether the sub-rows appear.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        refreshDetailContent();
    }

    @OnClick(R.id.view_img_pick_up_contact)
    public void dialContract() {
        Phone.DIAL(this, mOrderDetail.carrierPhone);
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        return orderDetail.state == OrderController.STATUS_IN_TRANSIT;
    }

    private void refreshDetailContent() {
        // Both rows start hidden, so a collapsed panel or a missing amount detail shows neither.
        mGroupDetailExpectPrice.setVisibility(View.GONE);
        mGroupDetailPickUpFee.setVisibility(View.GONE);
        if (mOrderDetail.orderAmountDetail == null) {
            return;
        }
        // The vehicleCount check keeps the division from dividing by zero; for example, 500 across
        // 5 vehicles shows 500 and 100 followed by " x 5".
        if (mOrderDetail.orderAmountDetail.amountDeal != 0 && mOrderDetail.vehicleCount != 0) {
            float eachVehicle = mOrderDetail.orderAmountDetail.amountDeal / mOrderDetail.vehicleCount;
            mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountDeal));
            mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(eachVehicle) + " x " + mOrderDetail.vehicleCount);
            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
            }
        }

        if (mOrderDetail.orderAmountDetail.amountPickup != 0 && mOrderDetail.vehicleCount != 0) {
            mTVYourPickUpFee.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup));
            mTVPickUpFeeAverage.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup / mOrderDetail.vehicleCount) + " x " + mOrderDetail.vehicleCount);
            // The pickup row is shown only while the panel is open, even though its text is always
            // refreshed.
            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailPickUpFee.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.view_img_carrier_contact)
    public void dialCustomerService() {
        // Dials a fixed number that does not come from the order.
        Phone.DIAL(this, "000-00000000");
    }

    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        // Cancellation is handled by the base class.
        doCancelOrder();
    }

    @OnClick(R.id.lbl_place_order)
    public void pay() {
        // When already paid, the gray button stays clickable but a tap does nothing.
        if (!mOrderDetail.hasPayBalance) {
            PaymentActivity.LAUNCH_FINISHED(NewToBeDeliveredOrderDetailActivity.this, mOrderDetail.orderNumber, mOrderDetail.amountSum);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent paymentPaidEvent) {
        finish();
    }
}
