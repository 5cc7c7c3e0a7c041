/*
 * Binds the five row views of a message list entry to the holder's fields, and later clears them.
 * The constructor looks up each view by id in the inflated row and casts it to the field's type.
 * unbind drops the holder reference and nulls every field.
 */
package com.telnovan.shipper.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.shipper.R;

public class MessageListActivity$MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListActivity.MessageAdapter.ViewHolder target;

  @UiThread
  public MessageListActivity$MessageAdapter$ViewHolder_ViewBinding(MessageListActivity.MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id, and its message names the
    // field.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.img_unread, "field 'unread'", ImageView.class);
    target.read = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'read'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageListActivity.MessageAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a second unbind finds null here and throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.title = null;
    target.content = null;
    target.unread = null;
    target.read = null;
  }
}
