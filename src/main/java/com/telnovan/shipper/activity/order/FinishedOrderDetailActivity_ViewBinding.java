/*
 * Binds the finished-order detail screen's views to a FinishedOrderDetailActivity and wires its
 * click handlers, on top of what the base order-detail binding already binds. The constructor
 * first lets the superclass bind its own views. It then looks each view up under the source root,
 * casts it and stores it in the activity's fields. It also attaches debounced listeners that call
 * dialCarrierPhone or toggleTransitDetail. unbind undoes this in the reverse order: activity
 * fields first, then listeners, then the superclass.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity_ViewBinding;

public class FinishedOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind clears it, so a second unbind call can tell the bindings are
   * already gone.
   */
  private FinishedOrderDetailActivity target;

  /**
   * The three view fields keep the clicked views only so unbind can detach their listeners later.
   */
  private View view2131296785;

  private View view2131297270;

  private View view2131297369;

  @UiThread
  public FinishedOrderDetailActivity_ViewBinding(FinishedOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every lookup below scans the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishedOrderDetailActivity_ViewBinding(final FinishedOrderDetailActivity target,
      View source) {
    // The base binding runs before any field of this class is set, so base-class views are
    // available first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error. This one view both fills a field and takes a click listener.
    view = Utils.findRequiredView(source, R.id.lbl_carrier_contact, "field 'mTVCarrierContact' and method 'dialCarrierPhone'");
    target.mTVCarrierContact = Utils.castView(view, R.id.lbl_carrier_contact, "field 'mTVCarrierContact'", TextView.class);
    view2131296785 = view;
    // The listener calls back into target and keeps a reference to it until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialCarrierPhone();
      }
    });
    // findRequiredViewAsType fails if the view is missing or is not of the given class, so a
    // layout change here surfaces at bind time.
    target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
    target.mLLTransitInfo = Utils.findRequiredViewAsType(source, R.id.layout_transit_information, "field 'mLLTransitInfo'", LinearLayout.class);
    target.mIVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_img_gather_detail_transit_information, "field 'mIVGatherTransitDetail'", ImageView.class);
    target.mTVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_lbl_gather_detail_transit_information, "field 'mTVGatherTransitDetail'", TextView.class);
    // Each star lookup is independent, so the five-to-one order of the transit stars and the
    // one-to-five order of the platform stars carry no meaning.
    target.mIVTransitReviewFive = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_5, "field 'mIVTransitReviewFive'", ImageView.class);
    target.mIVTransitReviewFour = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_4, "field 'mIVTransitReviewFour'", ImageView.class);
    target.mIVTransitReviewThree = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_3, "field 'mIVTransitReviewThree'", ImageView.class);
    target.mIVTransitReviewTwo = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_2, "field 'mIVTransitReviewTwo'", ImageView.class);
    target.mIVTransitReviewOne = Utils.findRequiredViewAsType(source, R.id.view_img_transit_review_1, "field 'mIVTransitReviewOne'", ImageView.class);
    target.mIVPlatformStarOne = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_1, "field 'mIVPlatformStarOne'", ImageView.class);
    target.mIVPlatformStarTwo = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_2, "field 'mIVPlatformStarTwo'", ImageView.class);
    target.mIVPlatformStarThree = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_3, "field 'mIVPlatformStarThree'", ImageView.class);
    target.mIVPlatformStarFour = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_4, "field 'mIVPlatformStarFour'", ImageView.class);
    target.mIVPlatformStarFive = Utils.findRequiredViewAsType(source, R.id.view_img_platform_review_5, "field 'mIVPlatformStarFive'", ImageView.class);
    target.mTVTailMoney = Utils.findRequiredViewAsType(source, R.id.lbl_payment_of_tail_money, "field 'mTVTailMoney'", TextView.class);
    target.mTVAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.lbl_prepaid_amount_yuan, "field 'mTVAdvanceMoney'", TextView.class);
    target.mTVSumMoney = Utils.findRequiredViewAsType(source, R.id.lbl_suggested_price_yuan, "field 'mTVSumMoney'", TextView.class);
    target.mTVInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.lbl_insurance_price_yuan, "field 'mTVInsuranceMoney'", TextView.class);
    target.mTVPickUpPrice = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_price, "field 'mTVPickUpPrice'", TextView.class);
    // This view is only a click target and is never stored on the activity. Keeping it in
    // view2131297270 is what lets unbind detach the toggleTransitDetail listener.
    view = Utils.findRequiredView(source, R.id.view_background_gather_detail_transit_information, "method 'toggleTransitDetail'");
    view2131297270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleTransitDetail();
      }
    });
    // A second trigger for dialCarrierPhone, so both the carrier contact label and this image dial
    // the same number.
    view = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialCarrierPhone'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialCarrierPhone();
      }
    });
  }

  @Override
  public void unbind() {
    FinishedOrderDetailActivity target = this.target;
    // Calling unbind twice throws here instead of dereferencing null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a partly completed unbind cannot run again.
    this.target = null;

    target.mTVCarrierContact = null;
    target.mTVRemark = null;
    target.mLLTransitInfo = null;
    target.mIVGatherTransitDetail = null;
    target.mTVGatherTransitDetail = null;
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
    target.mTVTailMoney = null;
    target.mTVAdvanceMoney = null;
    target.mTVSumMoney = null;
    target.mTVInsuranceMoney = null;
    target.mTVPickUpPrice = null;

    // Removing the listeners drops the views' references to the captured activity.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;

    // The superclass is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
