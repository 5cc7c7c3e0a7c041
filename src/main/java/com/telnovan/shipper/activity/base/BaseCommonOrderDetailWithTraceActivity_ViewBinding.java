/*
 * Binds the trace arrow and trace block of BaseCommonOrderDetailWithTraceActivity after the V2
 * binding, and sends taps on the block to toggleTraceInfo. Unbind clears both fields and the
 * listener before the V2 unbind.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

/**
 * ButterKnife binding for the trace block. It chains to the V2 binding for the sender, receiver
 * and vehicle views.
 */
public class BaseCommonOrderDetailWithTraceActivity_ViewBinding extends BaseCommonOrderDetailV2Activity_ViewBinding {

    private BaseCommonOrderDetailWithTraceActivity target;

    private View rootTraceInfo;

    @UiThread
    public BaseCommonOrderDetailWithTraceActivity_ViewBinding(BaseCommonOrderDetailWithTraceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseCommonOrderDetailWithTraceActivity_ViewBinding(final BaseCommonOrderDetailWithTraceActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Both views are required here, so a layout without the trace block fails to bind.
        target.mIVTraceInfoArrow = Utils.findRequiredViewAsType(source, R.id.img_trace_info_arrow, "field 'mIVTraceInfoArrow'", ImageView.class);
        // One lookup serves both the field and the click target; castView throws if the view is
        // not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.root_trace_info, "field 'mLLTraceInfo' and method 'toggleTraceInfo'");
        target.mLLTraceInfo = Utils.castView(view, R.id.root_trace_info, "field 'mLLTraceInfo'", LinearLayout.class);
        // Kept so unbind can remove the listener.
        rootTraceInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleTraceInfo();
            }
        });
    }

    @Override
    public void unbind() {
        BaseCommonOrderDetailWithTraceActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVTraceInfoArrow = null;
        target.mLLTraceInfo = null;

        // Detached so the block no longer calls into the cleared activity.
        rootTraceInfo.setOnClickListener(null);
        rootTraceInfo = null;

        super.unbind();
    }

}
