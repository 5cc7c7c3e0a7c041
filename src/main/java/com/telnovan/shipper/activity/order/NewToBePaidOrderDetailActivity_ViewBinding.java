/*
 * Binds NewToBePaidOrderDetailActivity's fields and click methods to views in its layout, after
 * the base V2 binding has done its own part. Each id lookup is required, so a layout that lacks
 * any listed id fails when the binding is built. unbind nulls the activity fields, detaches the
 * three stored click listeners, and only then calls the base unbind.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV2Activity_ViewBinding;

public class NewToBePaidOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV2Activity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NewToBePaidOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener that calls cancelOrder.
   */
  private View cancelOrderView;

  /**
   * Despite its name, this field holds view_img_carrier_contact, whose click runs
   * dialPickUpContact.
   */
  private View dialCustomerServiceView;

  private View dialContractView;

  @UiThread
  public NewToBePaidOrderDetailActivity_ViewBinding(NewToBePaidOrderDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewToBePaidOrderDetailActivity_ViewBinding(
      final NewToBePaidOrderDetailActivity target, View source) {
    // Calls the base constructor first so that the inherited views are bound before the ones for
    // this screen.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both purposes: the add_vehicle_model view becomes the mTVCancelOrder field
    // and also triggers cancelOrder.
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
    target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
    cancelOrderView = view;
    // The debouncing listener ignores taps that follow too quickly on a previous one, so a double
    // tap does not start two cancellations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mTVOrderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'mTVOrderDate'", TextView.class);
    target.mTVPickUpTime = Utils.findRequiredViewAsType(source, R.id.lbl_expected_pick_up_time, "field 'mTVPickUpTime'", TextView.class);
    target.mTVPickUpWay = Utils.findRequiredViewAsType(source, R.id.lbl_estimated_delivery_time, "field 'mTVPickUpWay'", TextView.class);
    // These ids follow the @BindView annotations on the activity, where lbl_carrier_contact feeds
    // mTVPickUpContact and lbl_pick_up_contact feeds mTVCarrierContact.
    target.mTVPickUpContact = Utils.findRequiredViewAsType(source, R.id.lbl_carrier_contact, "field 'mTVPickUpContact'", TextView.class);
    target.mTVCarrierContact = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_contact, "field 'mTVCarrierContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialPickUpContact'");
    dialCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPickUpContact();
      }
    });
    // This view has no field on the activity; it is bound only to attach the click handler that
    // calls dialContract.
    view = Utils.findRequiredView(source, R.id.view_img_pick_up_contact, "method 'dialContract'");
    dialContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialContract();
      }
    });
  }

  @Override
  public void unbind() {
    NewToBePaidOrderDetailActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the listener fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancelOrder = null;
    target.mGroupBottom = null;
    target.mTVSumPrice = null;
    target.mTVOrderDate = null;
    target.mTVPickUpTime = null;
    target.mTVPickUpWay = null;
    target.mTVPickUpContact = null;
    target.mTVCarrierContact = null;

    // Detaching each listener releases the captured activity reference held by its anonymous
    // class.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    dialCustomerServiceView.setOnClickListener(null);
    dialCustomerServiceView = null;
    dialContractView.setOnClickListener(null);
    dialContractView = null;

    // The base class is unbound last, once this subclass's bindings have been released.
    super.unbind();
  }
}
