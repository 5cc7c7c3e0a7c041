/*
 * Connects RealNameAuthenticationActivity's two text fields and agreement checkbox to views under
 * a root view, and adds click listeners for the two agreement labels and the submit button. Each
 * clicked view is kept in a field, so unbind can remove its listener and drop the reference.
 * unbind clears the activity's fields before releasing the base binding.
 */
package com.telnovan.shipper.activity.personal_info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class RealNameAuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RealNameAuthenticationActivity target;

  private View view7f0904b4;

  private View view7f0904b5;

  private View view7f0900b7;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // These three views are bound to fields only and get no listeners here.
    target.mETName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mETName'", EditText.class);
    target.mETId = Utils.findRequiredViewAsType(source, R.id.id, "field 'mETId'", EditText.class);
    target.mCBAgreement = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'mCBAgreement'", CheckBox.class);
    // Both agreement label parts call the same checkAgreement, so a tap on either one toggles the
    // box.
    view = Utils.findRequiredView(source, R.id.view_lbl_agreement_part_one, "method 'checkAgreement'");
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_lbl_agreement_part_two, "method 'checkAgreement'");
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAgreement();
      }
    });
    // The submit button calls startValidation, which does the input checks before sending
    // anything.
    view = Utils.findRequiredView(source, R.id.begin_validation, "method 'startValidation'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startValidation();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETName = null;
    target.mETId = null;
    target.mCBAgreement = null;

    // Listeners are removed before each stored view reference is nulled.
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;

    super.unbind();
  }
}
