/*
 * Shows one notification message: its title, its HTML-rendered content and its creation time, all
 * taken from a MessageInfo parcelable. LAUNCH puts the message in the intent under
 * KEY_MESSAGE_INFO. On a fresh start, init reads it from there. With a saved bundle, init keeps
 * whatever mMessageInfo already holds, which getValueFromSavedInstance sets from the same key. If
 * no message is present, the activity finishes without filling its views.
 */
package com.telnovan.shipper.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.MessageInfo;

@Deprecated
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTVTitle;
    @BindView(R.id.content)
    TextView mTVContent;
    @BindView(R.id.date)
    TextView mTVDate;
    private MessageInfo mMessageInfo;

    @Override
    protected String getInitTitle() {
        return "通知详情";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            mMessageInfo = getIntent().getParcelableExtra(KEY_MESSAGE_INFO);
        }
        // Null when the extra was never passed or the saved bundle lacked it; returning early
        // keeps the views from being filled with a missing message.
        if (mMessageInfo == null) {
            finish();
            return;
        }
        mTVTitle.setText(mMessageInfo.messageTitle);
        // Renders markup in the content instead of showing the tags as raw text.
        mTVContent.setText(Html.fromHtml(mMessageInfo.messageContent));
        mTVDate.setText(mMessageInfo.createTime);
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Reads the same key that putValueToSaveInstance writes, so a recreated activity shows the
        // same message.
        mMessageInfo = savedInstanceState.getParcelable(KEY_MESSAGE_INFO);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putParcelable(KEY_MESSAGE_INFO, mMessageInfo);
    }

    /**
     * Passing a null message starts the screen, which then finishes at once in init.
     */
    public static void LAUNCH(Activity activity, MessageInfo messageInfo) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(KEY_MESSAGE_INFO, messageInfo);
        activity.startActivity(intent);
    }

    /**
     * Shared by the intent extra and the saved-state bundle.
     */
    private static final String KEY_MESSAGE_INFO = "message_info";
}
