/*
 * Connects ServiceCenterActivity's four tap areas to its handler methods and later disconnects
 * them. The constructor finds each view by id under a root view and keeps it in a field. It then
 * sets a click listener that calls the matching method on the activity. unbind reverses this, and
 * the base binding then clears its own part. Construction must come before unbind, and unbind may
 * run only once.
 */
package com.telnovan.shipper.activity.customer_service;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class ServiceCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the clicks; it is null once unbind has run, which is how a second
   * unbind is detected and rejected.
   */
  private ServiceCenterActivity target;

  private View view2131296557;

  private View view2131296576;

  private View view2131296547;

  private View view2131296563;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, naming the handler method in its
    // message, so a layout that drops a tap area fails here rather than silently losing the click.
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.click_area_phone, "method 'dial'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dial();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.click_area_suggest, "method 'goToSuggest'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSuggest();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.click_area_guideline, "method 'goToGuideLine'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGuideLine();
      }
    });
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.click_area_question, "method 'goToCommonProblem'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCommonProblem();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    super.unbind();
  }
}
