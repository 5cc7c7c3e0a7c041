/*
 * Fills the two tab text views and the list and refresh views of FragmentOrderBidding from the
 * given view by id. The two tabs get debounced click listeners that call changeToBidding and
 * changeToBidingOverTime on the target. The tab views are also kept here, so unbind can remove
 * their listeners after it sets every target field back to null. A missing view or one of the
 * wrong type throws during binding, and calling unbind a second time throws because the target has
 * already been cleared.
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

public class FragmentOrderBidding_ViewBinding implements Unbinder {
  private FragmentOrderBidding target;

  /**
   * Kept only so unbind can remove the tab's click listener.
   */
  private View biddingView;

  private View biddingOverTimeView;

  @UiThread
  public FragmentOrderBidding_ViewBinding(final FragmentOrderBidding target, View source) {
    this.target = target;

    View view;
    // The same view feeds the mTVBidding field and the click handler.
    view = Utils.findRequiredView(source, R.id.bidding, "field 'mTVBidding' and method 'changeToBidding'");
    target.mTVBidding = Utils.castView(view, R.id.bidding, "field 'mTVBidding'", TextView.class);
    biddingView = view;
    // The debouncing listener ignores fast repeated clicks before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToBidding();
      }
    });
    view = Utils.findRequiredView(source, R.id.bidding_over_time, "field 'mTVBiddingOverTime' and method 'changeToBidingOverTime'");
    target.mTVBiddingOverTime = Utils.castView(view, R.id.bidding_over_time, "field 'mTVBiddingOverTime'", TextView.class);
    biddingOverTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToBidingOverTime();
      }
    });
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderBidding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.mTVBidding = null;
    target.mTVBiddingOverTime = null;
    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;

    // Removing the listeners stops the views from calling the target after unbind.
    biddingView.setOnClickListener(null);
    biddingView = null;
    biddingOverTimeView.setOnClickListener(null);
    biddingOverTimeView = null;
  }
}
