/*
 * Wires EditNickNameActivity to its layout: the constructor looks up the nickname EditText and the
 * cancel and finish buttons, stores the field and routes button clicks to cancel() and complete(),
 * while unbind reverses all of this once.
 */
package com.telnovan.shipper.activity.personal_info;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class EditNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditNickNameActivity target;

  private View view2131296477;

  private View view2131296660;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the layout lacks the ID.
    target.mETNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mETNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131296477 = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a quick double
    // tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'complete'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameActivity target = this.target;
    // A second unbind call is rejected because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETNickName = null;

    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;

    super.unbind();
  }
}
