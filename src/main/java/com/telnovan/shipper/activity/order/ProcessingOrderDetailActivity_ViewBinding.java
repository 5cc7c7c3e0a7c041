/*
 * Connects ProcessingOrderDetailActivity's bound fields and click methods to views found under a
 * source view, and undoes this in unbind. The constructor calls super first, so base-class
 * bindings happen before these. It then looks up each required view and casts it into the target
 * field. For each view with a click method, it keeps the view in a private field and installs a
 * DebouncingOnClickListener that calls the activity method. unbind nulls the fields and listeners,
 * then calls super.unbind; calling it twice throws IllegalStateException.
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

public class ProcessingOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailActivity_ViewBinding {
    /**
     * Non-null from the constructor until unbind; null marks the bindings as cleared.
     */
    private ProcessingOrderDetailActivity target;

    /**
     * Each view field below is kept only so unbind can remove its click listener.
     */
    private View view7f090211;

    private View view7f090082;

    private View view7f0900e5;

    private View view7f090232;

    private View view7f090479;

    private View view7f090459;

    private View view7f0903f6;

    @UiThread
    public ProcessingOrderDetailActivity_ViewBinding(ProcessingOrderDetailActivity target) {
        // Uses the window's decor view as the source, so every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProcessingOrderDetailActivity_ViewBinding(final ProcessingOrderDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string appears in the failure message if the id is absent from the
        // source. One lookup both fills the field and supplies the click target.
        view = Utils.findRequiredView(source, R.id.lbl_carrier_contact, "field 'mTVCarrierContact' and method 'dialCarrierPhone'");
        target.mTVCarrierContact = Utils.castView(view, R.id.lbl_carrier_contact, "field 'mTVCarrierContact'", TextView.class);
        view7f090211 = view;
        // Routes the click to the activity method while ignoring rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialCarrierPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_vehicle_model, "field 'mTVCancelOrder' and method 'cancelOrder'");
        target.mTVCancelOrder = Utils.castView(view, R.id.add_vehicle_model, "field 'mTVCancelOrder'", TextView.class);
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOrder();
            }
        });
        // Views with no click method are found and cast in one step and need no stored view.
        target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
        target.mLLTransitInfo = Utils.findRequiredViewAsType(source, R.id.layout_transit_information, "field 'mLLTransitInfo'", LinearLayout.class);
        target.mIVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_img_gather_detail_transit_information, "field 'mIVGatherTransitDetail'", ImageView.class);
        target.mTVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_lbl_gather_detail_transit_information, "field 'mTVGatherTransitDetail'", TextView.class);
        target.mTVCarCode = Utils.findRequiredViewAsType(source, R.id.lbl_car_code, "field 'mTVCarCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.car_code_button, "field 'mTVCarCodeButton' and method 'goToCarCode'");
        target.mTVCarCodeButton = Utils.castView(view, R.id.car_code_button, "field 'mTVCarCodeButton'", TextView.class);
        view7f0900e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToCarCode();
            }
        });
        target.mTVPickUpContactView = Utils.findRequiredViewAsType(source, R.id.view_lbl_pick_up_contact, "field 'mTVPickUpContactView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lbl_pick_up_contact, "field 'mTVPickUpContact' and method 'dialPickUpPhone'");
        target.mTVPickUpContact = Utils.castView(view, R.id.lbl_pick_up_contact, "field 'mTVPickUpContact'", TextView.class);
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialPickUpPhone();
            }
        });
        // The pickup icon calls dialPickUpPhone as the pickup label does, so both reach the same
        // number.
        view = Utils.findRequiredView(source, R.id.view_img_pick_up_contact, "field 'mIVPickUpContact' and method 'dialPickUpPhone'");
        target.mIVPickUpContact = Utils.castView(view, R.id.view_img_pick_up_contact, "field 'mIVPickUpContact'", ImageView.class);
        view7f090479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialPickUpPhone();
            }
        });
        // This view gets only a listener and no field, so unbind clears it through view7f090459
        // alone.
        view = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialCarrierPhone'");
        view7f090459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialCarrierPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_background_gather_detail_transit_information, "method 'toggleTransitDetail'");
        view7f0903f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleTransitDetail();
            }
        });

    }

    @Override
    public void unbind() {
        ProcessingOrderDetailActivity target = this.target;
        // A second unbind fails loudly instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling these fields drops the activity's references to the bound views.
        target.mTVCarrierContact = null;
        target.mTVCancelOrder = null;
        target.mTVRemark = null;
        target.mLLTransitInfo = null;
        target.mIVGatherTransitDetail = null;
        target.mTVGatherTransitDetail = null;
        target.mTVCarCode = null;
        target.mTVCarCodeButton = null;
        target.mTVPickUpContactView = null;
        target.mTVPickUpContact = null;
        target.mIVPickUpContact = null;

        // Listeners are removed so the views no longer call back into the target.
        view7f090211.setOnClickListener(null);
        view7f090211 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f0900e5.setOnClickListener(null);
        view7f0900e5 = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090479.setOnClickListener(null);
        view7f090479 = null;
        view7f090459.setOnClickListener(null);
        view7f090459 = null;
        view7f0903f6.setOnClickListener(null);
        view7f0903f6 = null;

        // Called last, so this class's bindings are cleared before the base class's.
        super.unbind();
    }
}
