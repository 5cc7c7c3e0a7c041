/*
 * Binds BillListActivity's refresh layout, load-more container and list view into its fields,
 * after the base binding has bound the shared views. unbind clears them before handing back to the
 * base. Each lookup fails with the field name if the layout lacks the id, so the root layout must
 * provide all three.
 */
package com.telnovan.shipper.activity.wallet.bill;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;
import com.telnovan.shipper.view.ptr.LoadMoreListViewContainer;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

public class BillListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BillListActivity target;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    // Without an explicit source, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // target is cleared first, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;

    super.unbind();
  }
}
