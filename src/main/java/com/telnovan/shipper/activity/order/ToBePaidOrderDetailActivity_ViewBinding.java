/*
 * Binds ToBePaidOrderDetailActivity's labels and buttons. The constructor looks up each required
 * view in the source and assigns the typed ones to the activity's fields. It also wires the cancel
 * and payment views to cancelOrder and goToPayment. unbind reverses this by nulling the fields and
 * removing both listeners, then delegates to the parent binding, which also bound first in the
 * constructor. Each instance can be unbound only once.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity_ViewBinding;

public class ToBePaidOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value is how a repeated unbind is detected.
   */
  private ToBePaidOrderDetailActivity target;

  /**
   * Only the two clickable views are kept, since display-only labels need no listener removal.
   */
  private View cancelOrderView;

  private View paymentView;

  @UiThread
  public ToBePaidOrderDetailActivity_ViewBinding(ToBePaidOrderDetailActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBePaidOrderDetailActivity_ViewBinding(final ToBePaidOrderDetailActivity target,
                                                 View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. A missing id, or a view that is not
    // a TextView, throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
    target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
    cancelOrderView = view;
    // Debounced: a click arriving right after another is dropped until the main thread catches up,
    // so a double tap does not open the confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    target.mTVOrderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'mTVOrderDate'", TextView.class);
    target.mTVPickUpTime = Utils.findRequiredViewAsType(source, R.id.lbl_expected_pick_up_time, "field 'mTVPickUpTime'", TextView.class);
    target.mTVDeliveryTime = Utils.findRequiredViewAsType(source, R.id.lbl_estimated_delivery_time, "field 'mTVDeliveryTime'", TextView.class);
    target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
    target.mTVInsurancePrice = Utils.findRequiredViewAsType(source, R.id.lbl_insurance_price, "field 'mTVInsurancePrice'", TextView.class);
    target.mTVExpectPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expect_price, "field 'mTVExpectPrice'", TextView.class);
    target.mTVSuggestPrice = Utils.findRequiredViewAsType(source, R.id.lbl_suggest_price, "field 'mTVSuggestPrice'", TextView.class);
    target.mTVPaidInAdvance = Utils.findRequiredViewAsType(source, R.id.lbl_amount_to_be_paid_in_advance, "field 'mTVPaidInAdvance'", TextView.class);
    target.mTVPickUpPrice = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_price, "field 'mTVPickUpPrice'", TextView.class);
    // The payment view gets a click handler but no activity field.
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
    ToBePaidOrderDetailActivity target = this.target;
    // Fails fast when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCancelOrder = null;
    target.mTVOrderDate = null;
    target.mTVPickUpTime = null;
    target.mTVDeliveryTime = null;
    target.mTVRemark = null;
    target.mTVInsurancePrice = null;
    target.mTVExpectPrice = null;
    target.mTVSuggestPrice = null;
    target.mTVPaidInAdvance = null;
    target.mTVPickUpPrice = null;

    // Removing the listeners drops the handlers' references to the activity.
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;

    // The parent's cleanup runs after this class's own.
    super.unbind();
  }
}
