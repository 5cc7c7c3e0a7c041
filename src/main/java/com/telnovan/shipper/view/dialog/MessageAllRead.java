package com.telnovan.shipper.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user that the messages of the current tab have all been marked read.
 */
public class MessageAllRead extends AlertDialog {

    public MessageAllRead(Context context) {
        super(context);
        setTitle("全部已读");
        setMessage("消息已全部设为已读");
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
