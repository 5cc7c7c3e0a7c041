/*
 * Connects ChooseChannelActivity's two option areas, found in a source view, to its wechatPay()
 * and aplipay() methods through debouncing click listeners, and removes those listeners in unbind.
 */
package com.telnovan.shipper.activity.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class ChooseChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseChannelActivity target;

  /**
   * Held so unbind can clear its listener.
   */
  private View view7f090146;

  private View view7f090114;

  @UiThread
  public ChooseChannelActivity_ViewBinding(ChooseChannelActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChannelActivity_ViewBinding(final ChooseChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each view is required; a layout lacking either id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.click_area_wechat_pay, "method 'wechatPay'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_alipay_pay, "method 'aplipay'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aplipay();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before detaching listeners means a repeated unbind throws instead of
    // touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;

    super.unbind();
  }
}
