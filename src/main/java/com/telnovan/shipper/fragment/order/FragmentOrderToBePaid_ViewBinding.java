/*
 * Binds the fragment's two tab views, its pull-to-refresh layout, its load-more container and its
 * list by resource id, failing if any is missing or of the wrong type. The two tab views also get
 * click listeners that call changeToAdvancePendingPayment and changeToToBePaid. unbind() nulls the
 * fields and detaches both listeners, and a second call throws.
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

public class FragmentOrderToBePaid_ViewBinding implements Unbinder {
  private FragmentOrderToBePaid target;

  /**
   * The tab views are kept here only so unbind() can remove their click listeners.
   */
  private View viewAdvancePendingPayment;

  private View viewTailToBePaid;

  @UiThread
  public FragmentOrderToBePaid_ViewBinding(final FragmentOrderToBePaid target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once and then cast, so the same view object gets both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.advance_pending_payment, "field 'mTVAdvancePendingPayment' and method 'changeToAdvancePendingPayment'");
    target.mTVAdvancePendingPayment = Utils.castView(view, R.id.advance_pending_payment, "field 'mTVAdvancePendingPayment'", TextView.class);
    viewAdvancePendingPayment = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // the tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeToAdvancePendingPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tail_to_be_paid, "field 'mTVToBePaid' and method 'changeToToBePaid'");
    target.mTVToBePaid = Utils.castView(view, R.id.tail_to_be_paid, "field 'mTVToBePaid'", TextView.class);
    viewTailToBePaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeToToBePaid();
      }
    });
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderToBePaid target = this.target;
    // A second unbind() call throws instead of clearing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAdvancePendingPayment = null;
    target.mTVToBePaid = null;
    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;

    // Removing the listeners stops the tab views from calling back into a fragment whose fields
    // are now null.
    viewAdvancePendingPayment.setOnClickListener(null);
    viewAdvancePendingPayment = null;
    viewTailToBePaid.setOnClickListener(null);
    viewTailToBePaid = null;
  }
}
