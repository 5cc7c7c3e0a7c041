/*
 * Shows an order that is still awaiting payment. It fills the inherited detail screen with dates,
 * contacts and the total, lets the user call either contact, and forwards cancellation to the base
 * class. isRightOrder, bindData and getRootLayout override hooks declared by
 * BaseCommonOrderDetailV2Activity. LAUNCH opens the screen for a given order number.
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
import com.telnovan.shipper.utils.Phone;

@Deprecated
public class NewToBePaidOrderDetailActivity extends BaseCommonOrderDetailV2Activity {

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

    @BindView(R.id.group_bottom)
    Group mGroupBottom;
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;


    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Both conditions must hold. For example, an order with payStatus equal to
        // PAY_STATUS_TO_BE_PAID but a state of STATUS_CANCELED returns false.
        return orderDetail.payStatus == OrderController.PAY_STATUS_TO_BE_PAID && orderDetail.state != OrderController.STATUS_CANCELED;
    }

    @OnClick(R.id.view_img_carrier_contact)
    public void dialPickUpContact() {
        // mOrderDetail is inherited from the base class and must already be loaded before this
        // click can do anything useful.
        Phone.DIAL(this, mOrderDetail.pickupUserPhone);
    }

    @OnClick(R.id.view_img_pick_up_contact)
    public void dialContract() {
        Phone.DIAL(this, mOrderDetail.carrierPhone);
    }


    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        // Cancellation logic lives entirely in the base class's doCancelOrder.
        doCancelOrder();
    }


    @Override
    protected void bindData(OrderDetail orderDetail) {
        // The base class binds its shared fields first, and this override then fills in the views
        // specific to this screen.
        super.bindData(orderDetail);
        mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
        mTVOrderDate.setText(orderDetail.placeTime);
        // Date and time slot are joined with a single space, for example a pickupDate of "D" and
        // pickupTimes of "T" display as "D T".
        mTVPickUpTime.setText(orderDetail.pickupDate + " " + orderDetail.pickupTimes);
        // The boolean pickup flag selects between the two fixed labels for how the car is
        // collected.
        mTVPickUpWay.setText(orderDetail.pickup ? "平台上门提车" : "货主送车上门");
        mTVPickUpContact.setText(orderDetail.pickupUserName);
        mTVCarrierContact.setText(orderDetail.carrierUserName);
        // The cancel button and the bottom group are forced visible every time data is bound,
        // whatever their state in the layout.
        mTVCancelOrder.setVisibility(View.VISIBLE);
        mGroupBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_to_be_paid_new;
    }


    /**
     * The order number travels under the base class's KEY_ORDER_NUMBER extra, which is the key the
     * base class reads the order from.
     */
    public static void LAUNCH(Activity from, String orderNumber) {
        Intent intent = new Intent(from, NewToBePaidOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        from.startActivity(intent);
    }

}
