/*
 * Binds FragmentChooseAddress.mListView to R.id.list_view when the view is created, and clears it
 * again on unbind.
 */
package com.telnovan.shipper.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

/**
 * Binds FragmentChooseAddress's list. There are no click listeners, so unbind() only nulls the
 * field.
 */
public class FragmentChooseAddress_ViewBinding implements Unbinder {
  private FragmentChooseAddress target;

  @UiThread
  public FragmentChooseAddress_ViewBinding(FragmentChooseAddress target, View source) {
    this.target = target;

    // Throws IllegalStateException if list_view is missing from the layout or is not a ListView,
    // so a layout mismatch fails at once.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChooseAddress target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
