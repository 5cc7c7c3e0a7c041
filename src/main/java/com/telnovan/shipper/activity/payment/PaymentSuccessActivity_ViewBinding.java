/*
 * Binds PaymentSuccessActivity's description label and attaches debounced click listeners that
 * call continueOrder and viewOrder. The single-argument constructor looks views up in the
 * activity's decor view, so it must run after the content view exists. unbind may run once: it
 * clears the target first so a second call throws, then nulls the label, removes both listeners
 * and lets the base binding release its own views.
 */
package com.telnovan.shipper.activity.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class PaymentSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaymentSuccessActivity target;

    private View continueOrderView;
    private View viewOrderView;

    @UiThread
    public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target,
                                              View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if the content view is missing or is not a TextView.
        target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTVDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.continue_order, "method 'continueOrder'");
        continueOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_order, "method 'viewOrder'");
        viewOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOrder();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVDesc = null;

        // Removing the listeners drops the activity reference that each view holds through its
        // anonymous listener.
        continueOrderView.setOnClickListener(null);
        continueOrderView = null;
        viewOrderView.setOnClickListener(null);
        viewOrderView = null;

        super.unbind();
    }
}
