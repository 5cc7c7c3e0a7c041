/*
 * Binds V2ReviewOrderDetailActivity's mTVSumPrice to lbl_sum_price after the base order-detail
 * binding runs, and clears it in unbind before the base bindings are released.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity_ViewBinding;

public class V2ReviewOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV3Activity_ViewBinding {
  private V2ReviewOrderDetailActivity target;

  @UiThread
  public V2ReviewOrderDetailActivity_ViewBinding(V2ReviewOrderDetailActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2ReviewOrderDetailActivity_ViewBinding(V2ReviewOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    V2ReviewOrderDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVSumPrice = null;

    super.unbind();
  }
}
