/*
 * Connects OrderReviewActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * into the activity. For each clickable view it installs a debouncing listener that forwards the
 * click to changeTransitStar, changePlatFormStar or uploadReview. Each clickable view is also kept
 * in a field of this class so unbind can remove its listener later. unbind clears the activity's
 * view fields and these listeners, then hands off to BaseActivity_ViewBinding.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

/**
 * All lookups run in the constructor, so the activity's layout must already be set when this
 * binding is created, or the required-view checks throw.
 */
public class OrderReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private OrderReviewActivity target;

    /**
     * Each of these view fields holds one clickable view only so unbind can detach its listener
     * without looking the view up again.
     */
    private View view7f0903b7;

    private View view7f0903b9;

    private View view7f0903b8;

    private View view7f0903b6;

    private View view7f0903b5;

    private View view7f0902dc;

    private View view7f0902de;

    private View view7f0902dd;

    private View view7f0902db;

    private View view7f0902da;

    private View view7f0903d8;

    @UiThread
    public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
        // Binds against the window's decor view, which holds the activity's whole layout, so every
        // id below is searched in it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
        // The base binding receives the same target and source before this class binds its own
        // views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, using the given description, if the id is
        // not in the layout. castView throws if the view found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.transition_review_star_one, "field 'mIVTransitStarOne' and method 'changeTransitStar'");
        target.mIVTransitStarOne = Utils.castView(view, R.id.transition_review_star_one, "field 'mIVTransitStarOne'", ImageView.class);
        view7f0903b7 = view;
        // The listener casts the clicked view back to ImageView through castParam, so
        // changeTransitStar receives the exact star whose tag holds its score.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTransitStar(Utils.castParam(p0, "doClick", 0, "changeTransitStar", 0, ImageView.class));
            }
        });
        // The remaining transit stars repeat the same three steps: assign the field, keep the
        // view, attach a listener to changeTransitStar.
        view = Utils.findRequiredView(source, R.id.transition_review_star_two, "field 'mIVTransitStarTwo' and method 'changeTransitStar'");
        target.mIVTransitStarTwo = Utils.castView(view, R.id.transition_review_star_two, "field 'mIVTransitStarTwo'", ImageView.class);
        view7f0903b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTransitStar(Utils.castParam(p0, "doClick", 0, "changeTransitStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_review_star_three, "field 'mIVTransitStarThree' and method 'changeTransitStar'");
        target.mIVTransitStarThree = Utils.castView(view, R.id.transition_review_star_three, "field 'mIVTransitStarThree'", ImageView.class);
        view7f0903b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTransitStar(Utils.castParam(p0, "doClick", 0, "changeTransitStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_review_star_four, "field 'mIVTransitStarFour' and method 'changeTransitStar'");
        target.mIVTransitStarFour = Utils.castView(view, R.id.transition_review_star_four, "field 'mIVTransitStarFour'", ImageView.class);
        view7f0903b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTransitStar(Utils.castParam(p0, "doClick", 0, "changeTransitStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_review_star_five, "field 'mIVTransitStarFive' and method 'changeTransitStar'");
        target.mIVTransitStarFive = Utils.castView(view, R.id.transition_review_star_five, "field 'mIVTransitStarFive'", ImageView.class);
        view7f0903b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeTransitStar(Utils.castParam(p0, "doClick", 0, "changeTransitStar", 0, ImageView.class));
            }
        });
        // The EditTexts have no click handler, so findRequiredViewAsType does the lookup and the
        // cast in one step, and no listener or view field is kept for them.
        target.mETTransitContent = Utils.findRequiredViewAsType(source, R.id.transition_review_content, "field 'mETTransitContent'", EditText.class);
        // The platform stars bind exactly like the transit stars but forward to
        // changePlatFormStar, the handler that updates the platform score.
        view = Utils.findRequiredView(source, R.id.platform_review_star_one, "field 'mIVPlatformStarOne' and method 'changePlatFormStar'");
        target.mIVPlatformStarOne = Utils.castView(view, R.id.platform_review_star_one, "field 'mIVPlatformStarOne'", ImageView.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlatFormStar(Utils.castParam(p0, "doClick", 0, "changePlatFormStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_review_star_two, "field 'mIVPlatformStarTwo' and method 'changePlatFormStar'");
        target.mIVPlatformStarTwo = Utils.castView(view, R.id.platform_review_star_two, "field 'mIVPlatformStarTwo'", ImageView.class);
        view7f0902de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlatFormStar(Utils.castParam(p0, "doClick", 0, "changePlatFormStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_review_star_three, "field 'mIVPlatformStarThree' and method 'changePlatFormStar'");
        target.mIVPlatformStarThree = Utils.castView(view, R.id.platform_review_star_three, "field 'mIVPlatformStarThree'", ImageView.class);
        view7f0902dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlatFormStar(Utils.castParam(p0, "doClick", 0, "changePlatFormStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_review_star_four, "field 'mIVPlatformStarFour' and method 'changePlatFormStar'");
        target.mIVPlatformStarFour = Utils.castView(view, R.id.platform_review_star_four, "field 'mIVPlatformStarFour'", ImageView.class);
        view7f0902db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlatFormStar(Utils.castParam(p0, "doClick", 0, "changePlatFormStar", 0, ImageView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.platform_review_star_five, "field 'mIVPlatformStarFive' and method 'changePlatFormStar'");
        target.mIVPlatformStarFive = Utils.castView(view, R.id.platform_review_star_five, "field 'mIVPlatformStarFive'", ImageView.class);
        view7f0902da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePlatFormStar(Utils.castParam(p0, "doClick", 0, "changePlatFormStar", 0, ImageView.class));
            }
        });
        target.mETPlatformContent = Utils.findRequiredViewAsType(source, R.id.platform_review_content, "field 'mETPlatformContent'", EditText.class);
        // The upload button has no field in the activity, so only a listener is bound, and this
        // class alone holds the view.
        view = Utils.findRequiredView(source, R.id.upload_review, "method 'uploadReview'");
        view7f0903d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // uploadReview takes no arguments, so the clicked view is not passed on.
                target.uploadReview();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind throws, because the first call nulls target.
        OrderReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views once the binding
        // is released.
        target.mIVTransitStarOne = null;
        target.mIVTransitStarTwo = null;
        target.mIVTransitStarThree = null;
        target.mIVTransitStarFour = null;
        target.mIVTransitStarFive = null;
        target.mETTransitContent = null;
        target.mIVPlatformStarOne = null;
        target.mIVPlatformStarTwo = null;
        target.mIVPlatformStarThree = null;
        target.mIVPlatformStarFour = null;
        target.mIVPlatformStarFive = null;
        target.mETPlatformContent = null;

        // Removing each listener drops the anonymous listeners, which hold target, from the views
        // before the view fields are nulled.
        view7f0903b7.setOnClickListener(null);
        view7f0903b7 = null;
        view7f0903b9.setOnClickListener(null);
        view7f0903b9 = null;
        view7f0903b8.setOnClickListener(null);
        view7f0903b8 = null;
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
        view7f0903b5.setOnClickListener(null);
        view7f0903b5 = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f0903d8.setOnClickListener(null);
        view7f0903d8 = null;

        // The base binding is released last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
