/*
 * ButterKnife binding for BaseCommonOrderDetailActivity. The constructor first lets the parent
 * binding fill the inherited fields, then looks up each view declared in this class within the
 * given source and wires the gather-detail background to toggleDetail. unbind reverses this,
 * clearing the fields and the click listener before delegating to the parent, and throws if run
 * twice.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class BaseCommonOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  private BaseCommonOrderDetailActivity target;

  private View viewBackgroundGatherDetail;

  @UiThread
  public BaseCommonOrderDetailActivity_ViewBinding(BaseCommonOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCommonOrderDetailActivity_ViewBinding(final BaseCommonOrderDetailActivity target,
      View source) {
    // The parent binding fills the fields BaseOrderDetailActivity declares; this constructor
    // covers only the fields declared in the subclass.
    super(target, source);

    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is missing or the
    // view has another type, so any layout used with this activity must contain all these views.
    target.mTVSenderName = Utils.findRequiredViewAsType(source, R.id.lbl_sender_name, "field 'mTVSenderName'", TextView.class);
    target.mTVSenderCity = Utils.findRequiredViewAsType(source, R.id.lbl_sender_city, "field 'mTVSenderCity'", TextView.class);
    target.mTVSenderAddress = Utils.findRequiredViewAsType(source, R.id.lbl_sender_address, "field 'mTVSenderAddress'", TextView.class);
    target.mTVReceiverName = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_name, "field 'mTVReceiverName'", TextView.class);
    target.mTVReceiverCity = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_city, "field 'mTVReceiverCity'", TextView.class);
    target.mTVReceiverAddress = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_address, "field 'mTVReceiverAddress'", TextView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.detail_group, "field 'mGroupDetail'", Group.class);
    target.mIVGatherDetail = Utils.findRequiredViewAsType(source, R.id.view_img_gather_detail, "field 'mIVGatherDetail'", ImageView.class);
    target.mTVGatherDetail = Utils.findRequiredViewAsType(source, R.id.view_lbl_gather_detail, "field 'mTVGatherDetail'", TextView.class);
    target.mTVVehicleTitle = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_title, "field 'mTVVehicleTitle'", TextView.class);
    target.mLLVehicleInfo = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_information_detail, "field 'mLLVehicleInfo'", LinearLayout.class);
    // The view is kept in a field so unbind can remove its listener; the description string names
    // the method for the error message.
    viewBackgroundGatherDetail = Utils.findRequiredView(source, R.id.view_background_gather_detail, "method 'toggleDetail'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap toggles the detail once.
    viewBackgroundGatherDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    BaseCommonOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail the check above.
    this.target = null;

    target.mTVSenderName = null;
    target.mTVSenderCity = null;
    target.mTVSenderAddress = null;
    target.mTVReceiverName = null;
    target.mTVReceiverCity = null;
    target.mTVReceiverAddress = null;
    target.mGroupDetail = null;
    target.mIVGatherDetail = null;
    target.mTVGatherDetail = null;
    target.mTVVehicleTitle = null;
    target.mLLVehicleInfo = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds
    // through the captured target.
    viewBackgroundGatherDetail.setOnClickListener(null);
    viewBackgroundGatherDetail = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
