/*
 * Binds BindPassWordActivity's two password fields and two tap targets. The constructor fills
 * mETNewPassWord from the user_name id and mETConfirmPassWord from pass_word. It routes the
 * confirm button to sure and the service area to callServicePhone. unbind nulls the fields and
 * listeners, then defers to the base binding; calling it twice throws.
 */
package com.telnovan.shipper.activity.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class BindPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPassWordActivity target;

  private View view2131297245;

  private View view2131296572;

  @UiThread
  public BindPassWordActivity_ViewBinding(BindPassWordActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPassWordActivity_ViewBinding(final BindPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if either id is missing from the layout or its view is not an EditText.
    target.mETNewPassWord = Utils.findRequiredViewAsType(source, com.telnovan.shipper.R.id.user_name, "field 'mETNewPassWord'", EditText.class);
    target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, com.telnovan.shipper.R.id.pass_word, "field 'mETConfirmPassWord'", EditText.class);
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.verify_code_login, "method 'sure'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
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
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can be cleared after the binding marks itself
    // spent.
    BindPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETNewPassWord = null;
    target.mETConfirmPassWord = null;

    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;

    super.unbind();
  }
}
