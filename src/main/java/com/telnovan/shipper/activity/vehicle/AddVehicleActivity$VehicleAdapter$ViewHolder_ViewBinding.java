/*
 * Binds the adapter's row holder in the Butter Knife style. The constructor looks up each
 * annotated view in an inflated row and assigns it to the matching holder field, and unbind() sets
 * the same fields back to null. findRequiredView throws when an id is absent from the row layout,
 * and findRequiredViewAsType also throws when the view has the wrong class. Each binding object is
 * meant to be unbound at most once.
 */
package com.telnovan.shipper.activity.vehicle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class AddVehicleActivity$VehicleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddVehicleActivity.VehicleAdapter.ViewHolder target;

  @UiThread
  public AddVehicleActivity$VehicleAdapter$ViewHolder_ViewBinding(
      AddVehicleActivity.VehicleAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description only feeds the exception message that is raised when this id is
    // missing or mistyped.
    target.pleaseChooseVehicle = Utils.findRequiredViewAsType(source, R.id.view_lbl_pls_choose_vehicle_modal, "field 'pleaseChooseVehicle'", TextView.class);
    target.clearGroup = Utils.findRequiredViewAsType(source, R.id.clear_group, "field 'clearGroup'", Group.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.view_lbl_clear, "field 'clear'", TextView.class);
    target.vin = Utils.findRequiredViewAsType(source, R.id.txt_input_vin, "field 'vin'", EditText.class);
    target.vinLayout = Utils.findRequiredViewAsType(source, R.id.layout_vin, "field 'vinLayout'", LinearLayout.class);
    // addVin, clickAdd and clickClear are declared as plain View on the holder, so they are found
    // without a type check.
    target.addVin = Utils.findRequiredView(source, R.id.view_lbl_add_vin, "field 'addVin'");
    target.clearVin = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearVin'", ImageView.class);
    target.clickAdd = Utils.findRequiredView(source, R.id.click_area_add, "field 'clickAdd'");
    target.clickClear = Utils.findRequiredView(source, R.id.click_area_clear, "field 'clickClear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVehicleActivity.VehicleAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail at once with this exception
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pleaseChooseVehicle = null;
    target.clearGroup = null;
    target.clear = null;
    target.vin = null;
    target.vinLayout = null;
    target.addVin = null;
    target.clearVin = null;
    target.clickAdd = null;
    target.clickClear = null;
  }
}
