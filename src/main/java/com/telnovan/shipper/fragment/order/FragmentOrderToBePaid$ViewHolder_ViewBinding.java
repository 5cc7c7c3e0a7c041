/*
 * Binds the nine views of one order row to its holder, looking each up by resource id in the row
 * view. The lookups throw if a view is missing or has the wrong type, so a layout that lacks an id
 * fails as soon as the row is built. unbind() nulls the same fields afterwards, and it can run
 * only once per binding.
 */
package com.telnovan.shipper.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class FragmentOrderToBePaid$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind() knows which holder to clear; unbind() sets it to null, which marks the
     * binding as used up.
     */
    private FragmentOrderToBePaid.ViewHolder target;

    @UiThread
    public FragmentOrderToBePaid$ViewHolder_ViewBinding(FragmentOrderToBePaid.ViewHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the exception thrown when the id is absent or
        // the view is not a TextView.
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
        target.orderDate = Utils.findRequiredViewAsType(source, R.id.lbl_order_date, "field 'orderDate'", TextView.class);
        target.dealPrice = Utils.findRequiredViewAsType(source, R.id.lbl_deal_price, "field 'dealPrice'", TextView.class);
        target.amountToBePaid = Utils.findRequiredViewAsType(source, R.id.lbl_amount_to_be_paid, "field 'amountToBePaid'", TextView.class);
        target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
        target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
        target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
        target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
        // clickArea is declared as a plain View, so it needs no cast check, only a check that the
        // view exists.
        target.clickArea = Utils.findRequiredView(source, R.id.click_area, "field 'clickArea'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentOrderToBePaid.ViewHolder target = this.target;
        // A second unbind() call finds the target already null and throws instead of clearing
        // nothing without notice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding releases its reference to the
        // holder even while the holder is being emptied.
        this.target = null;

        target.carInfo = null;
        target.orderDate = null;
        target.dealPrice = null;
        target.amountToBePaid = null;
        target.startCity = null;
        target.startRegion = null;
        target.endCity = null;
        target.endRegion = null;
        target.clickArea = null;
    }
}
