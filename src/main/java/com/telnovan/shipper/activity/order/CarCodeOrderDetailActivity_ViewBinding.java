/*
 * Binds the car-code order detail views to fields of CarCodeOrderDetailActivity and routes taps to
 * its handlers, on top of the base order-detail bindings. The constructor finds each required view
 * under the source root, stores the typed views in the activity and attaches debouncing click
 * listeners. Both the contact text and the avatar image call dialCarrierPhone, the transit header
 * calls toggleTransitDetail, and the pickup button calls checkCarCode. Each clickable view is kept
 * in a field so unbind can detach its listener; unbind clears everything once, releases the base
 * bindings last, and throws if called again.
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

public class CarCodeOrderDetailActivity_ViewBinding extends BaseCommonOrderDetailActivity_ViewBinding {

    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private CarCodeOrderDetailActivity target;

    /**
     * The contact text is both a bound field and a click target, so it is kept here for listener
     * removal like the three views below.
     */
    private View carrierContactView;

    private View carrierAvatarView;

    private View transitBackgroundView;

    private View checkCarCodeView;

    @UiThread
    public CarCodeOrderDetailActivity_ViewBinding(CarCodeOrderDetailActivity target) {
        // Uses the window's decor view so ids are searched across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarCodeOrderDetailActivity_ViewBinding(final CarCodeOrderDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.lbl_carrier_contact, "field 'mTVCarrierContact' and method 'dialCarrierPhone'");
        target.mTVCarrierContact = Utils.castView(view, R.id.lbl_carrier_contact, "field 'mTVCarrierContact'", TextView.class);
        carrierContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialCarrierPhone();
            }
        });
        target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
        target.mLLTransitInfo = Utils.findRequiredViewAsType(source, R.id.layout_transit_information, "field 'mLLTransitInfo'", LinearLayout.class);
        target.mIVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_img_gather_detail_transit_information, "field 'mIVGatherTransitDetail'", ImageView.class);
        target.mTVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_lbl_gather_detail_transit_information, "field 'mTVGatherTransitDetail'", TextView.class);
        // The avatar image has no field and exists here only to route taps to the same dial
        // handler as the contact text.
        view = Utils.findRequiredView(source, R.id.view_img_carrier_contact, "method 'dialCarrierPhone'");
        carrierAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialCarrierPhone();
            }
        });
        // Taps on the header background, not on its icon or label, toggle the timeline.
        view = Utils.findRequiredView(source, R.id.view_background_gather_detail_transit_information, "method 'toggleTransitDetail'");
        transitBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleTransitDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_car_code, "method 'checkCarCode'");
        checkCarCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkCarCode();
            }
        });
    }

    @Override
    public void unbind() {
        CarCodeOrderDetailActivity target = this.target;
        // Prevents a second unbind from running after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVCarrierContact = null;
        target.mTVRemark = null;
        target.mLLTransitInfo = null;
        target.mIVGatherTransitDetail = null;
        target.mTVGatherTransitDetail = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // callbacks into the activity.
        carrierContactView.setOnClickListener(null);
        carrierContactView = null;
        carrierAvatarView.setOnClickListener(null);
        carrierAvatarView = null;
        transitBackgroundView.setOnClickListener(null);
        transitBackgroundView = null;
        checkCarCodeView.setOnClickListener(null);
        checkCarCodeView = null;

        // The base class releases its own bindings after this class's bindings are released.
        super.unbind();
    }
}
