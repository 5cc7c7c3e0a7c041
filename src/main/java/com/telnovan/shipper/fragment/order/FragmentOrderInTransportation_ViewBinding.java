/*
 * Looks up the fragment's two tab labels, refresh layout, load-more container and list by id, and
 * sends clicks on the tabs to changeToToBePickedUp and changeToToBeDelivered. unbind clears those
 * fields, detaches both tab listeners, and throws if it is called a second time.
 */
package com.telnovan.shipper.fragment.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.view.ptr.LoadMoreListViewContainer;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

public class FragmentOrderInTransportation_ViewBinding implements Unbinder {
  private FragmentOrderInTransportation target;

  /**
   * The tab views are kept here so that unbind can still remove their listeners after the
   * fragment's fields are cleared.
   */
  private View mToBePickedUpView;

  private View mToBeDeliveredView;

  @UiThread
  public FragmentOrderInTransportation_ViewBinding(FragmentOrderInTransportation target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.to_be_picked_up, "field 'mTVToBePickedUp' and method 'changeToToBePickedUp'");
    // castView throws with the quoted description if the view found for the id is not a TextView.
    target.mTVToBePickedUp = Utils.castView(view, R.id.to_be_picked_up, "field 'mTVToBePickedUp'", TextView.class);
    mToBePickedUpView = view;
    // DebouncingOnClickListener ignores a click that follows another one in quick succession, so
    // one quick double tap runs the tab switch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToToBePickedUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_be_delivered, "field 'mTVToBeDelivered' and method 'changeToToBeDelivered'");
    target.mTVToBeDelivered = Utils.castView(view, R.id.to_be_delivered, "field 'mTVToBeDelivered'", TextView.class);
    mToBeDeliveredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToToBeDelivered();
      }
    });
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderInTransportation target = this.target;
    // The null check makes a second unbind throw instead of calling setOnClickListener on views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVToBePickedUp = null;
    target.mTVToBeDelivered = null;
    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through
    // their click handlers.
    mToBePickedUpView.setOnClickListener(null);
    mToBePickedUpView = null;
    mToBeDeliveredView.setOnClickListener(null);
    mToBeDeliveredView = null;
  }
}
