/*
 * Binds the four views BaseOrderDetailActivity uses to its public fields, after the parent binder
 * has bound its own, and clears them again on unbind. Each lookup is required, so a layout missing
 * one of these ids fails at binding time rather than later.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

public class BaseOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseOrderDetailActivity target;

  @UiThread
  public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    target.mTVOrderNumber = Utils.findRequiredViewAsType(source, R.id.lbl_order_detail, "field 'mTVOrderNumber'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    BaseOrderDetailActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mScrollView = null;
    target.mTVOrderNumber = null;
    target.mRootView = null;

    // Parent bindings are cleared last, after this level's fields.
    super.unbind();
  }
}
