/*
 * Attaches a RechargeActivity's views and click handlers through ButterKnife's helpers, and
 * detaches them again on unbind. The constructor fills the activity's pay channel text, pay
 * channel image and amount field. It then routes taps on the channel area to choosePayChannel and
 * taps on the confirm button to confirm. unbind must come after the constructor, and it may run
 * only once.
 */
package com.telnovan.shipper.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; null marks the bindings as already cleared.
     */
    private RechargeActivity target;

    private View clickAreaChooseRechargeWayView;
    private View confirmView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Without an explicit root, the lookup searches the whole window starting from its decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTVPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mTVPayChannel'", TextView.class);
        target.mIVPayChannel = Utils.findRequiredViewAsType(source, R.id.img_pay_channel, "field 'mIVPayChannel'", ImageView.class);
        target.mETAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'mETAmount'", EditText.class);
        // Kept in a field, not just given a listener, so unbind can later remove that listener.
        clickAreaChooseRechargeWayView = Utils.findRequiredView(source, R.id.click_area_choose_recharge_way, "method 'choosePayChannel'");
        clickAreaChooseRechargeWayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePayChannel();
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails here instead of nulling views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVPayChannel = null;
        target.mIVPayChannel = null;
        target.mETAmount = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        clickAreaChooseRechargeWayView.setOnClickListener(null);
        clickAreaChooseRechargeWayView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // The base class's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
