/*
 * Binds SuggestActivity's two text fields and its post button. The constructor writes the found
 * EditText views into the activity's fields and hooks the button to postSuggest. unbind nulls
 * those fields and the listener before the base binding unbinds.
 */
package com.telnovan.shipper.activity.customer_service;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class SuggestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuggestActivity target;

  private View view2131296999;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view found is not an EditText.
    target.mETOrderNumber = Utils.findRequiredViewAsType(source, com.telnovan.shipper.R.id.order_number, "field 'mETOrderNumber'", EditText.class);
    target.mETContent = Utils.findRequiredViewAsType(source, com.telnovan.shipper.R.id.content, "field 'mETContent'", EditText.class);
    view = Utils.findRequiredView(source, com.telnovan.shipper.R.id.post, "method 'postSuggest'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postSuggest();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled to mark the binding as spent.
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETOrderNumber = null;
    target.mETContent = null;

    view2131296999.setOnClickListener(null);
    view2131296999 = null;

    super.unbind();
  }
}
