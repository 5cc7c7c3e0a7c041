/*
 * Binds the WeChat option area of ChooseWithdrawalChannelActivity to its wechatPay() method with a
 * debouncing click listener, and detaches it again in unbind.
 */
package com.telnovan.shipper.activity.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class ChooseWithdrawalChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseWithdrawalChannelActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View view7f090146;

  @UiThread
  public ChooseWithdrawalChannelActivity_ViewBinding(ChooseWithdrawalChannelActivity target) {
    // Lookups default to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWithdrawalChannelActivity_ViewBinding(final ChooseWithdrawalChannelActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.click_area_wechat_pay, "method 'wechatPay'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090146.setOnClickListener(null);
    view7f090146 = null;

    super.unbind();
  }
}
