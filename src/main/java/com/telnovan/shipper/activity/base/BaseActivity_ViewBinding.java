/*
 * Binds BaseActivity's optional title bar: ButterKnife.bind(this) in onCreate builds this binding,
 * which searches the window's decor view for view_title and leaves mCLTitle null when the view is
 * absent.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mCLTitle = Utils.findOptionalViewAsType(source, R.id.view_title, "field 'mCLTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Clearing target below makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCLTitle = null;
  }
}
