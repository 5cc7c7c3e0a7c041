/*
 * Binds the activity's views from the inflated layout and wires the two click handlers, then
 * clears them again in unbind. The base class binding runs first, then each field here is looked
 * up by id with Butter Knife's required lookups, which fail at bind time if a view is missing or
 * has the wrong type. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind nulls the activity's fields and listeners before calling the base unbind, and
 * can run only once per binding.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV2Activity_ViewBinding;

public class NewBiddingOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV2Activity_ViewBinding {

    /**
     * A null target marks the binding as already cleared.
     */
    private NewBiddingOrderDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View advanceTransactionView;
    private View addVehicleModelView;

    @UiThread
    public NewBiddingOrderDetailActivity_ViewBinding(NewBiddingOrderDetailActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBiddingOrderDetailActivity_ViewBinding(final NewBiddingOrderDetailActivity target, View source) {
        // Binds the base class fields before this class's own fields.
        super(target, source);
        this.target = target;

        View view;
        // The description text is used in the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.advance_transaction, "field 'mTVAdvanceTransaction' and method 'dealOrder'");
        target.mTVAdvanceTransaction = Utils.castView(view, R.id.advance_transaction, "field 'mTVAdvanceTransaction'", TextView.class);
        advanceTransactionView = view;
        // The debouncing listener drops rapid repeat clicks before calling dealOrder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dealOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
        target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
        addVehicleModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrder();
            }
        });
        // The remaining views are plain field bindings with no listeners.
        target.mTVOrderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'mTVOrderDate'", TextView.class);
        target.mTVPickUpTime = Utils.findRequiredViewAsType(source, R.id.lbl_expected_pick_up_time, "field 'mTVPickUpTime'", TextView.class);
        target.mTVPickUpWay = Utils.findRequiredViewAsType(source, R.id.lbl_estimated_delivery_time, "field 'mTVPickUpWay'", TextView.class);
        target.mTVCountDown = Utils.findRequiredViewAsType(source, R.id.lbl_count_down, "field 'mTVCountDown'", TextView.class);
        target.mTVExpectPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expect_price, "field 'mTVExpectPrice'", TextView.class);
        target.mLLBiddingContent = Utils.findRequiredViewAsType(source, R.id.layout_expect_price_content, "field 'mLLBiddingContent'", LinearLayout.class);
        target.mTVNoPrice = Utils.findRequiredViewAsType(source, R.id.view_lbl_no_price_now, "field 'mTVNoPrice'", TextView.class);
        target.mTVViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_lbl_count_down, "field 'mTVViewCountDown'", TextView.class);
        target.mIVViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_img_count_down, "field 'mIVViewCountDown'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewBiddingOrderDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVAdvanceTransaction = null;
        target.mTVCancelOrder = null;
        target.mTVOrderDate = null;
        target.mTVPickUpTime = null;
        target.mTVPickUpWay = null;
        target.mTVCountDown = null;
        target.mTVExpectPrice = null;
        target.mLLBiddingContent = null;
        target.mTVNoPrice = null;
        target.mTVViewCountDown = null;
        target.mIVViewCountDown = null;

        // The listeners are removed so the views no longer reference the activity.
        advanceTransactionView.setOnClickListener(null);
        advanceTransactionView = null;
        addVehicleModelView.setOnClickListener(null);
        addVehicleModelView = null;

        // The base class fields are cleared last.
        super.unbind();
    }
}
