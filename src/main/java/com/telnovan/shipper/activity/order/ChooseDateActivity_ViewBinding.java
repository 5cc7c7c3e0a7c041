/*
 * Wires a ChooseDateActivity to its layout by looking up its two WheelView fields by id and giving
 * the cancel and sure views debounced click listeners that call the activity's cancel and sure
 * methods. The constructor needs the activity's content already in place, since every lookup is
 * required. unbind undoes each assignment and then calls the base unbind, and it throws if it is
 * called a second time.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;
import com.wx.wheelview.widget.WheelView;

public class ChooseDateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseDateActivity target;

  private View cancelView;

  private View sureView;

  @UiThread
  public ChooseDateActivity_ViewBinding(ChooseDateActivity target) {
    // The one-argument form searches the window's decor view, so any id in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDateActivity_ViewBinding(final ChooseDateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWheelDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mWheelDate'", WheelView.class);
    target.mWheelTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mWheelTime'", WheelView.class);
    View view;
    // A required lookup fails with this description when the id is absent, instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseDateActivity target = this.target;
    // Clearing target first means a second unbind call stops here instead of reaching the already
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelDate = null;
    target.mWheelTime = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
