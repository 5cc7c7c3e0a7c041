/*
 * Binds the canceled-order screen's views and click handlers with ButterKnife. The two-argument
 * constructor lets the base binding attach its own views first, then looks up each required view
 * in the source, assigns it to the activity's field and wires three clickable views to the
 * activity's methods. The views that carry listeners are kept in fields so unbind can detach them.
 * unbind reverses everything and then lets the base binding clear its part; it may run only once.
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

public class NewCanceledOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV2Activity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NewCanceledOrderDetailActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view7f090082;

  private View view7f090218;

  private View view7f090427;

  @UiThread
  public NewCanceledOrderDetailActivity_ViewBinding(NewCanceledOrderDetailActivity activity) {
    // Uses the window's decor view as the root, so every bound view must sit somewhere in the
    // activity's window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NewCanceledOrderDetailActivity_ViewBinding(final NewCanceledOrderDetailActivity target, View source) {
    // The base binding runs first so the inherited views are bound before this screen's own ones.
    super(target, source);
    this.target = target;
    // Throws an IllegalStateException naming the field and method if the layout lacks this view.
    View view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVContactCustomerService' and method 'callCustomerService'");
    // The same view serves as both a TextView field and a click target, so it is looked up once
    // and cast.
    target.mTVContactCustomerService = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVContactCustomerService'", TextView.class);
    this.view7f090082 = view;
    // The debouncing listener drops rapid repeated clicks before they reach callCustomerService.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.callCustomerService();
          }
        });
    // Each lookup fails with an exception naming the field if the view is missing or has another
    // type.
    target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
    target.mTVOrderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'mTVOrderDate'", TextView.class);
    target.mTVPickUpTime = Utils.findRequiredViewAsType(source, R.id.lbl_expected_pick_up_time, "field 'mTVPickUpTime'", TextView.class);
    target.mTVPickUpWay = Utils.findRequiredViewAsType(source, R.id.lbl_estimated_delivery_time, "field 'mTVPickUpWay'", TextView.class);
    target.mTVCancelTime = Utils.findRequiredViewAsType(source, R.id.lbl_carrier_contact, "field 'mTVCancelTime'", TextView.class);
    target.mTVCancelPoint = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_contact, "field 'mTVCancelPoint'", TextView.class);
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);
    target.mGroupDetailExpectPrice = Utils.findRequiredViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
    target.mGroupDetailPickUpFee = Utils.findRequiredViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
    target.mTVExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
    target.mTVExpectedPriceAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
    target.mTVYourPickUpFee = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
    target.mTVPickUpFeeAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
    target.mTVExpectedPriceLabel = Utils.findRequiredViewAsType(source, R.id.view_lbl_your_expected_price, "field 'mTVExpectedPriceLabel'", TextView.class);
    target.mTVButton = Utils.findRequiredViewAsType(source, R.id.lbl_place_order, "field 'mTVButton'", TextView.class);
    target.mTVSumPriceLabel = Utils.findRequiredViewAsType(source, R.id.view_lbl_sum_price, "field 'mTVSumPriceLabel'", TextView.class);
    // Two separate views are both routed to toggleDetail, so tapping either one collapses or
    // expands the panel.
    view = Utils.findRequiredView(source, R.id.lbl_detail, "method 'toggleDetail'");
    this.view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.toggleDetail();
          }
        });
    view = Utils.findRequiredView(source, R.id.view_detail_background_dark, "method 'toggleDetail'");
    this.view7f090427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.toggleDetail();
          }
        });
  }

  /**
   * Clears the bindings so the activity holds no view references after its views are released.
   */
  public void unbind() {
    // Copied to a local before the field is nulled, so the fields can still be cleared through it.
    NewCanceledOrderDetailActivity target = this.target;
    // A second call finds target null and fails here instead of clearing twice.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.mTVContactCustomerService = null;
    target.mGroupBottom = null;
    target.mTVOrderDate = null;
    target.mTVPickUpTime = null;
    target.mTVPickUpWay = null;
    target.mTVCancelTime = null;
    target.mTVCancelPoint = null;
    target.mTVSumPrice = null;
    target.mGroupDetail = null;
    target.mGroupDetailExpectPrice = null;
    target.mGroupDetailPickUpFee = null;
    target.mTVExpectedPrice = null;
    target.mTVExpectedPriceAverage = null;
    target.mTVYourPickUpFee = null;
    target.mTVPickUpFeeAverage = null;
    target.mTVExpectedPriceLabel = null;
    target.mTVButton = null;
    target.mTVSumPriceLabel = null;
    // Listeners are removed before the references are dropped, so no view keeps a reference back
    // to the activity.
    this.view7f090082.setOnClickListener(null);
    this.view7f090082 = null;
    this.view7f090218.setOnClickListener(null);
    this.view7f090218 = null;
    this.view7f090427.setOnClickListener(null);
    this.view7f090427 = null;
    // The base binding is cleared last, after this screen's own fields.
    super.unbind();
  }
}
