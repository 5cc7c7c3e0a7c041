/*
 * Binds ForgetPassWordActivity to its layout. The three EditTexts are stored directly, the
 * get_verify_code view is both stored as mTVVerifyCode and wired to getVerifyCode(), and the sure
 * view forwards clicks to sure(). unbind nulls the fields and detaches both listeners.
 */
package com.telnovan.shipper.activity.personal_info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class ForgetPassWordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPassWordActivity target;

  private View view2131296677;

  private View view2131297140;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // The single-argument form looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mETPhoneNumber'", EditText.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mETPassWord'", EditText.class);
    // One lookup serves both the field and the click handler, and the cast fails with the quoted
    // description if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
    target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
    view2131296677 = view;
    // The debouncing listener guards against rapid taps, on top of the activity's own in-flight
    // and countdown checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // Unbinding a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPhoneNumber = null;
    target.mETVerifyCode = null;
    target.mETPassWord = null;
    target.mTVVerifyCode = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;

    super.unbind();
  }
}
