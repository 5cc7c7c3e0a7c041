/*
 * Binds NewChooseBrandActivity's list views, wave side bar, search box and sub-brand background
 * view by id, either in the given root view or in the window's decor view. A tap on the background
 * calls hideSubBrand. unbind nulls every bound field, detaches that click listener, and then hands
 * off to the base binding.
 */
package com.telnovan.shipper.activity.vehicle;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class NewChooseBrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewChooseBrandActivity target;

  /**
   * The background view is kept here because unbind nulls the activity's own reference before it
   * detaches the listener.
   */
  private View subBrandBackgroundView;

  @UiThread
  public NewChooseBrandActivity_ViewBinding(NewChooseBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChooseBrandActivity_ViewBinding(final NewChooseBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLVBrand = Utils.findRequiredViewAsType(source, R.id.brand_list_view, "field 'mLVBrand'", ListView.class);
    target.mWaveSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mWaveSideBar'", WaveSideBar.class);
    target.mLVSubBrand = Utils.findRequiredViewAsType(source, R.id.sub_brand_list_view, "field 'mLVSubBrand'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sub_brand_background, "field 'mVSubBrandBackground' and method 'hideSubBrand'");
    target.mVSubBrandBackground = view;
    subBrandBackgroundView = view;
    // The debouncing listener collapses rapid repeated taps into a single hideSubBrand call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideSubBrand();
      }
    });
    target.mLVSearchedBrandList = Utils.findRequiredViewAsType(source, R.id.searched_brand_list_view, "field 'mLVSearchedBrandList'", ListView.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    NewChooseBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLVBrand = null;
    target.mWaveSideBar = null;
    target.mLVSubBrand = null;
    target.mVSubBrandBackground = null;
    target.mLVSearchedBrandList = null;
    target.mETSearch = null;

    // Detaching the listener stops the view from keeping a reference to the activity after
    // unbinding.
    subBrandBackgroundView.setOnClickListener(null);
    subBrandBackgroundView = null;

    super.unbind();
  }
}
