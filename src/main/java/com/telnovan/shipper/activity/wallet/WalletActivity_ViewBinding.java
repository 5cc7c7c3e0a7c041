/*
 * Attaches WalletActivity's money, point and card ticket text views and its three click handlers,
 * and detaches them on unbind. The money view serves as both a field and a click target, so it is
 * found once and reused. Taps go to goToBalance, confirmChangePassWord and goToBankCardList.
 */
package com.telnovan.shipper.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private WalletActivity target;

    private View moneyView;
    private View clickAreaPasswordView;
    private View clickAreaBankcardView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // The decor view as root lets the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        super(target, source);

        this.target = target;

        moneyView = Utils.findRequiredView(source, R.id.money, "field 'mTVMoney' and method 'goToBalance'");
        // castView checks that the view already found is a TextView rather than looking it up a
        // second time.
        target.mTVMoney = Utils.castView(moneyView, R.id.money, "field 'mTVMoney'", TextView.class);
        // The debouncing listener collapses rapid repeat taps, so one burst of taps opens the
        // balance screen once.
        moneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToBalance();
            }
        });
        target.mTVPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mTVPoint'", TextView.class);
        target.mTVCardTicket = Utils.findRequiredViewAsType(source, R.id.card_ticket, "field 'mTVCardTicket'", TextView.class);
        clickAreaPasswordView = Utils.findRequiredView(source, R.id.click_area_password, "method 'confirmChangePassWord'");
        clickAreaPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmChangePassWord();
            }
        });
        clickAreaBankcardView = Utils.findRequiredView(source, R.id.click_area_bankcard, "method 'goToBankCardList'");
        clickAreaBankcardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToBankCardList();
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind throws here rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVMoney = null;
        target.mTVPoint = null;
        target.mTVCardTicket = null;

        // Listeners are cleared before the views are dropped, so the views no longer keep the
        // activity reachable.
        moneyView.setOnClickListener(null);
        moneyView = null;
        clickAreaPasswordView.setOnClickListener(null);
        clickAreaPasswordView = null;
        clickAreaBankcardView.setOnClickListener(null);
        clickAreaBankcardView = null;

        super.unbind();
    }
}
