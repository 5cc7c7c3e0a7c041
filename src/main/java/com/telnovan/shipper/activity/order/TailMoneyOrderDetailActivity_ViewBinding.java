/*
 * Connects TailMoneyOrderDetailActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches click handlers that call back
 * into the activity, and unbind later undoes both. The parent binding runs first on construction
 * and last on unbind, so the shared order-detail views are bound before, and released after, the
 * ones here. Lookups search the given source view, which defaults to the window's decor view.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity_ViewBinding;

public class TailMoneyOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailActivity_ViewBinding {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private TailMoneyOrderDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set on it; the three view fields below follow the
   * same pattern.
   */
  private View cancelOrderView;

  private View carrierContactView;

  private View carrierPhoneIconView;

  private View paymentView;

  @UiThread
  public TailMoneyOrderDetailActivity_ViewBinding(TailMoneyOrderDetailActivity target) {
    // Using the decor view means ids are searched across the whole window content, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TailMoneyOrderDetailActivity_ViewBinding(final TailMoneyOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this field and method, if the id is
    // absent from the layout; castView throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
    target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
    cancelOrderView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one already handled, until
    // the main thread runs its next posted task, so a double tap calls cancelOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    // This label and the phone icon bound further down both call dialCarrierPhone, so tapping
    // either one has the same effect.
    view = Utils.findRequiredView(source, R.id.lbl_carrier_contact, "field 'mTVCarrierContact' and method 'dialCarrierPhone'");
    target.mTVCarrierContact = Utils.castView(view, R.id.lbl_carrier_contact, "field 'mTVCarrierContact'", TextView.class);
    carrierContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialCarrierPhone();
      }
    });
    // Display-only labels get a field but no click handler, so unbind only has to null them. The
    // field names do not always match the id names; for example, mTVAlreadyPay takes
    // lbl_suggest_price and mTVDealPrice takes lbl_expect_price.
    target.mTVOrderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'mTVOrderDate'", TextView.class);
    target.mTVPickUpTime = Utils.findRequiredViewAsType(source, R.id.lbl_expected_pick_up_time, "field 'mTVPickUpTime'", TextView.class);
    target.mTVDeliveryTime = Utils.findRequiredViewAsType(source, R.id.lbl_estimated_delivery_time, "field 'mTVDeliveryTime'", TextView.class);
    target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
    target.mTVInsurancePrice = Utils.findRequiredViewAsType(source, R.id.lbl_insurance_price, "field 'mTVInsurancePrice'", TextView.class);
    target.mTVDealPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expect_price, "field 'mTVDealPrice'", TextView.class);
    target.mTVAlreadyPay = Utils.findRequiredViewAsType(source, R.id.lbl_suggest_price, "field 'mTVAlreadyPay'", TextView.class);
    target.mTVTailMoney = Utils.findRequiredViewAsType(source, R.id.lbl_amount_to_be_paid_in_advance, "field 'mTVTailMoney'", TextView.class);
    target.mTVPickUpPrice = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_price, "field 'mTVPickUpPrice'", TextView.class);
    // The icon gets no activity field; it is kept here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.view_img_phone_carrier_contact, "method 'dialCarrierPhone'");
    carrierPhoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialCarrierPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment, "method 'goToPayment'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPayment();
      }
    });
  }

  @Override
  public void unbind() {
    TailMoneyOrderDetailActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancelOrder = null;
    target.mTVCarrierContact = null;
    target.mTVOrderDate = null;
    target.mTVPickUpTime = null;
    target.mTVDeliveryTime = null;
    target.mTVRemark = null;
    target.mTVInsurancePrice = null;
    target.mTVDealPrice = null;
    target.mTVAlreadyPay = null;
    target.mTVTailMoney = null;
    target.mTVPickUpPrice = null;

    // Listeners are removed so the views no longer reference the anonymous handlers, each of which
    // holds the activity.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    carrierContactView.setOnClickListener(null);
    carrierContactView = null;
    carrierPhoneIconView.setOnClickListener(null);
    carrierPhoneIconView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;

    // Called last so the parent clears its own bindings after this class has released everything
    // it set.
    super.unbind();
  }
}
