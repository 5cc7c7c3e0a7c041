/*
 * Connects a TranSitViewHolder to the views of one order row. The constructor looks up each of the
 * thirteen row views in source by id and stores it in the matching holder field. unbind clears
 * those fields and can run only once per binding.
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

public class FragmentOrderInTransportation$TranSitViewHolder_ViewBinding implements Unbinder {
  private FragmentOrderInTransportation.TranSitViewHolder target;

  @UiThread
  public FragmentOrderInTransportation$TranSitViewHolder_ViewBinding(
      FragmentOrderInTransportation.TranSitViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // the row layout or the view is not of the given class, so a layout change shows up when the
    // row is first inflated.
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.pickUpWayCarCode = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_way, "field 'pickUpWayCarCode'", TextView.class);
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.lblPickupCarCode = Utils.findRequiredViewAsType(source, R.id.view_lbl_pick_up_way, "field 'lblPickupCarCode'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'orderDate'", TextView.class);
    target.lblPickupDate = Utils.findRequiredViewAsType(source, R.id.view_lbl_expected_pick_up_time, "field 'lblPickupDate'", TextView.class);
    target.pickUpDeliveryDate = Utils.findRequiredViewAsType(source, R.id.lbl_expected_pick_up_time, "field 'pickUpDeliveryDate'", TextView.class);
    // Only this field is looked up without a type, because the holder only needs it as a plain
    // View for the background, tags and click listener.
    target.buttonBackground = Utils.findRequiredView(source, R.id.click_area, "field 'buttonBackground'");
    target.buttonImage = Utils.findRequiredViewAsType(source, R.id.view_img_button_icon, "field 'buttonImage'", ImageView.class);
    target.buttonLabel = Utils.findRequiredViewAsType(source, R.id.view_lbl_button, "field 'buttonLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderInTransportation.TranSitViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer refers to the holder once
    // unbind starts.
    this.target = null;

    target.carInfo = null;
    target.pickUpWayCarCode = null;
    target.startCity = null;
    target.startRegion = null;
    target.endCity = null;
    target.endRegion = null;
    target.lblPickupCarCode = null;
    target.orderDate = null;
    target.lblPickupDate = null;
    target.pickUpDeliveryDate = null;
    target.buttonBackground = null;
    target.buttonImage = null;
    target.buttonLabel = null;
  }
}
