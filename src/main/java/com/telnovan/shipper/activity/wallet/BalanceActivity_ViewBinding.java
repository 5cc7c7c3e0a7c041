/*
 * Connects BalanceActivity to its layout: it looks up the balance TextView and the withdrawal and
 * recharge views in a source view, and forwards clicks on those views to withdrawal() and
 * recharge() through debouncing listeners. unbind reverses this and can run only once.
 */
package com.telnovan.shipper.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class BalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BalanceActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View view7f0900ef;

  private View view7f090301;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // With no explicit source, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with the quoted description when the id is absent from the layout.
    target.mTVBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mTVBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cash_withdrawal, "method 'withdrawal'");
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawal();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'recharge'");
    view7f090301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVBalance = null;

    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090301.setOnClickListener(null);
    view7f090301 = null;

    super.unbind();
  }
}
