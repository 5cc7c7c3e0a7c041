/*
 * Connects the views of BaseCommonOrderDetailV2Activity to its annotated fields and clears them
 * again. The constructor first lets the parent binding handle the inherited fields, then looks up
 * each of this class's views in the given root. unbind nulls the same fields and then hands off to
 * the parent, and a second call throws.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class BaseCommonOrderDetailV2Activity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {

    /**
     * Held only so unbind can reach the activity; set to null on unbind, which marks the binding
     * as cleared.
     */
    private BaseCommonOrderDetailV2Activity target;

    @UiThread
    public BaseCommonOrderDetailV2Activity_ViewBinding(BaseCommonOrderDetailV2Activity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCommonOrderDetailV2Activity_ViewBinding(BaseCommonOrderDetailV2Activity target, View source) {
        // The parent binds the inherited fields before this class binds its own.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // has another type, so every layout used here must contain all eight of these views.
        target.mTVSenderName = Utils.findRequiredViewAsType(source, R.id.lbl_sender_name, "field 'mTVSenderName'", TextView.class);
        target.mTVSenderCity = Utils.findRequiredViewAsType(source, R.id.lbl_sender_city, "field 'mTVSenderCity'", TextView.class);
        target.mTVSenderAddress = Utils.findRequiredViewAsType(source, R.id.lbl_sender_address, "field 'mTVSenderAddress'", TextView.class);
        target.mTVReceiverName = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_name, "field 'mTVReceiverName'", TextView.class);
        target.mTVReceiverCity = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_city, "field 'mTVReceiverCity'", TextView.class);
        target.mTVReceiverAddress = Utils.findRequiredViewAsType(source, R.id.lbl_receiver_address, "field 'mTVReceiverAddress'", TextView.class);
        target.mTVVehicleSubTitle = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_title_sub, "field 'mTVVehicleSubTitle'", TextView.class);
        target.mLLVehicleDetail = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_information_detail, "field 'mLLVehicleDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseCommonOrderDetailV2Activity target = this.target;
        // Clearing the stored target first makes a repeated unbind throw here rather than null the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVSenderName = null;
        target.mTVSenderCity = null;
        target.mTVSenderAddress = null;

        target.mTVReceiverName = null;
        target.mTVReceiverCity = null;
        target.mTVReceiverAddress = null;

        target.mTVVehicleSubTitle = null;
        target.mLLVehicleDetail = null;

        // Called last, so the inherited fields are cleared after this class's own.
        super.unbind();
    }

}
