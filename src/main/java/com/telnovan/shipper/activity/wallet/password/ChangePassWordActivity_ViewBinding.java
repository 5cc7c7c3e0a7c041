/*
 * Connects ChangePassWordActivity's three password fields and its confirm button to the layout.
 * Binding one fills the fields and the click listener, and unbind clears them once.
 */
package com.telnovan.shipper.activity.wallet.password;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

/**
 * Binds the old, new and confirm password fields and wires the confirm button to sure.
 */
public class ChangePassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second call.
   */
  private ChangePassWordActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View sureView;

  @UiThread
  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type throws here, naming the field.
    target.mETOldPassWord = Utils.findRequiredViewAsType(source, R.id.old_pass_word, "field 'mETOldPassWord'", EditText.class);
    target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word, "field 'mETNewPassWord'", EditText.class);
    target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word_confirm, "field 'mETConfirmPassWord'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // Rapid repeat taps are dropped, so one burst of clicks calls sure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETOldPassWord = null;
    target.mETNewPassWord = null;
    target.mETConfirmPassWord = null;

    // The listener captures target, so it is removed before the reference is dropped.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
