package com.telnovan.shipper.activity.base;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * BaseDetailActivity binds no views of its own; this only keeps the binding chain from its
 * subclasses down to BaseActivity_ViewBinding.
 */
public class BaseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseDetailActivity target;

  @UiThread
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDetailActivity_ViewBinding(BaseDetailActivity target, View source) {
    super(target, source);

    this.target = target;
  }

  @Override
  public void unbind() {
    BaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    super.unbind();
  }
}
