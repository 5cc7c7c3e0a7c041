/*
 * Wires a MessageListActivity's views into its fields and routes three click areas to its handler
 * methods, then undoes all of it in unbind. The two-argument constructor calls the base binding
 * first, then looks up each view by id under the given root. The three clickable views are kept in
 * fields because unbind needs them again to detach their listeners. unbind may run only once per
 * binding: it clears the fields, removes the listeners and then calls the base unbind, and a
 * second call throws.
 */
package com.telnovan.shipper.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;
import com.telnovan.shipper.view.ptr.LoadMoreListViewContainer;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

public class MessageListActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MessageListActivity target;

  private View view7f09012a;

  private View view7f090141;

  private View view7f0902b7;

  /**
   * Uses the window's decor view as the lookup root, so every id bound below has to be present
   * somewhere in the activity's window.
   */
  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    // The base binding runs first, so its own fields are set before this subclass binds the
    // message-list views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mPtrSys = Utils.findRequiredViewAsType(source, R.id.ptr_sys, "field 'mPtrSys'", PtrClassicFrameLayout.class);
    target.mLoadMoreSys = Utils.findRequiredViewAsType(source, R.id.load_more_sys, "field 'mLoadMoreSys'", LoadMoreListViewContainer.class);
    target.mListViewSys = Utils.findRequiredViewAsType(source, R.id.list_sys, "field 'mListViewSys'", ListView.class);
    target.mIVOrderInfo = Utils.findRequiredViewAsType(source, R.id.img_order_info, "field 'mIVOrderInfo'", ImageView.class);
    target.mTVOrderInfo = Utils.findRequiredViewAsType(source, R.id.lbl_order_info, "field 'mTVOrderInfo'", TextView.class);
    target.mIVSystemInfo = Utils.findRequiredViewAsType(source, R.id.img_system_info, "field 'mIVSystemInfo'", ImageView.class);
    target.mTVSystemInfo = Utils.findRequiredViewAsType(source, R.id.lbl_system_info, "field 'mTVSystemInfo'", TextView.class);
    // Only this field is bound as a plain View, with no type check.
    target.mVRootOpenPermission = Utils.findRequiredView(source, R.id.view_root_open_permission, "field 'mVRootOpenPermission'");
    // The same local is reused for the three click views; each one is also stored in its own field
    // so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.click_area_order_info, "method 'clickOrderInfo'");
    view7f09012a = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to doClick, so the
    // activity method runs once per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_system_info, "method 'clickSystemInfo'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSystemInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_permission, "method 'clickOpenPermission'");
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenPermission();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes a second unbind throw
    // instead of working on cleared fields.
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
    target.mPtrSys = null;
    target.mLoadMoreSys = null;
    target.mListViewSys = null;
    target.mIVOrderInfo = null;
    target.mTVOrderInfo = null;
    target.mIVSystemInfo = null;
    target.mTVSystemInfo = null;
    target.mVRootOpenPermission = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;

    super.unbind();
  }
}
