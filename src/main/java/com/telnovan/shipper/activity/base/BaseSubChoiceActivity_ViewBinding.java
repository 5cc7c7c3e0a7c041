/*
 * Binds the four views BaseSubChoiceActivity uses (search box, pager, tab layout and result list)
 * to its public fields after the parent binder, and clears them on unbind. Each lookup is
 * required, so a layout missing one of these ids fails while binding.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.shipper.R;

public class BaseSubChoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseSubChoiceActivity target;

  @UiThread
  public BaseSubChoiceActivity_ViewBinding(BaseSubChoiceActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSubChoiceActivity_ViewBinding(BaseSubChoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if the id is missing or has a different view type, naming the field
    // in the message.
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVP'", ViewPager.class);
    target.mPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.view_pager_title, "field 'mPagerTabStrip'", TabLayout.class);
    target.mSearchListView = Utils.findRequiredViewAsType(source, R.id.searched_list_view, "field 'mSearchListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BaseSubChoiceActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETSearch = null;
    target.mVP = null;
    target.mPagerTabStrip = null;
    target.mSearchListView = null;

    // Parent bindings are cleared after this level's fields.
    super.unbind();
  }
}
