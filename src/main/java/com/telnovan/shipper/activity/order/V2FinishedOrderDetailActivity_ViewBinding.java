/*
 * Ties the finished-order screen's view fields to views found by id and clears them again when
 * unbound. The constructor calls the base binding first, so the shared fields are set before this
 * class looks up its own. Each lookup fails at once if the id is absent or the view has the wrong
 * class. unbind nulls the fields in the reverse order, its own first and then the base's, and a
 * second call throws.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity_ViewBinding;

public class V2FinishedOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailV3Activity_ViewBinding {
  /**
   * Held until unbind; a null value means the bindings are already cleared.
   */
  private V2FinishedOrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public V2FinishedOrderDetailActivity_ViewBinding(V2FinishedOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public V2FinishedOrderDetailActivity_ViewBinding(V2FinishedOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not the given class. The string names the field in that message.
    target.mTVSumPrice = Utils.findRequiredViewAsType(source, R.id.lbl_sum_price, "field 'mTVSumPrice'", TextView.class);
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
    target.mTVTransitReview = Utils.findRequiredViewAsType(source, R.id.transit_review, "field 'mTVTransitReview'", TextView.class);
    target.mTVPlatformReview = Utils.findRequiredViewAsType(source, R.id.platform_review, "field 'mTVPlatformReview'", TextView.class);
  }

  @Override
  public void unbind() {
    V2FinishedOrderDetailActivity target = this.target;
    // A repeated unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call hit the guard above.
    this.target = null;

    target.mTVSumPrice = null;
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
    target.mTVTransitReview = null;
    target.mTVPlatformReview = null;

    // The base fields are released after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
