/*
 * Binds the three text views of the message detail layout into the activity's fields after the
 * base binding runs, and nulls them on unbind. No listeners are attached, so unbind only clears
 * fields.
 */
package com.telnovan.shipper.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MessageDetailActivity target;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        // Searches the whole window content via the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or is not a TextView.
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTVTitle'", TextView.class);
        target.mTVContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTVContent'", TextView.class);
        target.mTVDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mTVDate'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mTVContent = null;
        target.mTVDate = null;

        // Base unbind runs after this class's fields are cleared.
        super.unbind();
    }
}
