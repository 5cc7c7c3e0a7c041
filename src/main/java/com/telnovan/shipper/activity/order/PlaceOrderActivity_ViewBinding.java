/*
 * Connects PlaceOrderActivity's widget fields and click handlers to the views of its layout, and
 * releases them again. Construction looks up each required view under the given root, casts it and
 * stores it straight into the activity's fields. It then wires five click areas to activity
 * methods through debouncing listeners. The base binding is set up before this class's own work
 * and torn down after it. unbind may run only once; afterwards every bound field and listener is
 * null.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class PlaceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The activity being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private PlaceOrderActivity target;

    /**
     * These five views are kept only so unbind can detach their click listeners; the activity has
     * no fields for them.
     */
    private View placeOrderView;
    private View senderInfoView;
    private View receiverInfoView;
    private View addVehicleView;
    private View pickUpTimeView;

    @UiThread
    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target) {
        // Binds against the window's decor view, so the lookups search the whole activity content
        // rather than one subtree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
        // Base class binding runs before this class's lookups, and in unbind its teardown runs
        // after them, mirroring the order.
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
        // view is not of the given class, so a layout edit that removes or retypes a view fails at
        // bind time instead of leaving a null.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.view_scroll_view, "field 'mScrollView'", ScrollView.class);

        target.mTVSenderName = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'mTVSenderName'", TextView.class);
        target.mTVSenderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.sender_phone_number, "field 'mTVSenderPhoneNumber'", TextView.class);
        target.mTVSenderCity = Utils.findRequiredViewAsType(source, R.id.sender_city, "field 'mTVSenderCity'", TextView.class);
        target.mTVSenderAddress = Utils.findRequiredViewAsType(source, R.id.sender_address, "field 'mTVSenderAddress'", TextView.class);
        target.mTVSenderInfo = Utils.findRequiredViewAsType(source, R.id.view_sender_info, "field 'mTVSenderInfo'", TextView.class);
        // Group is a ConstraintLayout helper that sets visibility on all its referenced views at
        // once, so the whole sender block can be toggled through this one field.
        target.mSenderGroup = Utils.findRequiredViewAsType(source, R.id.sender_group, "field 'mSenderGroup'", Group.class);

        target.mTVReceiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'mTVReceiverName'", TextView.class);
        target.mTVReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.receiver_phone_number, "field 'mTVReceiverPhoneNumber'", TextView.class);
        target.mTVReceiverCity = Utils.findRequiredViewAsType(source, R.id.receiver_city, "field 'mTVReceiverCity'", TextView.class);
        target.mTVReceiverAddress = Utils.findRequiredViewAsType(source, R.id.receiver_address, "field 'mTVReceiverAddress'", TextView.class);
        target.mTVReceiverInfo = Utils.findRequiredViewAsType(source, R.id.view_receiver_info, "field 'mTVReceiverInfo'", TextView.class);
        target.mReceiverGroup = Utils.findRequiredViewAsType(source, R.id.receiver_group, "field 'mReceiverGroup'", Group.class);
        target.mTVPickUpTime = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_time, "field 'mTVPickUpTime'", TextView.class);
        target.mTVDeliveredTime = Utils.findRequiredViewAsType(source, R.id.lbl_estimated_delivered_time, "field 'mTVDeliveredTime'", TextView.class);

        target.mLLVehicleInfo = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_information, "field 'mLLVehicleInfo'", LinearLayout.class);
        target.mTVTotalInsuranceAmount = Utils.findRequiredViewAsType(source, R.id.lbl_total_insurance_amount, "field 'mTVTotalInsuranceAmount'", TextView.class);
        // The id reads as a checkbox but the view is cast to SwitchCompat, so the layout must
        // declare a SwitchCompat or a subclass here.
        target.mSWInsurance = Utils.findRequiredViewAsType(source, R.id.checkbox_buy_insurance_or_not, "field 'mSWInsurance'", SwitchCompat.class);
        target.mLLInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.layout_insurance_information, "field 'mLLInsuranceInfo'", LinearLayout.class);

        target.mSWCarLift = Utils.findRequiredViewAsType(source, R.id.switch_car_lift, "field 'mSWCarLift'", SwitchCompat.class);
        target.mSWUsedCar = Utils.findRequiredViewAsType(source, R.id.switch_used_car, "field 'mSWUsedCar'", SwitchCompat.class);
        target.mETRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mETRemark'", EditText.class);
        target.mETExpectedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expected_price, "field 'mETExpectedPrice'", EditText.class);
        target.mTVSuggestedPrice = Utils.findRequiredViewAsType(source, R.id.lbl_suggested_price, "field 'mTVSuggestedPrice'", TextView.class);

        target.mTVTotalPrice = Utils.findRequiredViewAsType(source, R.id.lbl_total_price, "field 'mTVTotalPrice'", TextView.class);
        target.mTVInsurancePrice = Utils.findRequiredViewAsType(source, R.id.lbl_insurance_price, "field 'mTVInsurancePrice'", TextView.class);
        target.mTVPickUpPrice = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_price, "field 'mTVPickUpPrice'", TextView.class);

        // Clickable areas use the untyped findRequiredView since only setOnClickListener is
        // needed; the quoted method name appears in the error if the id is missing.
        placeOrderView = Utils.findRequiredView(source, R.id.lbl_place_an_order, "method 'placeOrder'");
        // DebouncingOnClickListener ignores a click on any debounced view that arrives before the
        // main thread runs its queued re-enable, so a quick double tap on the order button calls
        // placeOrder once.
        placeOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.placeOrder();
            }
        });

        senderInfoView = Utils.findRequiredView(source, R.id.click_area_sender_info, "method 'gotoSenderInfo'");
        senderInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoSenderInfo();
            }
        });

        receiverInfoView = Utils.findRequiredView(source, R.id.click_area_receiver_info, "method 'gotoReceiverInfo'");
        receiverInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoReceiverInfo();
            }
        });

        // The listener goes on the background view of the vehicle area, not on mLLVehicleInfo.
        addVehicleView = Utils.findRequiredView(source, R.id.view_add_vehicle_information_background, "method 'gotoAddVehicle'");
        addVehicleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoAddVehicle();
            }
        });

        pickUpTimeView = Utils.findRequiredView(source, R.id.click_area_pick_up_time, "method 'gotoChooseDate'");
        pickUpTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.gotoChooseDate();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are nulled.
        PlaceOrderActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of touching views that were already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's references to the views; any later call through
        // these fields in the activity will throw NullPointerException.
        target.mScrollView = null;

        target.mTVSenderName = null;
        target.mTVSenderPhoneNumber = null;
        target.mTVSenderCity = null;
        target.mTVSenderAddress = null;
        target.mTVSenderInfo = null;
        target.mSenderGroup = null;

        target.mTVReceiverName = null;
        target.mTVReceiverPhoneNumber = null;
        target.mTVReceiverCity = null;
        target.mTVReceiverAddress = null;
        target.mTVReceiverInfo = null;
        target.mReceiverGroup = null;
        target.mTVPickUpTime = null;
        target.mTVDeliveredTime = null;

        target.mLLVehicleInfo = null;
        target.mTVTotalInsuranceAmount = null;
        target.mSWInsurance = null;
        target.mLLInsuranceInfo = null;
        target.mSWCarLift = null;
        target.mSWUsedCar = null;
        target.mETRemark = null;
        target.mETExpectedPrice = null;
        target.mTVSuggestedPrice = null;

        target.mTVTotalPrice = null;
        target.mTVInsurancePrice = null;
        target.mTVPickUpPrice = null;

        // Each anonymous listener captures target, so leaving it on the view would keep the
        // activity reachable after unbind.
        placeOrderView.setOnClickListener(null);
        placeOrderView = null;
        senderInfoView.setOnClickListener(null);
        senderInfoView = null;
        receiverInfoView.setOnClickListener(null);
        receiverInfoView = null;
        addVehicleView.setOnClickListener(null);
        addVehicleView = null;
        pickUpTimeView.setOnClickListener(null);
        pickUpTimeView = null;

        // Base class teardown runs last.
        super.unbind();
    }
}
