/*
 * Connects V2PlaceOrderActivity's view fields and click handlers to the views of its inflated
 * layout, after the BaseActivity_ViewBinding superclass has bound its own. The constructor looks
 * up each required view by id in source and stores it into the activity's package-visible fields.
 * For each clickable view it installs a debouncing listener that forwards the click to an activity
 * method, and keeps that view in a private field. unbind reverses this: it nulls the activity
 * fields, detaches every stored listener, then lets the superclass clear its bindings. Both run on
 * the UI thread, and unbind may succeed only once per instance.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class V2PlaceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses the null value
   * to detect a second unbind call.
   */
  private V2PlaceOrderActivity target;

  /**
   * Each view field like this one holds a view that received a click listener, kept only so unbind
   * can detach that listener later; views bound solely to activity fields are not kept here.
   */
  private View view7f090233;

  private View view7f0900db;

  private View view7f0900d9;

  private View view7f0900da;

  private View view7f0900d8;

  private View view7f09013a;

  private View view7f090139;

  private View view7f090137;

  private View view7f090136;

  private View view7f090456;

  private View view7f0901e5;

  private View view7f0901ce;

  private View view7f090239;

  private View view7f090218;

  private View view7f090427;

  @UiThread
  public V2PlaceOrderActivity_ViewBinding(V2PlaceOrderActivity target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2PlaceOrderActivity_ViewBinding(final V2PlaceOrderActivity target, View source) {
    // The superclass binds its fields first, so base views are in place before this class's fields
    // and listeners are set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view is not of the given class, so dropping or retyping one
    // of these views fails at bind time rather than at first use.
    target.mTVSmallCar = Utils.findRequiredViewAsType(source, R.id.lbl_number_small_car, "field 'mTVSmallCar'", EditText.class);
    target.mTVLargeCar = Utils.findRequiredViewAsType(source, R.id.lbl_number_large_car, "field 'mTVLargeCar'", EditText.class);
    target.mTVSenderInfoView = Utils.findRequiredViewAsType(source, R.id.view_sender_info, "field 'mTVSenderInfoView'", TextView.class);
    target.mTVSenderInfo = Utils.findRequiredViewAsType(source, R.id.lbl_sender_info, "field 'mTVSenderInfo'", TextView.class);
    target.mTVSenderName = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'mTVSenderName'", TextView.class);
    target.mTVSenderAddress = Utils.findRequiredViewAsType(source, R.id.sender_address, "field 'mTVSenderAddress'", TextView.class);
    target.mSenderGroup = Utils.findRequiredViewAsType(source, R.id.sender_group, "field 'mSenderGroup'", Group.class);
    target.mTVReceiverInfoView = Utils.findRequiredViewAsType(source, R.id.view_receiver_info, "field 'mTVReceiverInfoView'", TextView.class);
    target.mTVReceiverInfo = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_info, "field 'mTVReceiverInfo'", TextView.class);
    target.mTVReceiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'mTVReceiverName'", TextView.class);
    target.mTVReceiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'mTVReceiverAddress'", TextView.class);
    target.mReceiverGroup = Utils.findRequiredViewAsType(source, R.id.receiver_group, "field 'mReceiverGroup'", Group.class);
    // lbl_pick_up_date is both a field and a click target, so it is found once as a plain View,
    // cast separately for the field, and the same instance gets the listener; the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lbl_pick_up_date, "field 'mTVPickUpDate' and method 'choosePickupDate'");
    target.mTVPickUpDate = Utils.castView(view, R.id.lbl_pick_up_date, "field 'mTVPickUpDate'", TextView.class);
    view7f090233 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled by a posted callback, so a burst of taps does not run the handler
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter rather than this.target,
        // so it keeps a reference to the activity until unbind removes the listener.
        target.choosePickupDate();
      }
    });
    // The pickup switch is bound only as a field; no listener is installed on it in this class.
    target.mSWPickup = Utils.findRequiredViewAsType(source, R.id.check_pick_up, "field 'mSWPickup'", Switch.class);
    target.mPickupGroup = Utils.findRequiredViewAsType(source, R.id.group_pick_up, "field 'mPickupGroup'", Group.class);
    target.mTVPickupFee = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_fee, "field 'mTVPickupFee'", TextView.class);
    target.mETSuggestedPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mETSuggestedPrice'", EditText.class);
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);
    target.mGroupDetailExpectPrice = Utils.findRequiredViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
    target.mGroupDetailPickUpFee = Utils.findRequiredViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
    target.mTVExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
    target.mTVExpectedPriceAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
    target.mTVYourPickUpFee = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
    target.mTVPickUpFeeAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
    // The plus and minus buttons have handlers but no fields, so each view is kept only in its
    // view field for unbind.
    view = Utils.findRequiredView(source, R.id.button_plus_small_car, "method 'addSmallCar'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSmallCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_minus_small_car, "method 'minusSmallCar'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusSmallCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_plus_large_car, "method 'addLargeCar'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLargeCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_minus_large_car, "method 'minusLargeCar'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusLargeCar();
      }
    });
    // Sender and receiver each have two click areas, one for the info entry and one for the
    // address book, each forwarded to its own activity method.
    view = Utils.findRequiredView(source, R.id.click_area_sender_info, "method 'chooseSenderInfo'");
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSenderInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_sender_address_book, "method 'chooseSenderAddressBook'");
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSenderAddressBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_receiver_info, "method 'chooseReceiverInfo'");
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReceiverInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_receiver_address_book, "method 'chooseReceiverAddressBook'");
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReceiverAddressBook();
      }
    });
    // The calendar image is a second trigger for choosePickupDate besides lbl_pick_up_date, so
    // both run the same handler and both must be detached in unbind.
    view = Utils.findRequiredView(source, R.id.view_img_calendar, "method 'choosePickupDate'");
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePickupDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vehicle_desc, "method 'showVehicleDesc'");
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showVehicleDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_price_desc, "method 'showPriceDesc'");
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPriceDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_place_order, "method 'placeOrder'");
    view7f090239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeOrder();
      }
    });
    // toggleDetail has two triggers, the detail label and the dark background view, so tapping
    // either runs the same handler.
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
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the activity while any later unbind sees null and throws.
    V2PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVSmallCar = null;
    target.mTVLargeCar = null;
    target.mTVSenderInfoView = null;
    target.mTVSenderInfo = null;
    target.mTVSenderName = null;
    target.mTVSenderAddress = null;
    target.mSenderGroup = null;
    target.mTVReceiverInfoView = null;
    target.mTVReceiverInfo = null;
    target.mTVReceiverName = null;
    target.mTVReceiverAddress = null;
    target.mReceiverGroup = null;
    target.mTVPickUpDate = null;
    target.mSWPickup = null;
    target.mPickupGroup = null;
    target.mTVPickupFee = null;
    target.mETSuggestedPrice = null;
    target.mTVSumPrice = null;
    target.mGroupDetail = null;
    target.mGroupDetailExpectPrice = null;
    target.mGroupDetailPickUpFee = null;
    target.mTVExpectedPrice = null;
    target.mTVExpectedPriceAverage = null;
    target.mTVYourPickUpFee = null;
    target.mTVPickUpFeeAverage = null;

    // Each listener is removed before its view field is nulled; since the listeners hold the
    // activity, this stops the stored views from calling into it.
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f090239.setOnClickListener(null);
    view7f090239 = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f090427.setOnClickListener(null);
    view7f090427 = null;

    // The superclass is unbound last, mirroring the constructor, which binds the superclass first.
    super.unbind();
  }
}
