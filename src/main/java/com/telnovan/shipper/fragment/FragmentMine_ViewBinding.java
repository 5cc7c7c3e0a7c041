/*
 * Connects FragmentMine to its inflated layout. The constructor looks up the three display views
 * by id and stores them into the fragment's fields, then puts a click listener on each of the
 * seven click areas that calls the matching navigation method; the personal info area and the top
 * background both call goToPersonalInfo. unbind reverses all of it and works only once per
 * binding.
 */
package com.telnovan.shipper.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnovan.shipper.R;

public class FragmentMine_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FragmentMine target;

  /**
   * The click-area fields are kept only so unbind can remove their listeners later.
   */
  private View clickAreaAddress;

  private View clickAreaWallet;

  private View clickAreaPersonalInfo;

  private View viewTopBackground;

  private View clickAreaSetting;

  private View clickAreaAboutUs;

  private View clickAreaCustomerService;

  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the quoted field in the message, so a layout edit fails here at bind time rather than later.
    target.mTVUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTVUserName'", TextView.class);
    target.mTVUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mTVUserAccount'", TextView.class);
    target.mIVPortrait = Utils.findRequiredViewAsType(source, R.id.head, "field 'mIVPortrait'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.click_area_address, "method 'goToAddress'");
    clickAreaAddress = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_wallet, "method 'goToMyWallet'");
    clickAreaWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_personal_info, "method 'goToPersonalInfo'");
    clickAreaPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top_background, "method 'goToPersonalInfo'");
    viewTopBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPersonalInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_setting, "method 'goToSetting'");
    clickAreaSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_about_us, "method 'goToAboutUs'");
    clickAreaAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_customer_service, "method 'goToService'");
    clickAreaCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields and the listeners drops the references between the fragment
    // and the old view tree, so neither keeps the other alive after unbinding.
    target.mTVUserName = null;
    target.mTVUserAccount = null;
    target.mIVPortrait = null;

    clickAreaAddress.setOnClickListener(null);
    clickAreaAddress = null;
    clickAreaWallet.setOnClickListener(null);
    clickAreaWallet = null;
    clickAreaPersonalInfo.setOnClickListener(null);
    clickAreaPersonalInfo = null;
    viewTopBackground.setOnClickListener(null);
    viewTopBackground = null;
    clickAreaSetting.setOnClickListener(null);
    clickAreaSetting = null;
    clickAreaAboutUs.setOnClickListener(null);
    clickAreaAboutUs = null;
    clickAreaCustomerService.setOnClickListener(null);
    clickAreaCustomerService = null;
  }
}
