/*
 * Finds the required data TextView in an inflated search row and stores it in the SearchAdapter
 * ViewHolder, where getView writes the label. unbind drops that view reference.
 */
package com.telnovan.shipper.activity.address_book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class V2ChooseAddressActivity$SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private V2ChooseAddressActivity.SearchAdapter.ViewHolder target;

  @UiThread
  public V2ChooseAddressActivity$SearchAdapter$ViewHolder_ViewBinding(
      V2ChooseAddressActivity.SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2ChooseAddressActivity.SearchAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data = null;
  }
}
