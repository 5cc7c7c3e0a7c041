/*
 * Binds V2ToBeDeliveredOrderDetailActivity's total-price label and pay button, and routes
 * pay-button clicks through a debouncing listener to pay. unbind clears both fields and the
 * listener before the base order-detail bindings are released.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity_ViewBinding;

public class V2ToBeDeliveredOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV3Activity_ViewBinding {
  private V2ToBeDeliveredOrderDetailActivity target;

  /**
   * Holds the pay button only so unbind can remove its listener.
   */
  private View view7f090239;

  @UiThread
  public V2ToBeDeliveredOrderDetailActivity_ViewBinding(V2ToBeDeliveredOrderDetailActivity target) {
    // Binding to the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2ToBeDeliveredOrderDetailActivity_ViewBinding(final V2ToBeDeliveredOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    // lbl_place_order serves as both the mTVPayButton field and the pay click target, so one
    // lookup feeds both; a missing view or a non-TextView throws at bind time.
    view = Utils.findRequiredView(source, R.id.lbl_place_order, "field 'mTVPayButton' and method 'pay'");
    target.mTVPayButton = Utils.castView(view, R.id.lbl_place_order, "field 'mTVPayButton'", TextView.class);
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind() {
    V2ToBeDeliveredOrderDetailActivity target = this.target;
    // Throws if unbind has already run for this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVSumPrice = null;
    target.mTVPayButton = null;

    // The listener captured the activity, so it is removed before the view reference is dropped.
    view7f090239.setOnClickListener(null);
    view7f090239 = null;

    super.unbind();
  }
}
