/*
 * Binds ConfirmActivity's question label and sends clicks on the confirm and cancel buttons to its
 * sure and cancel methods, after the base binding has run. The clicked views are kept in fields so
 * unbind can detach their listeners before passing on to the base unbind.
 */
package com.telnovan.shipper.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

/**
 * Binds the question label and wires the confirm and cancel buttons to sure and cancel.
 */
public class ConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmActivity target;

  /**
   * Held only so unbind can remove the listeners set here.
   */
  private View sureView;
  private View cancelView;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTVContent'", TextView.class);
    View view;
    // Required lookup: a layout without this id makes binding throw, naming the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVContent = null;

    // Detaching the listeners stops the views from holding the target after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
