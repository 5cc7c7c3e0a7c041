/*
 * Shows an in-transit order's details with its total price, a pay button and a title button that
 * cancels the order. bindData sets the pay button's text and color from hasPayBalance. pay opens
 * the payment screen only while that flag is false. A PaymentPaidEvent on the main thread finishes
 * the activity, and isRightOrder limits the screen to in-transit orders.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity;
import com.telnovan.shipper.activity.payment.PaymentActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.controller.OrderController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V2ToBeDeliveredOrderDetailActivity extends BaseCommonOrderDetailV3Activity {

  @BindView(R.id.lbl_sum_price)
  TextView mTVSumPrice;

  @BindView(R.id.lbl_place_order)
  TextView mTVPayButton;

  @Override
  protected void bindData(OrderDetail orderDetail) {
    super.bindData(orderDetail);
    mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
    // When hasPayBalance is true the button reads 已支付 (paid) on a fixed color parsed from hex;
    // otherwise it reads 支付运费 (pay freight) on the app's primary color.
    mTVPayButton.setText(orderDetail.hasPayBalance ? "已支付" : "支付运费");
    mTVPayButton.setBackgroundColor(orderDetail.hasPayBalance ? Color.parseColor("#FFA32B") :
      getResources().getColor(R.color.colorPrimary));
  }

  @Override
  protected View.OnClickListener getTitleButtonClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doCancelOrder();
      }
    };
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override
  public void onPaymentPaidEvent(PaymentPaidEvent event) {
    // Any PaymentPaidEvent closes this screen, whichever order it refers to.
    finish();
  }

  @OnClick(R.id.lbl_place_order)
  public void pay() {
    // Expects mOrderDetail to be loaded before the button is tapped; once the balance is paid, a
    // click does nothing.
    if (!mOrderDetail.hasPayBalance) {
      PaymentActivity.LAUNCH_FINISHED(this, mOrderDetail.orderNumber, mOrderDetail.amountSum);
    }
  }

  @Override
  protected String getTitleButtonText() {
    // The title button reads 取消订单 (cancel order), and its listener calls the base class's
    // doCancelOrder.
    return "取消订单";
  }

  @Override
  protected boolean isRightOrder(OrderDetail orderDetail) {
    // Only STATUS_IN_TRANSIT orders belong on this screen.
    return orderDetail.state == OrderController.STATUS_IN_TRANSIT;
  }

  @Override
  protected int getRootLayout() {
    return R.layout.activity_order_detail_to_be_delivered_v2;
  }

  public static void LAUNCH(Activity activity, String orderNumber) {
    Intent intent = new Intent(activity, V2ToBeDeliveredOrderDetailActivity.class);
    intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
    activity.startActivity(intent);
  }
}
