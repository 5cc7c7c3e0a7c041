/*
 * Binds the bidding detail screen's own views after the base binding has set up the inherited
 * ones. The two-argument constructor looks up each required view in source by id and stores it on
 * the activity, and routes clicks on advance_transaction through a debouncing listener to
 * dealOrder; the one-argument form uses the window's decor view as source. unbind clears those
 * fields and the listener and can run only once.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity_ViewBinding;

public class V2BiddingOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV3Activity_ViewBinding {
  private V2BiddingOrderDetailActivity target;

  private View advanceTransactionView;

  @UiThread
  public V2BiddingOrderDetailActivity_ViewBinding(V2BiddingOrderDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2BiddingOrderDetailActivity_ViewBinding(final V2BiddingOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // This one view serves both as the button field and as the click target, so it is kept in
    // advanceTransactionView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.advance_transaction, "field 'mTVAdvanceTransaction' and method 'dealOrder'");
    target.mTVAdvanceTransaction = Utils.castView(view, R.id.advance_transaction, "field 'mTVAdvanceTransaction'", TextView.class);
    advanceTransactionView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not start
    // dealOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dealOrder();
      }
    });
    target.mTVCountDown = Utils.findRequiredViewAsType(source, R.id.lbl_count_down, "field 'mTVCountDown'", TextView.class);
    target.mTVExpectPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expect_price, "field 'mTVExpectPrice'", TextView.class);
    target.mLLBiddingContent = Utils.findRequiredViewAsType(source, R.id.layout_expect_price_content, "field 'mLLBiddingContent'", LinearLayout.class);
    target.mTVNoPrice = Utils.findRequiredViewAsType(source, R.id.view_lbl_no_price_now, "field 'mTVNoPrice'", TextView.class);
    target.mTVViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_lbl_count_down, "field 'mTVViewCountDown'", TextView.class);
    target.mIVViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_img_count_down, "field 'mIVViewCountDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    V2BiddingOrderDetailActivity target = this.target;
    // A second call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAdvanceTransaction = null;
    target.mTVCountDown = null;
    target.mTVExpectPrice = null;
    target.mLLBiddingContent = null;
    target.mTVNoPrice = null;
    target.mTVViewCountDown = null;
    target.mIVViewCountDown = null;

    // Detaching the listener drops the click callback's reference to the activity.
    advanceTransactionView.setOnClickListener(null);
    advanceTransactionView = null;

    super.unbind();
  }
}
