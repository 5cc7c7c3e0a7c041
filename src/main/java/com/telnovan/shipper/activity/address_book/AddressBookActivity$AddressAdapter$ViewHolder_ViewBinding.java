/*
 * Binds one address-list row: the constructor looks up the three text views and the edit and
 * delete views by id inside the row's root view and stores them in the holder. unbind() later
 * clears those fields. The target reference is cleared first, so a second unbind() call throws
 * instead of running twice.
 */
package com.telnovan.shipper.activity.address_book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class AddressBookActivity$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressBookActivity.AddressAdapter.ViewHolder target;

  @UiThread
  public AddressBookActivity$AddressAdapter$ViewHolder_ViewBinding(
      AddressBookActivity.AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the row layout lacks any of these ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // Edit and delete are kept as plain views because only their tag and click listener are used.
    target.edit = Utils.findRequiredView(source, R.id.view_img_edit, "field 'edit'");
    target.delete = Utils.findRequiredView(source, R.id.view_img_delete, "field 'delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookActivity.AddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone_number = null;
    target.desc = null;
    target.edit = null;
    target.delete = null;
  }
}
