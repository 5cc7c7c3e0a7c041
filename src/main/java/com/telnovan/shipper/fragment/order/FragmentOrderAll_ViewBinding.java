/*
 * Fills the list and refresh view fields of FragmentOrderAll from the given view by id, and throws
 * when a view is missing or has the wrong type. unbind sets those fields back to null and drops
 * the target, so a second unbind throws.
 */
package com.telnovan.shipper.fragment.order;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.view.ptr.LoadMoreListViewContainer;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

public class FragmentOrderAll_ViewBinding implements Unbinder {
  private FragmentOrderAll target;

  @UiThread
  public FragmentOrderAll_ViewBinding(FragmentOrderAll target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderAll target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
  }
}
