/*
 * Binds BillDetailActivity's views. The constructor finds each required TextView in the source
 * view, stores it in the activity's field and wires the kind view's click to goToOrderDetail, and
 * unbind undoes all of this. The base binding handles the views shared with BaseDetailActivity, so
 * super runs first in the constructor and last in unbind. A missing id makes the lookup fail with
 * the named field.
 */
package com.telnovan.shipper.activity.wallet.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseDetailActivity_ViewBinding;

public class BillDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private BillDetailActivity target;

  private View viewRef;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Without an explicit source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.kind, "field 'mTVKind' and method 'goToOrderDetail'");
    target.mTVKind = Utils.castView(view, R.id.kind, "field 'mTVKind'", TextView.class);
    // The kind view is kept so that unbind can remove its click listener.
    viewRef = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a burst of taps starts only one
    // order lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToOrderDetail();
      }
    });
    target.mTVAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mTVAmount'", TextView.class);
    target.mTVChargeWay = Utils.findRequiredViewAsType(source, R.id.charge_way, "field 'mTVChargeWay'", TextView.class);
    target.mTVBillKind = Utils.findRequiredViewAsType(source, R.id.bill_kind, "field 'mTVBillKind'", TextView.class);
    target.mTVDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTVDate'", TextView.class);
    target.mTVPaySerial = Utils.findRequiredViewAsType(source, R.id.pay_serial, "field 'mTVPaySerial'", TextView.class);
    target.mTVChargeWayLabel = Utils.findRequiredViewAsType(source, R.id.view_lbl_charge_way, "field 'mTVChargeWayLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVKind = null;
    target.mTVAmount = null;
    target.mTVChargeWay = null;
    target.mTVBillKind = null;
    target.mTVDate = null;
    target.mTVPaySerial = null;
    target.mTVChargeWayLabel = null;

    // Removing the listener stops the view from calling back into the released activity.
    viewRef.setOnClickListener(null);
    viewRef = null;

    super.unbind();
  }
}
