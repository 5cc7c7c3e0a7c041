/*
 * Binds the V2ToBePickUpOrderDetailActivity's sum-price label and place-order button, on top of
 * the views the base order-detail binding already wires, and sends taps on that button to the
 * activity's pay(). The single-argument constructor looks views up in the window's decor view, so
 * binding must follow setting the content view. unbind reverses the binding and may run only once.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity_ViewBinding;

public class V2ToBePickUpOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV3Activity_ViewBinding {
    private V2ToBePickUpOrderDetailActivity target;

    private View placeOrderView;

    @UiThread
    public V2ToBePickUpOrderDetailActivity_ViewBinding(V2ToBePickUpOrderDetailActivity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public V2ToBePickUpOrderDetailActivity_ViewBinding(final V2ToBePickUpOrderDetailActivity target,
                                                       View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws at bind time if lbl_sum_price is missing or is not a
        // TextView, instead of failing later on first use.
        target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lbl_place_order, "field 'mTVPayButton' and method 'pay'");
        target.mTVPayButton = Utils.castView(view, R.id.lbl_place_order, "field 'mTVPayButton'", TextView.class);
        placeOrderView = view;
        // The debouncing listener collapses rapid repeat taps, so pay() does not start several
        // times from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        V2ToBePickUpOrderDetailActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of touching the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVSumPrice = null;
        target.mTVPayButton = null;

        // Removing the listener drops the captured activity reference that the view would
        // otherwise keep.
        placeOrderView.setOnClickListener(null);
        placeOrderView = null;

        super.unbind();
    }
}
