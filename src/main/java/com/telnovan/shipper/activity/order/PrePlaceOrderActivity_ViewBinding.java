/*
 * Wires the two order-method click areas of PrePlaceOrderActivity to phoneOrder and onlineOrder
 * through debouncing listeners; no view fields are bound. unbind detaches both listeners, then
 * calls the base unbind, and throws if called again.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class PrePlaceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private PrePlaceOrderActivity target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View phoneOrderView;
    private View onlineOrderView;

    @UiThread
    public PrePlaceOrderActivity_ViewBinding(final PrePlaceOrderActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrePlaceOrderActivity_ViewBinding(final PrePlaceOrderActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws, naming phoneOrder, if the layout lacks this id.
        phoneOrderView = Utils.findRequiredView(source, R.id.click_area_phone_order, "method 'phoneOrder'");
        phoneOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.phoneOrder();
            }
        });

        onlineOrderView = Utils.findRequiredView(source, R.id.click_area_online_order, "method 'onlineOrder'");
        // The debouncing listener keeps a double tap from opening the order form twice.
        onlineOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onlineOrder();
            }
        });
    }

    @Override
    public void unbind() {
        PrePlaceOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The listener closes over target, so it is detached to keep the view from holding on to
        // the activity.
        phoneOrderView.setOnClickListener(null);
        phoneOrderView = null;

        onlineOrderView.setOnClickListener(null);
        onlineOrderView = null;

        super.unbind();
    }
}
