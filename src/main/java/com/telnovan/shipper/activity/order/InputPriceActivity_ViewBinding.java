/*
 * Binds the price-input screen's two price labels and its entry field to an InputPriceActivity,
 * and routes clicks on close and sure to closeThis and sure through debounced listeners. unbind
 * nulls those fields and detaches both listeners before the base binding is released.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class InputPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputPriceActivity target;

  private View view2131296587;

  private View view2131297140;

  @UiThread
  public InputPriceActivity_ViewBinding(InputPriceActivity target) {
    // Searches the whole window's decor view for the three fields and the two buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPriceActivity_ViewBinding(final InputPriceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTVLastBid = Utils.findRequiredViewAsType(source, R.id.last_price, "field 'mTVLastBid'", TextView.class);
    target.mTVSuggestPrice = Utils.findRequiredViewAsType(source, R.id.suggest_price, "field 'mTVSuggestPrice'", TextView.class);
    target.mETExpectedPrice = Utils.findRequiredViewAsType(source, R.id.expected_price, "field 'mETExpectedPrice'", EditText.class);
    // The close and sure views are not activity fields; they are stored here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.close, "method 'closeThis'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    InputPriceActivity target = this.target;
    // A second unbind throws rather than failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVLastBid = null;
    target.mTVSuggestPrice = null;
    target.mETExpectedPrice = null;

    // Detaching the listeners releases the references they hold to the activity through target.
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;

    super.unbind();
  }
}
