/*
 * Connects FragmentOrder to its inflated layout by finding the pager, tab strip and search box by
 * id, and clears those fields in unbind, which throws if called a second time.
 */
package com.telnovan.shipper.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.shipper.R;

public class FragmentOrder_ViewBinding implements Unbinder {
  private FragmentOrder target;

  @UiThread
  public FragmentOrder_ViewBinding(FragmentOrder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.view_pager_title, "field 'mPagerTabStrip'", TabLayout.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPagerTabStrip = null;
    target.mETSearch = null;
  }
}
