/*
 * Binds AccountLoginActivity's username and password fields and its five tap targets. The
 * constructor fills the two EditText fields and gives each target a click listener that forwards
 * to one handler. The targets are the two agreement links, the service phone area, password
 * recovery, and the button with id verify_code_login, which calls login. unbind clears the fields,
 * removes each listener and drops the stored views, then lets the base binding unbind; a second
 * call throws.
 */
package com.telnovan.shipper.activity.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class AccountLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; the check on it is what makes a repeated unbind fail.
   */
  private AccountLoginActivity target;

  private View view2131297095;

  private View view2131297000;

  private View view2131296572;

  private View view2131296673;

  private View view2131297245;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // Searches the window's decor view, so this must be called after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an EditText, so a layout change
    // that drops a field fails here rather than at first use.
    target.mETUserName = Utils.findRequiredViewAsType(source, com.telnovan.shipper.R.id.user_name, "field 'mETUserName'", EditText.class);
    target.mETPassWord = Utils.findRequiredViewAsType(source, com.telnovan.shipper.R.id.password, "field 'mETPassWord'", EditText.class);
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.server_agreement, "method 'goToUserAgreement'");
    view2131297095 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.privacy_agreement, "method 'goToPrivacyAgreement'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrivacyAgreement();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.click_area_service_phone, "method 'callServicePhone'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServicePhone();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.forget_pass_word, "method 'forgetPassWord'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassWord();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.verify_code_login, "method 'login'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETUserName = null;
    target.mETPassWord = null;

    // Listeners are removed so the views no longer reference the activity through these anonymous
    // classes.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;

    super.unbind();
  }
}
