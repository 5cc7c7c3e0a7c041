/*
 * Connects PersonalInfoActivity's bound fields and click handlers to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each view that gets a listener is also kept in a field, so unbind can clear
 * its listener. Clicks go through DebouncingOnClickListener, which drops quick repeat taps before
 * calling the activity method.
 */
package com.telnovan.shipper.activity.personal_info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInfoActivity target;

  private View view7f0902e6;

  private View view7f090125;

  private View view7f090120;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The portrait view is both assigned to mIVPortrait and given a click listener that calls
    // changePortrait.
    view = Utils.findRequiredView(source, R.id.portrait, "field 'mIVPortrait' and method 'changePortrait'");
    target.mIVPortrait = Utils.castView(view, R.id.portrait, "field 'mIVPortrait'", RoundedImageView.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePortrait();
      }
    });
    // A missing view or one of the wrong type fails here through the Utils lookup instead of
    // leaving a null field.
    target.mTVUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTVUserName'", TextView.class);
    target.mTVNickName = Utils.findRequiredViewAsType(source, R.id.lbl_nick_name, "field 'mTVNickName'", TextView.class);
    target.mTVAccount = Utils.findRequiredViewAsType(source, R.id.lbl_account, "field 'mTVAccount'", TextView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'mTVName'", TextView.class);
    target.mTVPhone = Utils.findRequiredViewAsType(source, R.id.lbl_phone, "field 'mTVPhone'", TextView.class);
    target.mTVId = Utils.findRequiredViewAsType(source, R.id.lbl_id, "field 'mTVId'", TextView.class);
    // The auth and nickname click areas get listeners only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.click_area_id, "method 'auth'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_edit_nick_name, "method 'gotoEditNickName'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoEditNickName();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target first means a second unbind call fails at once instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPortrait = null;
    target.mTVUserName = null;
    target.mTVNickName = null;
    target.mTVAccount = null;
    target.mTVName = null;
    target.mTVPhone = null;
    target.mTVId = null;

    // Removes each listener before dropping the view reference, so the views no longer hold the
    // activity through them.
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
