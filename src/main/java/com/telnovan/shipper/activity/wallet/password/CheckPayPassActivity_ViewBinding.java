/*
 * Connects CheckPayPassActivity's password field and confirm button to the layout. unbind clears
 * both and may run only once.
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
 * Binds the password field and wires the confirm button to sure.
 */
public class CheckPayPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private CheckPayPassActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View sureView;

  @UiThread
  public CheckPayPassActivity_ViewBinding(CheckPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPayPassActivity_ViewBinding(final CheckPayPassActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not an EditText.
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mETPassWord'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // Repeat taps are debounced, so sure is not called twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    CheckPayPassActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPassWord = null;

    // The listener holds target, so it is detached before the reference is dropped.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
