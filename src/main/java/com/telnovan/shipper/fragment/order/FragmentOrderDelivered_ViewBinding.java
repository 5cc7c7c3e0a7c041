/*
 * Binds the fragment's two tab labels, refresh frame, load-more container and list from the
 * inflated layout. Clicks on the tab labels are routed to changeToToBeEvaluated and
 * changeToCompleted. Every lookup throws an exception naming the field when the id is missing or
 * the view has another type. The two tab views are kept in fields so that unbind can remove their
 * listeners as well as clear the fragment's view fields. unbind works once and throws on a second
 * call.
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

public class FragmentOrderDelivered_ViewBinding implements Unbinder {
  private FragmentOrderDelivered target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View toBeEvaluatedView;

  private View completedView;

  @UiThread
  public FragmentOrderDelivered_ViewBinding(final FragmentOrderDelivered target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.to_be_evaluated, "field 'mTVToBeEvaluated' and method 'changeToToBeEvaluated'");
    target.mTVToBeEvaluated = Utils.castView(view, R.id.to_be_evaluated, "field 'mTVToBeEvaluated'", TextView.class);
    toBeEvaluatedView = view;
    // DebouncingOnClickListener drops any debounced click that follows another before the next
    // frame, so a double tap runs only one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeToToBeEvaluated();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed, "field 'mTVCompleted' and method 'changeToCompleted'");
    target.mTVCompleted = Utils.castView(view, R.id.completed, "field 'mTVCompleted'", TextView.class);
    completedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeToCompleted();
      }
    });
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderDelivered target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVToBeEvaluated = null;
    target.mTVCompleted = null;
    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;

    toBeEvaluatedView.setOnClickListener(null);
    toBeEvaluatedView = null;
    completedView.setOnClickListener(null);
    completedView = null;
  }
}
