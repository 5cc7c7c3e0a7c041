/*
 * Connects SetPassWordActivity's new and confirm password fields and its confirm button to the
 * layout. The fields are declared in PayPassWordActivity but filled here, and unbind clears them
 * along with the listener.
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
 * Binds the two password fields and wires the confirm button to sure.
 */
public class SetPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set once in the constructor, and nulled by unbind to mark the bindings cleared.
   */
  private SetPassWordActivity target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View sureView;

  @UiThread
  public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
    // Without an explicit root, views are found under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view throws at once, naming the field.
    target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word, "field 'mETNewPassWord'", EditText.class);
    target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word_confirm, "field 'mETConfirmPassWord'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // Debounced, so a quick double tap sends only one set-password request through sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    SetPassWordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETNewPassWord = null;
    target.mETConfirmPassWord = null;

    // The listener captures target, so it is cleared before the view reference is released.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
