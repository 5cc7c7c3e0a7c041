/*
 * Binds the bidding order detail screen's views to fields of BiddingOrderDetailActivity and routes
 * taps on two of them to cancelOrder and dealOrder, on top of the bindings made by the base
 * order-detail binding. The constructor looks up each required view under the source root, casts
 * it to its field type and stores it in the activity. The two clickable views are also kept here
 * so that unbind can detach their listeners. unbind clears the activity fields and listeners and
 * then releases the base bindings; it may run only once, and a second call throws.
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
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity_ViewBinding;

public class BiddingOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailActivity_ViewBinding {

    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private BiddingOrderDetailActivity target;

    /**
     * Kept only so unbind can remove the cancel listener; dealOrderView below serves the same
     * purpose for the deal button.
     */
    private View cancelOrderView;

    private View dealOrderView;

    @UiThread
    public BiddingOrderDetailActivity_ViewBinding(BiddingOrderDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BiddingOrderDetailActivity_ViewBinding(final BiddingOrderDetailActivity target, View source) {
        // Base bindings are made first, so the shared detail fields exist before these are set.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
        target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
        cancelOrderView = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap calls cancelOrder
        // once.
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
        target.mTVCountDown = Utils.findRequiredViewAsType(source, R.id.lbl_count_down, "field 'mTVCountDown'", TextView.class);
        target.mTVExpectPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expect_price, "field 'mTVExpectPrice'", TextView.class);
        target.mLLBiddingContent = Utils.findRequiredViewAsType(source, R.id.layout_expect_price_content, "field 'mLLBiddingContent'", LinearLayout.class);
        target.mTVNoPrice = Utils.findRequiredViewAsType(source, R.id.view_lbl_no_price_now, "field 'mTVNoPrice'", TextView.class);
        target.mTVViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_lbl_count_down, "field 'mTVViewCountDown'", TextView.class);
        target.mIVViewCountDown = Utils.findRequiredViewAsType(source, R.id.view_img_count_down, "field 'mIVViewCountDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.advance_transaction, "field 'mTVAdvanceTransaction' and method 'dealOrder'");
        target.mTVAdvanceTransaction = Utils.castView(view, R.id.advance_transaction, "field 'mTVAdvanceTransaction'", TextView.class);
        dealOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dealOrder();
            }
        });
    }

    @Override
    public void unbind() {
        BiddingOrderDetailActivity target = this.target;
        // Guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCancelOrder = null;
        target.mTVOrderDate = null;
        target.mTVPickUpTime = null;
        target.mTVDeliveryTime = null;
        target.mTVRemark = null;
        target.mTVCountDown = null;
        target.mTVExpectPrice = null;
        target.mLLBiddingContent = null;
        target.mTVNoPrice = null;
        target.mTVViewCountDown = null;
        target.mIVViewCountDown = null;
        target.mTVAdvanceTransaction = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        dealOrderView.setOnClickListener(null);
        dealOrderView = null;

        // The base class releases its own fields last, after this class's references are dropped.
        super.unbind();
    }
}
