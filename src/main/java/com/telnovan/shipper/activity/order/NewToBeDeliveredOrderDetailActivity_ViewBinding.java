/*
 * Binds the views of NewToBeDeliveredOrderDetailActivity's layout to its fields and click methods,
 * on top of what the base binding already attached. The one-argument constructor searches the
 * activity window's decor view, and the two-argument constructor does the actual lookups. Both
 * lbl_detail and view_detail_background_dark route to toggleDetail, so either one expands or
 * collapses the details. unbind reverses everything in a fixed order: it clears the activity
 * fields, detaches every stored click listener, and then lets the base class clear its own
 * bindings.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailWithTraceActivity_ViewBinding;

public class NewToBeDeliveredOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailWithTraceActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NewToBeDeliveredOrderDetailActivity target;

  /**
   * Each clickable view is kept in a field only so that unbind can remove its listener later.
   */
  private View cancelOrderView;

  private View payView;

  private View dialCustomerServiceView;

  private View dialContractView;

  private View toggleDetailView;

  private View toggleDetailBackgroundView;

  @UiThread
  public NewToBeDeliveredOrderDetailActivity_ViewBinding(
      NewToBeDeliveredOrderDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewToBeDeliveredOrderDetailActivity_ViewBinding(
      final NewToBeDeliveredOrderDetailActivity target, View source) {
    // Calls the base binding first, so the inherited fields are already set before the fields
    // specific to this screen are bound.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method that needed it in that error. The add_vehicle_model id serves
    // here as the cancel button.
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
    target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
    cancelOrderView = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap does not start
    // cancelOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    // findRequiredViewAsType does both the lookup and the class check, so a missing view or a view
    // of the wrong type fails at bind time.
    target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mTVContract = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_contact, "field 'mTVContract'", TextView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);
    target.mGroupDetailExpectPrice = Utils.findRequiredViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
    target.mGroupDetailPickUpFee = Utils.findRequiredViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
    target.mTVExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
    target.mTVExpectedPriceAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
    target.mTVYourPickUpFee = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
    target.mTVPickUpFeeAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
    // lbl_place_order is bound both as the mTVButton field and as the trigger for pay.
    view = Utils.findRequiredView(source, R.id.lbl_place_order, "field 'mTVButton' and method 'pay'");
    target.mTVButton = Utils.castView(view, R.id.lbl_place_order, "field 'mTVButton'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.mTVCarCode = Utils.findRequiredViewAsType(source, R.id.lbl_car_code, "field 'mTVCarCode'", TextView.class);
    // This view has no field on the activity; it is only looked up so a click handler can be
    // attached.
    view = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialCustomerService'");
    dialCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_img_pick_up_contact, "method 'dialContract'");
    dialContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_detail, "method 'toggleDetail'");
    toggleDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
    // The dark background view calls the same toggleDetail as lbl_detail, so tapping outside the
    // detail panel also flips it.
    view = Utils.findRequiredView(source, R.id.view_detail_background_dark, "method 'toggleDetail'");
    toggleDetailBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    NewToBeDeliveredOrderDetailActivity target = this.target;
    // A second unbind fails here rather than dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancelOrder = null;
    target.mGroupBottom = null;
    target.mTVSumPrice = null;
    target.mTVContract = null;
    target.mGroupDetail = null;
    target.mGroupDetailExpectPrice = null;
    target.mGroupDetailPickUpFee = null;
    target.mTVExpectedPrice = null;
    target.mTVExpectedPriceAverage = null;
    target.mTVYourPickUpFee = null;
    target.mTVPickUpFeeAverage = null;
    target.mTVButton = null;
    target.mTVCarCode = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, which they
    // hold through the captured target.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    payView.setOnClickListener(null);
    payView = null;
    dialCustomerServiceView.setOnClickListener(null);
    dialCustomerServiceView = null;
    dialContractView.setOnClickListener(null);
    dialContractView = null;
    toggleDetailView.setOnClickListener(null);
    toggleDetailView = null;
    toggleDetailBackgroundView.setOnClickListener(null);
    toggleDetailBackgroundView = null;

    // The base binding is cleared last, after everything this subclass added has been released.
    super.unbind();
  }
}
