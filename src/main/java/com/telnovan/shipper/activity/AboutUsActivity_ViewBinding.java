/*
 * Connects AboutUsActivity to its layout. The constructor chains to the base binding, then looks
 * up the image column, which must exist or binding throws; unbind clears the field and refuses a
 * second call.
 */
package com.telnovan.shipper.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

/**
 * Binds AboutUsActivity's image column to the layout; unbind clears it again.
 */
public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // Binds against the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayoutImg = Utils.findRequiredViewAsType(source, R.id.layout_about_us_img, "field 'mLayoutImg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutImg = null;

        super.unbind();
    }
}
