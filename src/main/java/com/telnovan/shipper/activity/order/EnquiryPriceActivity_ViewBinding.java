/*
 * Connects EnquiryPriceActivity's bound fields and click methods to its layout. The origin and
 * destination labels are both fields and click targets, so each is looked up once, cast to
 * TextView and given a debounced listener. The continue button only gets a listener. The three
 * click views are kept so that unbind can detach their listeners after it clears the activity's
 * fields, and it finishes by calling the base unbind.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class EnquiryPriceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnquiryPriceActivity target;

  private View originPlaceView;

  private View destPlaceView;

  private View continueOrderView;

  @UiThread
  public EnquiryPriceActivity_ViewBinding(EnquiryPriceActivity target) {
    // This form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryPriceActivity_ViewBinding(final EnquiryPriceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTVLblDesc = Utils.findRequiredViewAsType(source, R.id.view_lbl_suggest_price_desc, "field 'mTVLblDesc'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing id reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.origin_place, "field 'mTVSender' and method 'chooseSenderInfo'");
    // castView fails with the field's description if the found view is not a TextView.
    target.mTVSender = Utils.castView(view, R.id.origin_place, "field 'mTVSender'", TextView.class);
    originPlaceView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSenderInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.dest_place, "field 'mTVReceiver' and method 'chooseReceiverInfo'");
    target.mTVReceiver = Utils.castView(view, R.id.dest_place, "field 'mTVReceiver'", TextView.class);
    destPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReceiverInfo();
      }
    });
    target.mTVSuggestPrice = Utils.findRequiredViewAsType(source, R.id.suggest_price, "field 'mTVSuggestPrice'", TextView.class);
    target.mLLqa = Utils.findRequiredViewAsType(source, R.id.root_qa, "field 'mLLqa'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.continue_order, "method 'continueOrder'");
    continueOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueOrder();
      }
    });
  }

  @Override
  public void unbind() {
    EnquiryPriceActivity target = this.target;
    // Nulling target first turns a second unbind into this exception instead of a call on cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVLblDesc = null;
    target.mTVSender = null;
    target.mTVReceiver = null;
    target.mTVSuggestPrice = null;
    target.mLLqa = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // anonymous listeners.
    originPlaceView.setOnClickListener(null);
    originPlaceView = null;
    destPlaceView.setOnClickListener(null);
    destPlaceView = null;
    continueOrderView.setOnClickListener(null);
    continueOrderView = null;

    super.unbind();
  }
}
