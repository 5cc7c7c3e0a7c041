/*
 * Butter Knife binding for NewToBePickUpOrderDetailActivity. The constructor first lets the base
 * order-detail binding bind its own views, then looks up each required view in the source tree,
 * stores it in the activity's fields and routes six clickable views to the activity's cancelOrder,
 * pay, dial and toggleDetail methods. The views that received listeners are also kept here, so
 * that unbind can clear the activity fields, detach each listener and then hand off to the base
 * unbind.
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

public class NewToBePickUpOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV2Activity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private NewToBePickUpOrderDetailActivity target;

  /**
   * This field and the five below keep each view that got a click listener, so unbind can remove
   * the listener without looking the view up again.
   */
  private View view7f090082;

  private View view7f090239;

  private View view7f090459;

  private View view7f090479;

  private View view7f090218;

  private View view7f090427;

  @UiThread
  public NewToBePickUpOrderDetailActivity_ViewBinding(NewToBePickUpOrderDetailActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the activity's
    // own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewToBePickUpOrderDetailActivity_ViewBinding(final NewToBePickUpOrderDetailActivity target, View source) {
    // The base binding runs first, so its fields are already set when this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted description names the field and
    // method in that error, and the same view serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
    target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
    view7f090082 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not run cancelOrder twice.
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
    target.mTVPickUpContact = Utils.findRequiredViewAsType(source, R.id.lbl_carrier_contact, "field 'mTVPickUpContact'", TextView.class);
    target.mTVCarrierContact = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_contact, "field 'mTVCarrierContact'", TextView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);
    target.mGroupDetailExpectPrice = Utils.findRequiredViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
    target.mGroupDetailPickUpFee = Utils.findRequiredViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
    target.mTVExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
    target.mTVExpectedPriceAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
    target.mTVYourPickUpFee = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
    target.mTVPickUpFeeAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
    // The place-order view is bound both as mTVButton and as the trigger for pay().
    view = Utils.findRequiredView(source, R.id.lbl_place_order, "field 'mTVButton' and method 'pay'");
    target.mTVButton = Utils.castView(view, R.id.lbl_place_order, "field 'mTVButton'", TextView.class);
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialPickUpContact'");
    view7f090459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialPickUpContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_img_pick_up_contact, "method 'dialContract'");
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialContract();
      }
    });
    // Both the detail label and the dark background view call toggleDetail, so tapping either one
    // flips the detail panel.
    view = Utils.findRequiredView(source, R.id.lbl_detail, "method 'toggleDetail'");
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_detail_background_dark, "method 'toggleDetail'");
    view7f090427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    NewToBePickUpOrderDetailActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that were already nulled.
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
    target.mGroupDetail = null;
    target.mGroupDetailExpectPrice = null;
    target.mGroupDetailPickUpFee = null;
    target.mTVExpectedPrice = null;
    target.mTVExpectedPriceAverage = null;
    target.mTVYourPickUpFee = null;
    target.mTVPickUpFeeAverage = null;
    target.mTVButton = null;

    // Each listener is detached before its reference is dropped, so the views no longer point back
    // to the activity through their anonymous listeners.
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f090427.setOnClickListener(null);
    view7f090427 = null;

    // The base unbind is called last, after this class has cleared its own bindings.
    super.unbind();
  }
}
