/*
 * Connects RegisterActivity to its layout. The constructor looks up each bound view by id, stores
 * it in the activity's fields and attaches click listeners that call the matching activity
 * methods; unbind undoes all of this. The code button is both a field and a click target, so one
 * lookup serves both purposes.
 */
package com.telnovan.shipper.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners.
   */
  private View view2131296677;

  private View view2131296572;

  private View view2131297245;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mETPassWord'", EditText.class);
    target.mETPassWordSure = Utils.findRequiredViewAsType(source, R.id.pass_word_sure, "field 'mETPassWordSure'", EditText.class);
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mETPhoneNumber'", EditText.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
    target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
    view2131296677 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, which guards
    // against sending the code request twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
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
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'register'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Unbinding twice is an error; clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the view hierarchy after unbinding.
    target.mETPassWord = null;
    target.mETPassWordSure = null;
    target.mETPhoneNumber = null;
    target.mETVerifyCode = null;
    target.mTVVerifyCode = null;

    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;

    super.unbind();
  }
}
