/*
 * Assigns the fragment's pull-to-refresh layout, load-more container and list view by resource id
 * from its root view, and nulls them on unbind. Each lookup is required, so a missing id or wrong
 * view type fails when binding runs.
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

public class FragmentOrderCancelled_ViewBinding implements Unbinder {
  private FragmentOrderCancelled target;

  @UiThread
  public FragmentOrderCancelled_ViewBinding(FragmentOrderCancelled target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderCancelled target = this.target;
    // Clearing the target first makes any later unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
  }
}
