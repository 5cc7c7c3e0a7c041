/*
 * Fills the four TextViews of a bill list row holder from a row view and clears them again in
 * unbind. Each lookup fails with the named field if the row layout lacks that id.
 */
package com.telnovan.shipper.activity.wallet.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class BillListActivity$BillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillListActivity.BillAdapter.ViewHolder target;

  @UiThread
  public BillListActivity$BillAdapter$ViewHolder_ViewBinding(
      BillListActivity.BillAdapter.ViewHolder target, View source) {
    this.target = target;

    target.kind = Utils.findRequiredViewAsType(source, R.id.pay_kind, "field 'kind'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.pay_desc, "field 'desc'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  /**
   * There is no base binding here, so unbind only clears this holder's fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillListActivity.BillAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice; target is set to null right after, so any later call trips
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kind = null;
    target.desc = null;
    target.date = null;
    target.amount = null;
  }
}
