/*
 * Binds the activity's list view and wires the add and save buttons to addVehicleModel and save
 * through debouncing click listeners. unbind reverses the work of this class and then calls the
 * base binding's unbind. The one-argument constructor searches the whole window.
 */
package com.telnovan.shipper.activity.vehicle;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class AddVehicleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddVehicleActivity target;

  private View addVehicleModelView;

  private View saveAndReturnView;

  @UiThread
  public AddVehicleActivity_ViewBinding(AddVehicleActivity target) {
    // The decor view is the root of the entire window, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
    // The base activity's own views are bound first, before this class binds its fields.
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "method 'addVehicleModel'");
    addVehicleModelView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not add two vehicles
    // or return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVehicleModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_and_return, "method 'save'");
    saveAndReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    AddVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listeners keeps the views from holding references to the activity after
    // unbinding.
    addVehicleModelView.setOnClickListener(null);
    addVehicleModelView = null;
    saveAndReturnView.setOnClickListener(null);
    saveAndReturnView = null;

    // Called last, after this class has released its own fields.
    super.unbind();
  }
}
