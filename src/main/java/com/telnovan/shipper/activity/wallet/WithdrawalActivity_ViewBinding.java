/*
 * Attaches WithdrawalActivity's channel text, channel description, channel image, amount field and
 * balance text. It routes three taps: the channel area to chooseWithdrawalChannel, the all-balance
 * link to balanceAll and the confirm button to confirm. unbind undoes all of this once, clearing
 * fields and listeners before handing on to the base class.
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

public class WithdrawalActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks a second unbind.
     */
    private WithdrawalActivity target;

    private View clickAreaChooseRechargeWayView;
    private View balanceDescAllView;
    private View confirmView;

    @UiThread
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        // Searching from the decor view covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at once if the layout lacks the id or the view has another type, so a
        // layout mismatch shows up as soon as the screen opens.
        target.mTVPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mTVPayChannel'", TextView.class);
        target.mTVPayChannelDesc = Utils.findRequiredViewAsType(source, R.id.pay_channel_desc, "field 'mTVPayChannelDesc'", TextView.class);
        target.mIVPayChannel = Utils.findRequiredViewAsType(source, R.id.img_pay_channel, "field 'mIVPayChannel'", ImageView.class);
        target.mETAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'mETAmount'", EditText.class);
        target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.balance_desc, "field 'mTVDesc'", TextView.class);
        // Despite the id's name, this view opens the withdrawal channel chooser through
        // chooseWithdrawalChannel.
        clickAreaChooseRechargeWayView = Utils.findRequiredView(source, R.id.click_area_choose_recharge_way, "method 'chooseWithdrawalChannel'");
        clickAreaChooseRechargeWayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseWithdrawalChannel();
            }
        });
        balanceDescAllView = Utils.findRequiredView(source, R.id.balance_desc_all, "method 'balanceAll'");
        // Fills the amount field with the whole balance.
        balanceDescAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.balanceAll();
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
        WithdrawalActivity target = this.target;
        // Rejects a repeated unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVPayChannel = null;
        target.mTVPayChannelDesc = null;
        target.mIVPayChannel = null;
        target.mETAmount = null;
        target.mTVDesc = null;

        // Listeners are removed before the references are dropped, so the views stop pointing at
        // the activity.
        clickAreaChooseRechargeWayView.setOnClickListener(null);
        clickAreaChooseRechargeWayView = null;
        balanceDescAllView.setOnClickListener(null);
        balanceDescAllView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // The base class's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
