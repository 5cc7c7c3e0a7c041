/*
 * Shows the details of an order waiting for pickup, with its total price, a pay button and a title
 * button that cancels the order. bindData sets the pay button's label and color from
 * hasPayBalance. pay starts the payment screen only while the balance is unpaid. A
 * PaymentPaidEvent on the main thread finishes the activity, and isRightOrder limits the screen to
 * orders still to be picked up.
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

public class V2ToBePickUpOrderDetailActivity extends BaseCommonOrderDetailV3Activity {

  @BindView(R.id.lbl_sum_price)
  TextView mTVSumPrice;

  @BindView(R.id.lbl_place_order)
  TextView mTVPayButton;

  @Override
  protected void bindData(OrderDetail orderDetail) {
    super.bindData(orderDetail);
    mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
    // A paid order shows 已支付 (paid) on a fixed hex color; an unpaid one shows 支付运费 (pay freight)
    // on the app's primary color.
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
    // Any PaymentPaidEvent finishes this screen, with no check of which order was paid.
    finish();
  }

  @OnClick(R.id.lbl_place_order)
  public void pay() {
    // Needs mOrderDetail loaded before the tap; for a paid order the click is ignored.
    if (!mOrderDetail.hasPayBalance) {
      PaymentActivity.LAUNCH_FINISHED(this, mOrderDetail.orderNumber, mOrderDetail.amountSum);
    }
  }

  @Override
  protected String getTitleButtonText() {
    // The title button is labelled 取消订单 (cancel order) and cancels through doCancelOrder.
    return "取消订单";
  }

  @Override
  protected boolean isRightOrder(OrderDetail orderDetail) {
    // Accepts only orders in STATUS_TO_BE_PICKED_UP.
    return orderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP;
  }

  @Override
  protected int getRootLayout() {
    return R.layout.activity_order_detail_to_be_pick_up_v2;
  }

  public static void LAUNCH(Activity activity, String orderNumber) {
    Intent intent = new Intent(activity, V2ToBePickUpOrderDetailActivity.class);
    intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
    activity.startActivity(intent);
  }
}
