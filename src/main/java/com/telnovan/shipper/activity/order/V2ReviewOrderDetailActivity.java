/*
 * Shows a finished order's details with its total price and a title button that opens the review
 * screen for this order. It plugs into the shared order-detail base class by overriding its hooks
 * for the layout, the accepted order state, the title button and data binding. An
 * UploadReviewEvent delivered on the main thread closes the screen.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.UploadReviewEvent;
import com.telnovan.shipper.controller.OrderController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V2ReviewOrderDetailActivity extends BaseCommonOrderDetailV3Activity {

  @BindView(R.id.lbl_sum_price)
  TextView mTVSumPrice;

  @Override
  protected void bindData(OrderDetail orderDetail) {
    super.bindData(orderDetail);
    // Calls super first so the base fields are filled before the total is added; the amount goes
    // through String.valueOf, so no number or currency formatting is applied.
    mTVSumPrice.setText(String.valueOf(orderDetail.amountSum));
  }

  @Override
  protected View.OnClickListener getTitleButtonClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        OrderReviewActivity.LAUNCH(V2ReviewOrderDetailActivity.this, mOrderNumber);
      }
    };
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUploadReviewEvent(UploadReviewEvent event) {
    // Any UploadReviewEvent finishes the activity; the event's contents are not checked.
    finish();
  }

  @Override
  protected String getTitleButtonText() {
    // The title button reads 评价订单 (review order).
    return "评价订单";
  }

  @Override
  protected boolean isRightOrder(OrderDetail orderDetail) {
    // Accepts only orders in STATUS_FINISHED.
    return orderDetail.state == OrderController.STATUS_FINISHED;
  }

  @Override
  protected int getRootLayout() {
    return R.layout.activity_order_detail_review_v2;
  }

  public static void LAUNCH(Activity activity, String orderNumber) {
    Intent intent = new Intent(activity, V2ReviewOrderDetailActivity.class);
    intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
    activity.startActivity(intent);
  }
}
