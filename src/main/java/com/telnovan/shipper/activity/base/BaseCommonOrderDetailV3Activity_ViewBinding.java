/*
 * Connects BaseCommonOrderDetailV3Activity's views and clicks to a layout that may lack some of
 * them. The superclass binding runs first. This one then sets the sender, receiver, date, pick-up
 * and vehicle views as required, and the price, fee, trace and detail-group views as optional. It
 * wires contact-us as a required click target, and the detail toggles and trace block as optional
 * ones. The optional click views are stored only when found. Unbind nulls every field, detaches
 * each stored listener and then unbinds the superclass.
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

/**
 * ButterKnife binding for the V3 fields. Views marked @Nullable in the activity are looked up
 * optionally and stay null when the layout lacks them.
 */
public class BaseCommonOrderDetailV3Activity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {

    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
     */
    private BaseCommonOrderDetailV3Activity target;

    private View viewLblContactUs;

    /**
     * Stays null when the layout has no detail button; the same holds for the two fields below.
     */
    private View btnDetail;

    private View viewDetailBackgroundDark;

    private View rootTraceInfo;

    @UiThread
    public BaseCommonOrderDetailV3Activity_ViewBinding(BaseCommonOrderDetailV3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCommonOrderDetailV3Activity_ViewBinding(final BaseCommonOrderDetailV3Activity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // An optional lookup returns null for a missing id but still throws if the view has the
        // wrong type.
        target.mIVTraceInfoArrow = Utils.findOptionalViewAsType(source, R.id.img_trace_info_arrow, "field 'mIVTraceInfoArrow'", ImageView.class);
        // Required lookups like this one throw when the id is absent. Every layout used with this
        // binding must have the car-info root, sender, date, pick-up way and receiver views.
        target.mLLCarInfo = Utils.findRequiredViewAsType(source, R.id.root_car_info, "field 'mLLCarInfo'", LinearLayout.class);
        target.mLLTraceInfo = Utils.findOptionalViewAsType(source, R.id.root_trace_info, "field 'mLLTraceInfo'", LinearLayout.class);
        target.mTVSenderName = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'mTVSenderName'", TextView.class);
        target.mTVSenderAddress = Utils.findRequiredViewAsType(source, R.id.sender_address, "field 'mTVSenderAddress'", TextView.class);
        target.mTVOrderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'mTVOrderDate'", TextView.class);
        target.mTVPickUpDate = Utils.findRequiredViewAsType(source, R.id.pick_up_date, "field 'mTVPickUpDate'", TextView.class);
        target.mTVPickUpWay = Utils.findRequiredViewAsType(source, R.id.pick_up_way, "field 'mTVPickUpWay'", TextView.class);
        target.mTVExpectedPrice = Utils.findOptionalViewAsType(source, R.id.lbl_your_expected_price, "field 'mTVExpectedPrice'", TextView.class);
        target.mTVExpectedPriceAverage = Utils.findOptionalViewAsType(source, R.id.lbl_your_expected_price_average, "field 'mTVExpectedPriceAverage'", TextView.class);
        target.mTVYourPickUpFee = Utils.findOptionalViewAsType(source, R.id.lbl_your_pick_up_fee, "field 'mTVYourPickUpFee'", TextView.class);
        target.mTVPickUpFeeAverage = Utils.findOptionalViewAsType(source, R.id.lbl_your_pick_up_fee_average, "field 'mTVPickUpFeeAverage'", TextView.class);
        target.mTVReceiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'mTVReceiverName'", TextView.class);
        target.mTVReceiverAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'mTVReceiverAddress'", TextView.class);
        // A plain lookup: null when absent, with no type check by the binder.
        target.mVBottom = source.findViewById(R.id.bottom);
        target.mGroupDetailExpectPrice = Utils.findOptionalViewAsType(source, R.id.group_detail_content_expected_price, "field 'mGroupDetailExpectPrice'", Group.class);
        target.mGroupDetailPickUpFee = Utils.findOptionalViewAsType(source, R.id.group_detail_content_pick_up_fee, "field 'mGroupDetailPickUpFee'", Group.class);
        target.mGroupDetail = Utils.findOptionalViewAsType(source, R.id.group_detail_content, "field 'mGroupDetail'", Group.class);

        // Contact-us is the only required click target here.
        view = Utils.findRequiredView(source, R.id.view_lbl_contact_us, "method 'contactUs'");
        viewLblContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contactUs();
            }
        });
        // The detail button and the dark background both call toggleDetail when present.
        view = source.findViewById(R.id.btn_detail);
        if (view != null) {
            btnDetail = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toggleDetail();
                }
            });
        }
        view = source.findViewById(R.id.view_detail_background_dark);
        if (view != null) {
            viewDetailBackgroundDark = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toggleDetail();
                }
            });
        }
        // Same view as mLLTraceInfo above; when the layout has it, a tap calls toggleTraceInfo.
        view = source.findViewById(R.id.root_trace_info);
        if (view != null) {
            rootTraceInfo = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.toggleTraceInfo();
                }
            });
        }
    }

    @Override
    public void unbind() {
        BaseCommonOrderDetailV3Activity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVTraceInfoArrow = null;
        target.mLLCarInfo = null;
        target.mLLTraceInfo = null;
        target.mTVSenderName = null;
        target.mTVSenderAddress = null;
        target.mTVOrderDate = null;
        target.mTVPickUpDate = null;
        target.mTVPickUpWay = null;
        target.mTVExpectedPrice = null;
        target.mTVExpectedPriceAverage = null;
        target.mTVYourPickUpFee = null;
        target.mTVPickUpFeeAverage = null;
        target.mTVReceiverName = null;
        target.mTVReceiverAddress = null;
        target.mVBottom = null;
        target.mGroupDetailExpectPrice = null;
        target.mGroupDetailPickUpFee = null;
        target.mGroupDetail = null;

        // The contact-us view was required, so it is set whenever binding succeeded; the optional
        // ones are checked for null first.
        viewLblContactUs.setOnClickListener(null);
        viewLblContactUs = null;
        if (btnDetail != null) {
            btnDetail.setOnClickListener(null);
            btnDetail = null;
        }
        if (viewDetailBackgroundDark != null) {
            viewDetailBackgroundDark.setOnClickListener(null);
            viewDetailBackgroundDark = null;
        }
        if (rootTraceInfo != null) {
            rootTraceInfo.setOnClickListener(null);
            rootTraceInfo = null;
        }

        // The superclass unbind runs last, after this level's fields are cleared.
        super.unbind();
    }

}
