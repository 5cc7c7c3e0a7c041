/*
 * Binds the eleven widgets of one delivered-order row to the fields of
 * FragmentOrderDelivered.ViewHolder and clears them again. ButterKnife.bind(this, view) in the
 * holder's constructor reaches this class through the holder's binary name and passes the inflated
 * row as source. Each lookup throws an exception naming the quoted field if the id is missing or
 * the view has another type. unbind releases the widgets and may run only once per binding.
 */
package com.telnovan.shipper.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class FragmentOrderDelivered$ViewHolder_ViewBinding implements Unbinder {
  private FragmentOrderDelivered.ViewHolder target;

  @UiThread
  public FragmentOrderDelivered$ViewHolder_ViewBinding(FragmentOrderDelivered.ViewHolder target,
      View source) {
    this.target = target;

    target.lbl = Utils.findRequiredViewAsType(source, R.id.view_lbl_button, "field 'lbl'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.pickUpDate = Utils.findRequiredViewAsType(source, R.id.lbl_actual_pickup_date, "field 'pickUpDate'", TextView.class);
    target.actualDeliveredDate = Utils.findRequiredViewAsType(source, R.id.lbl_delivered_date, "field 'actualDeliveredDate'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    // clickArea is declared as a plain View, so it is looked up without a type check.
    target.clickArea = Utils.findRequiredView(source, R.id.click_area, "field 'clickArea'");
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'orderDate'", TextView.class);
    target.buttonIcon = Utils.findRequiredViewAsType(source, R.id.view_img_button_icon, "field 'buttonIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderDelivered.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a second call to unbind reaches the check above
    // and throws.
    this.target = null;

    target.lbl = null;
    target.carInfo = null;
    target.pickUpDate = null;
    target.actualDeliveredDate = null;
    target.startCity = null;
    target.startRegion = null;
    target.endCity = null;
    target.endRegion = null;
    target.clickArea = null;
    target.orderDate = null;
    target.buttonIcon = null;
  }
}
