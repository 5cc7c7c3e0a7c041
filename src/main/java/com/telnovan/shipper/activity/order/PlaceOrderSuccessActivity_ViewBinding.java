/*
 * Binds PlaceOrderSuccessActivity's message view and routes taps on its continue and view-order
 * buttons to continueOrder and viewOrder through debouncing listeners. unbind releases the field
 * and both listeners, then hands off to the base binding; calling it a second time throws.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class PlaceOrderSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PlaceOrderSuccessActivity target;

    private View continueOrderView;
    private View viewOrderView;

    @UiThread
    public PlaceOrderSuccessActivity_ViewBinding(final PlaceOrderSuccessActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderSuccessActivity_ViewBinding(final PlaceOrderSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws, naming mTVContent, if the layout has no TextView with this id.
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTVContent'", TextView.class);

        continueOrderView = Utils.findRequiredView(source, R.id.continue_order, "method 'continueOrder'");
        // A second click on any debounced view before the main thread re-enables clicks is
        // ignored, so a double tap opens only one order form.
        continueOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.continueOrder();
            }
        });

        viewOrderView = Utils.findRequiredView(source, R.id.view_order, "method 'viewOrder'");
        // Debouncing also keeps a double tap from starting two detail requests.
        viewOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewOrder();
            }
        });
    }

    @Override
    public void unbind() {
        final PlaceOrderSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTVContent = null;

        // The listener closes over target, so it is removed to keep the view from holding on to
        // the activity.
        continueOrderView.setOnClickListener(null);
        continueOrderView = null;

        viewOrderView.setOnClickListener(null);
        viewOrderView = null;

        // Base class teardown runs after this class's own.
        super.unbind();
    }
}
