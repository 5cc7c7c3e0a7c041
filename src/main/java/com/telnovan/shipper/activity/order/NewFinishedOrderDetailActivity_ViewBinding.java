/*
 * Connects the finished-order detail screen's views to fields of NewFinishedOrderDetailActivity,
 * and wires four tappable views to its dial and detail-toggle methods, on top of what the base
 * trace-detail binding already binds. The constructor runs the base binding first, then looks up
 * each view by id in the source tree and assigns it into the activity, then attaches click
 * handlers. unbind undoes this in the opposite order: it clears this class's fields and listeners
 * and only then lets the base binding clear its own. An instance can be unbound once; a second
 * call throws.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailWithTraceActivity_ViewBinding;

public class NewFinishedOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailWithTraceActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind sets it to null and reads it first to reject a second call.
   */
  private NewFinishedOrderDetailActivity target;

  /**
   * The four clickable views are kept here only so unbind can detach their listeners, because the
   * activity has no fields for them.
   */
  private View viewImgCarrierContact;

  private View viewImgPickUpContact;

  private View lblDetail;

  private View viewDetailBackgroundDark;

  @UiThread
  public NewFinishedOrderDetailActivity_ViewBinding(NewFinishedOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFinishedOrderDetailActivity_ViewBinding(final NewFinishedOrderDetailActivity target,
      View source) {
    // Base bindings are made first so shared views are in place before this class adds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field, so a layout that drops an id fails at bind time rather than later
    // inside the activity.
    target.mGroupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'mGroupBottom'", Group.class);
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
    target.mTVContract = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_contact, "field 'mTVContract'", TextView.class);
    target.mIVTransitReviewFive = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_5, "field 'mIVTransitReviewFive'", ImageView.class);
    target.mIVTransitReviewFour = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_4, "field 'mIVTransitReviewFour'", ImageView.class);
    target.mIVTransitReviewThree = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_3, "field 'mIVTransitReviewThree'", ImageView.class);
    target.mIVTransitReviewTwo = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_2, "field 'mIVTransitReviewTwo'", ImageView.class);
    target.mIVTransitReviewOne = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_1, "field 'mIVTransitReviewOne'", ImageView.class);
    // Platform stars are assigned 1 to 5 while the transit stars above go 5 to 1; each assignment
    // is independent, so the order has no effect.
    target.mIVPlatformStarOne = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_1, "field 'mIVPlatformStarOne'", ImageView.class);
    target.mIVPlatformStarTwo = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_2, "field 'mIVPlatformStarTwo'", ImageView.class);
    target.mIVPlatformStarThree = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_3, "field 'mIVPlatformStarThree'", ImageView.class);
    target.mIVPlatformStarFour = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_4, "field 'mIVPlatformStarFour'", ImageView.class);
    target.mIVPlatformStarFive = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_5, "field 'mIVPlatformStarFive'", ImageView.class);
    target.mGroupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);
    target.mGroupDetailExpectPrice = Utils.findRequiredViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
    target.mGroupDetailPickUpFee = Utils.findRequiredViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
    target.mTVExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
    target.mTVExpectedPriceAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
    target.mTVYourPickUpFee = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
    target.mTVPickUpFeeAverage = Utils.findRequiredViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
    viewImgCarrierContact = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialCustomerService'");
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks,
    // so a quick double tap dials only once.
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
    // The label and the dark backdrop below both call toggleDetail, so the open detail panel can
    // be closed by tapping either one.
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
    NewFinishedOrderDetailActivity target = this.target;
    // Copying target to a local and nulling the field before any other work means a repeated
    // unbind throws instead of clearing already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the old view tree; the activity
    // must not use these fields after unbind.
    target.mGroupBottom = null;
    target.mTVSumPrice = null;
    target.mTVContract = null;
    target.mIVTransitReviewFive = null;
    target.mIVTransitReviewFour = null;
    target.mIVTransitReviewThree = null;
    target.mIVTransitReviewTwo = null;
    target.mIVTransitReviewOne = null;
    target.mIVPlatformStarOne = null;
    target.mIVPlatformStarTwo = null;
    target.mIVPlatformStarThree = null;
    target.mIVPlatformStarFour = null;
    target.mIVPlatformStarFive = null;
    target.mGroupDetail = null;
    target.mGroupDetailExpectPrice = null;
    target.mGroupDetailPickUpFee = null;
    target.mTVExpectedPrice = null;
    target.mTVExpectedPriceAverage = null;
    target.mTVYourPickUpFee = null;
    target.mTVPickUpFeeAverage = null;

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped, leaving the views holding no path back to the activity.
    viewImgCarrierContact.setOnClickListener(null);
    viewImgCarrierContact = null;
    viewImgPickUpContact.setOnClickListener(null);
    viewImgPickUpContact = null;
    lblDetail.setOnClickListener(null);
    lblDetail = null;
    viewDetailBackgroundDark.setOnClickListener(null);
    viewDetailBackgroundDark = null;

    // The base binding is cleared last, the reverse of the constructor, which set it up first.
    super.unbind();
  }
}
