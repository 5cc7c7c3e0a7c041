/*
 * Shows an order whose pay status is to-be-paid, with carrier contact, dates, remark and money
 * amounts formatted by FloatUtils.FORMAT_LAST_TWO, and lets the user pay the remaining amount or
 * cancel. bindData fills the views and caches the carrier phone. goToPayment hands the order
 * number and bOrderPayment.amount to PaymentActivity. cancelOrder offers a confirm dialog whatever
 * the order state.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity;
import com.telnovan.shipper.activity.payment.PaymentActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;

@Deprecated
public class TailMoneyOrderDetailActivity extends BaseCommonOrderDetailActivity {

    @BindView(R.id.lbl_carrier_contact)
    TextView mTVCarrierContact;

    @BindView(R.id.lbl_order_date)
    TextView mTVOrderDate;

    @BindView(R.id.lbl_expected_pick_up_time)
    TextView mTVPickUpTime;

    @BindView(R.id.lbl_pick_up_price)
    TextView mTVPickUpPrice;

    @BindView(R.id.lbl_estimated_delivery_time)
    TextView mTVDeliveryTime;

    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;

    @BindView(R.id.lbl_insurance_price)
    TextView mTVInsurancePrice;

    /**
     * Bound to lbl_suggest_price but filled with amountPaid.
     */
    @BindView(R.id.lbl_suggest_price)
    TextView mTVAlreadyPay;

    /**
     * Bound to lbl_expect_price and filled with amountDeal.
     */
    @BindView(R.id.lbl_expect_price)
    TextView mTVDealPrice;

    /**
     * Bound to lbl_amount_to_be_paid_in_advance and filled with bOrderPayment.amount.
     */
    @BindView(R.id.lbl_amount_to_be_paid_in_advance)
    TextView mTVTailMoney;

    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;

    private String mCarrierPhone;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);

        mTVCarrierContact.setText(orderDetail.carrierUserName);
        // Cached for dialCarrierPhone; null until bindData runs.
        mCarrierPhone = orderDetail.carrierPhone;
        mTVOrderDate.setText(orderDetail.placeTime);
        // A space is appended after actualPickupTime; a null value shows as the text "null ".
        mTVPickUpTime.setText(orderDetail.actualPickupTime + " ");
        mTVDeliveryTime.setText(orderDetail.deliverDate);
        mTVRemark.setText(
                TextUtils.isEmpty(orderDetail.remark) ? "无备注" : orderDetail.remark
        );

        mTVRemark.setTextColor(
                TextUtils.isEmpty(orderDetail.remark) ? Color.GRAY : Color.BLACK
        );

        // Every amount goes through FORMAT_LAST_TWO.
        mTVInsurancePrice.setText(FloatUtils.FORMAT_LAST_TWO(orderDetail.amountInsurance));
        mTVAlreadyPay.setText(FloatUtils.FORMAT_LAST_TWO(orderDetail.amountPaid));
        mTVDealPrice.setText(FloatUtils.FORMAT_LAST_TWO(orderDetail.amountDeal));
        mTVPickUpPrice.setText(FloatUtils.FORMAT_LAST_TWO(orderDetail.amountPickUpSum));

        // When bOrderPayment is null, the remaining-amount label keeps whatever text it already
        // had.
        if (orderDetail.bOrderPayment != null) {
            mTVTailMoney.setText(FloatUtils.FORMAT_LAST_TWO(orderDetail.bOrderPayment.amount));
        }
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Accepts orders by pay status alone, unlike the processing screen, which checks order
        // state.
        return orderDetail.payStatus == OrderController.PAY_STATUS_TO_BE_PAID;
    }

    @OnClick({R.id.lbl_carrier_contact, R.id.view_img_phone_carrier_contact})
    public void dialCarrierPhone() {
        Phone.DIAL(this, mCarrierPhone);
    }

    @OnClick(R.id.payment)
    public void goToPayment() {
        // The click does nothing unless the order number is non-empty, the detail is loaded and a
        // payment record exists; this is the same amount shown in mTVTailMoney.
        if (!TextUtils.isEmpty(mOrderNumber) && mOrderDetail != null && mOrderDetail.bOrderPayment != null) {
            PaymentActivity.LAUNCH_FINISHED(this, mOrderNumber, mOrderDetail.bOrderPayment.amount);
        }
    }

    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        // The dialog is shown without checking order state. Confirming dismisses it and calls
        // executeCancelOrder, and declining only dismisses.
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

    /**
     * Starts this screen with the order number under the inherited KEY_ORDER_NUMBER key.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, TailMoneyOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_tail_money;
    }
}
