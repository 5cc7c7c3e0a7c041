/*
 * Binds DoubleColumnChooseBrandActivity's two list views and side bar to its fields by looking
 * each id up in the given root view, or in the window's decor view when none is given; the lookup
 * fails if a view is missing. unbind nulls those fields and then lets the base binding clear its
 * own fields.
 */
package com.telnovan.shipper.activity.vehicle;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;
import com.telnovan.shipper.view.side_bar.SideBar;

public class DoubleColumnChooseBrandActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DoubleColumnChooseBrandActivity target;

  @UiThread
  public DoubleColumnChooseBrandActivity_ViewBinding(DoubleColumnChooseBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubleColumnChooseBrandActivity_ViewBinding(DoubleColumnChooseBrandActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mLVBrand = Utils.findRequiredViewAsType(source, R.id.brand_list_view, "field 'mLVBrand'", ListView.class);
    target.mLVSubBrand = Utils.findRequiredViewAsType(source, R.id.sub_brand_list_view, "field 'mLVSubBrand'", ListView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    DoubleColumnChooseBrandActivity target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLVBrand = null;
    target.mLVSubBrand = null;
    target.mSideBar = null;

    super.unbind();
  }
}
