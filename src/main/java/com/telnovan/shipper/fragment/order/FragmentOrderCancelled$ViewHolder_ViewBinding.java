/*
 * Looks up each view field of a FragmentOrderCancelled.ViewHolder in a row view by resource id and
 * assigns it, then clears those fields on unbind. The constructor must run before the holder's
 * setValue uses its views. The binding keeps the holder as its target until unbind drops it.
 */
package com.telnovan.shipper.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class FragmentOrderCancelled$ViewHolder_ViewBinding implements Unbinder {
  private FragmentOrderCancelled.ViewHolder target;

  @UiThread
  public FragmentOrderCancelled$ViewHolder_ViewBinding(FragmentOrderCancelled.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks the id, or the view has another type,
    // binding fails at once with an exception that names the field. It does not leave a null field
    // to fail later.
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'orderDate'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.clickArea = Utils.findRequiredView(source, R.id.click_area, "field 'clickArea'");
    target.cancelDate = Utils.findRequiredViewAsType(source, R.id.lbl_cancel_date, "field 'cancelDate'", TextView.class);
    target.cancelPoint = Utils.findRequiredViewAsType(source, R.id.lbl_cancel_point, "field 'cancelPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderCancelled.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carInfo = null;
    target.orderDate = null;
    target.startCity = null;
    target.startRegion = null;
    target.endCity = null;
    target.endRegion = null;
    target.clickArea = null;
    target.cancelDate = null;
    target.cancelPoint = null;
  }
}
