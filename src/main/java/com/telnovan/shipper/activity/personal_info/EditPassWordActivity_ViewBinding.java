/*
 * Connects EditPassWordActivity to its layout by assigning its three password EditTexts and
 * routing clicks on the sure button to sure(); unbind clears these fields and the listener, then
 * defers to the base binding.
 */
package com.telnovan.shipper.activity.personal_info;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class EditPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPassWordActivity target;

  private View view2131297140;

  @UiThread
  public EditPassWordActivity_ViewBinding(EditPassWordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPassWordActivity_ViewBinding(final EditPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mETOldPassWord = Utils.findRequiredViewAsType(source, R.id.old_pass_word, "field 'mETOldPassWord'", EditText.class);
    target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word, "field 'mETNewPassWord'", EditText.class);
    target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word_confirm, "field 'mETConfirmPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    // The button is kept in a field so that unbind can detach its listener later.
    view2131297140 = view;
    // Debouncing keeps a fast double tap from submitting the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    EditPassWordActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETOldPassWord = null;
    target.mETNewPassWord = null;
    target.mETConfirmPassWord = null;

    view2131297140.setOnClickListener(null);
    view2131297140 = null;

    super.unbind();
  }
}
