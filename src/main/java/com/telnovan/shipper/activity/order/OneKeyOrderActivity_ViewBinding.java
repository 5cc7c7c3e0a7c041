/*
 * Butter Knife binding for OneKeyOrderActivity. After the base activity binding runs, it looks up
 * the eleven views that OneKeyOrderActivity declares with @BindView and assigns them to its
 * fields. It also attaches debounced click listeners that forward the start-area, end-area,
 * car-type and place-order taps to the activity's handler methods. unbind reverses this: it clears
 * the fields, detaches each listener and calls the base unbind last.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class OneKeyOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private OneKeyOrderActivity target;

  /**
   * This field and the three below keep the four clickable views, so their listeners can be
   * removed in unbind.
   */
  private View view7f09013f;

  private View view7f090121;

  private View view7f0903eb;

  private View view7f090238;

  @UiThread
  public OneKeyOrderActivity_ViewBinding(OneKeyOrderActivity target) {
    // Uses the window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyOrderActivity_ViewBinding(final OneKeyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The area containers are kept as plain Views, so this lookup does no type cast. The labels
    // below are looked up with a cast to TextView, EditText or AppCompatSpinner.
    target.mVStartArea = Utils.findRequiredView(source, R.id.view_start_area, "field 'mVStartArea'");
    target.mTVStartCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'mTVStartCity'", TextView.class);
    target.mTVStartRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'mTVStartRegion'", TextView.class);
    target.mVEndArea = Utils.findRequiredView(source, R.id.view_end_area, "field 'mVEndArea'");
    target.mTVEndCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'mTVEndCity'", TextView.class);
    target.mTVEndRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'mTVEndRegion'", TextView.class);
    target.mTVStart = Utils.findRequiredViewAsType(source, R.id.view_lbl_start, "field 'mTVStart'", TextView.class);
    target.mTVEnd = Utils.findRequiredViewAsType(source, R.id.view_lbl_end, "field 'mTVEnd'", TextView.class);
    target.mTVCarType = Utils.findRequiredViewAsType(source, R.id.lbl_car_type, "field 'mTVCarType'", TextView.class);
    target.mSpCarNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'mSpCarNumber'", AppCompatSpinner.class);
    target.mETContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'mETContact'", EditText.class);
    // These click targets are separate ids from the area labels, so only these views react to
    // taps. Each lookup throws, naming the handler method, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.click_area_start, "method 'clickStartArea'");
    view7f09013f = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so one quick double tap does not launch the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_end, "method 'clickEndArea'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background_car_type, "method 'clickCarType'");
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarType();
      }
    });
    // This is the only route to placeOrder, so the order validation runs on every tap that gets
    // past the debounce.
    view = Utils.findRequiredView(source, R.id.lbl_place_an_order, "method 'placeOrder'");
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeOrder();
      }
    });
  }

  @Override
  public void unbind() {
    OneKeyOrderActivity target = this.target;
    // Calling unbind twice fails here rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVStartArea = null;
    target.mTVStartCity = null;
    target.mTVStartRegion = null;
    target.mVEndArea = null;
    target.mTVEndCity = null;
    target.mTVEndRegion = null;
    target.mTVStart = null;
    target.mTVEnd = null;
    target.mTVCarType = null;
    target.mSpCarNumber = null;
    target.mETContact = null;

    // Listeners are removed before their view references are dropped, so no view keeps a reference
    // to the activity through its listener.
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;

    // Runs after this class's cleanup, so base-class bindings are released last.
    super.unbind();
  }
}
