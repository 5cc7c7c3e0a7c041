/*
 * Binds PaymentActivity's amount label and its two payment areas: taps on the wallet area call
 * balancePay, and taps on the WeChat area call wechatPay. The single-argument constructor searches
 * the decor view, so it must run after the content view is set. unbind detaches both listeners,
 * clears the fields and then runs the base unbind; a second call throws.
 */
package com.telnovan.shipper.activity.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PaymentActivity target;

    private View walletPayView;
    private View wechatPayView;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target,
                                       View source) {
        super(target, source);

        this.target = target;

        target.mTVAmount = Utils.findRequiredViewAsType(source, R.id.lbl_payment_money, "field 'mTVAmount'", TextView.class);
        View view;
        // The description names the bound method, so a missing click_area_wallet_pay view reports
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.click_area_wallet_pay, "method 'balancePay'");
        walletPayView = view;
        // Debounced, so quick repeated taps do not start several balance checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.balancePay();
            }
        });
        view = Utils.findRequiredView(source, R.id.click_area_wechat_pay, "method 'wechatPay'");
        wechatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wechatPay();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVAmount = null;

        // Removing each listener drops the activity reference captured by the anonymous class.
        walletPayView.setOnClickListener(null);
        walletPayView = null;
        wechatPayView.setOnClickListener(null);
        wechatPayView = null;

        super.unbind();
    }
}
