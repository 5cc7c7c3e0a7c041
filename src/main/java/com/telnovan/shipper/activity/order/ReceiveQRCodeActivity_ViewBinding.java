/*
 * Binds ReceiveQRCodeActivity's QR image field and its share click handler after the base
 * bindings, and clears both in unbind before clearing the base class's bindings.
 */
package com.telnovan.shipper.activity.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class ReceiveQRCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReceiveQRCodeActivity target;

    /**
     * Kept only so unbind can remove the share listener.
     */
    private View view7f090349;

    @UiThread
    public ReceiveQRCodeActivity_ViewBinding(ReceiveQRCodeActivity target) {
        // Searches the whole window by using the decor view as the source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveQRCodeActivity_ViewBinding(final ReceiveQRCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails with a message naming mIVQRCode if the qr_code view is missing or not an
        // ImageView.
        target.mIVQRCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mIVQRCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        view7f090349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });

    }

    @Override
    public void unbind() {
        ReceiveQRCodeActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mIVQRCode = null;

        view7f090349.setOnClickListener(null);
        view7f090349 = null;

        // The base bindings are cleared after this class's own.
        super.unbind();
    }
}
