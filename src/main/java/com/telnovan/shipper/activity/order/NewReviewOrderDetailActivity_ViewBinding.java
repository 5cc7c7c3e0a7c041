/*
 * Binds the review detail screen's layout into NewReviewOrderDetailActivity: the review button,
 * bottom bar, sum price, carrier name and price breakdown views, plus click handlers for review,
 * both dial buttons and the detail toggle. It extends the base trace-detail binding, which the
 * constructor runs first and unbind runs last. Each clickable view is kept in a private field only
 * so unbind can detach its listener. After unbind, the activity's view fields are null and must
 * not be used.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailWithTraceActivity_ViewBinding;

public class NewReviewOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailWithTraceActivity_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it and checks it to reject a second call.
   */
  private NewReviewOrderDetailActivity target;

  /**
   * The same view as the activity's mTVReview, kept as a plain View so unbind can remove its
   * listener.
   */
  private View addVehicleModel;

  private View viewImgCarrierContact;

  private View viewImgPickUpContact;

  private View lblDetail;

  private View viewDetailBackgroundDark;

  @UiThread
  public NewReviewOrderDetailActivity_ViewBinding(NewReviewOrderDetailActivity target) {
    // Binds against the activity's decor view, so the ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReviewOrderDetailActivity_ViewBinding(final NewReviewOrderDetailActivity target,
      View source) {
    // Base bindings are made before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // This id serves both a field and a click method, so the view is found once and then cast
    // separately; the description names both members, so a missing view reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVReview' and method 'goToReviewOrder'");
    // Throws if the view exists but is not a TextView.
    target.mTVReview = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVReview'", TextView.class);
    addVehicleModel = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so one
    // quick double tap opens only one review screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToReviewOrder();
      }
    });
    // The remaining lookups each throw, naming the field, if the id is missing or the view has the
    // wrong class.
    target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mTVContract = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_contact, "field 'mTVContract'", TextView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);
    target.mGroupDetailExpectPrice = Utils.findRequiredViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
    target.mGroupDetailPickUpFee = Utils.findRequiredViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
    target.mTVExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
    target.mTVExpectedPriceAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
    target.mTVYourPickUpFee = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
    target.mTVPickUpFeeAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
    viewImgCarrierContact = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialCustomerService'");
    viewImgCarrierContact.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialCustomerService();
      }
    });
    viewImgPickUpContact = Utils.findRequiredView(source, R.id.view_img_pick_up_contact, "method 'dialContract'");
    viewImgPickUpContact.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialContract();
      }
    });
    // Two views call toggleDetail, so the panel closes from either its label or its dark backdrop.
    lblDetail = Utils.findRequiredView(source, R.id.lbl_detail, "method 'toggleDetail'");
    lblDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
    viewDetailBackgroundDark = Utils.findRequiredView(source, R.id.view_detail_background_dark, "method 'toggleDetail'");
    viewDetailBackgroundDark.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    NewReviewOrderDetailActivity target = this.target;
    // Reading and nulling target first turns a second unbind into an exception rather than a
    // repeat of the clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree being torn down.
    target.mTVReview = null;
    target.mGroupBottom = null;
    target.mTVSumPrice = null;
    target.mTVContract = null;
    target.mGroupDetail = null;
    target.mGroupDetailExpectPrice = null;
    target.mGroupDetailPickUpFee = null;
    target.mTVExpectedPrice = null;
    target.mTVExpectedPriceAverage = null;
    target.mTVYourPickUpFee = null;
    target.mTVPickUpFeeAverage = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    addVehicleModel.setOnClickListener(null);
    addVehicleModel = null;
    viewImgCarrierContact.setOnClickListener(null);
    viewImgCarrierContact = null;
    viewImgPickUpContact.setOnClickListener(null);
    viewImgPickUpContact = null;
    lblDetail.setOnClickListener(null);
    lblDetail = null;
    viewDetailBackgroundDark.setOnClickListener(null);
    viewDetailBackgroundDark = null;

    // The base binding is cleared after this class's members, the reverse of the constructor.
    super.unbind();
  }
}
