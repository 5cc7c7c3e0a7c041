/*
 * Binds the cancelled-order screen's five text views by id after the base binding runs, looking
 * each one up in source with findRequiredViewAsType; the one-argument constructor uses the
 * window's decor view as source. No click handlers are attached, so unbind only clears the fields,
 * and it throws if called a second time.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity_ViewBinding;

public class V2CanceledOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV3Activity_ViewBinding {
  private V2CanceledOrderDetailActivity target;

  @UiThread
  public V2CanceledOrderDetailActivity_ViewBinding(V2CanceledOrderDetailActivity target) {
    // The decor view covers the whole window, so every id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2CanceledOrderDetailActivity_ViewBinding(V2CanceledOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mTVButton = Utils.findRequiredViewAsType(source, R.id.lbl_place_order, "field 'mTVButton'", TextView.class);
    target.mTVCancelTime = Utils.findRequiredViewAsType(source, R.id.cancel_date, "field 'mTVCancelTime'", TextView.class);
    target.mTVCancelPoint = Utils.findRequiredViewAsType(source, R.id.cancel_point, "field 'mTVCancelPoint'", TextView.class);
    target.mTVSumPriceLabel = Utils.findRequiredViewAsType(source, R.id.view_lbl_sum_price, "field 'mTVSumPriceLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    V2CanceledOrderDetailActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVSumPrice = null;
    target.mTVButton = null;
    target.mTVCancelTime = null;
    target.mTVCancelPoint = null;
    target.mTVSumPriceLabel = null;

    super.unbind();
  }
}
