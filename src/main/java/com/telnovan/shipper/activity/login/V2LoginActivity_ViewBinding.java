/*
 * Wires V2LoginActivity's six clickable views to its methods. Each view is found by id, kept in a
 * field and given a debounced listener that calls the method; unbind removes every listener. No
 * activity fields are bound, so unbind only has the stored views to clear.
 */
package com.telnovan.shipper.activity.login;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class V2LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private V2LoginActivity target;

  /**
   * Each stored view is kept only so unbind can detach its listener.
   */
  private View view2131297095;

  private View view2131296572;

  private View view2131297000;

  private View view2131297245;

  private View view2131296364;

  private View view2131297785;

  @UiThread
  public V2LoginActivity_ViewBinding(V2LoginActivity target) {
    // Searches the activity window's decor view, so the layout has to be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2LoginActivity_ViewBinding(final V2LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is a required lookup: a missing id throws here instead of leaving a control that does
    // nothing.
    view = Utils.findRequiredView(source, R.id.server_agreement, "method 'goToUserAgreement'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_service_phone, "method 'callServicePhone'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'goToPrivacyAgreement'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrivacyAgreement();
      }
    });
    // The pairing follows the activity's @OnClick annotations: verify_code_login runs weChatLogin,
    // account_login runs goToVerifyCodeLogin, and we_chat_login runs goToAccountLogin.
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'weChatLogin'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login, "method 'goToVerifyCodeLogin'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToVerifyCodeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_login, "method 'goToAccountLogin'");
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAccountLogin();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first one.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;

    // The base binding is released last, after this class's own listeners.
    super.unbind();
  }
}
