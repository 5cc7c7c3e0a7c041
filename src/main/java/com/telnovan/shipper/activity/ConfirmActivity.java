package com.telnovan.shipper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;

/**
 * Asks the user to confirm the action named by the "title" extra. It returns RESULT_OK only when
 * the user taps confirm; cancel, back and the title bar return RESULT_CANCELED.
 */
public class ConfirmActivity extends BaseActivity {
    private static final String KEY_TITLE = "title";

    @BindView(R.id.content)
    TextView mTVContent;

    private String mTitle = "";

    @Override
    protected int getRootLayout() {
        return R.layout.activity_confirm;
    }

    @Override
    protected String getInitTitle() {
        return mTitle;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        mTitle = title == null ? "" : title;
        mTVContent.setText("确定要" + mTitle + "吗?");
    }

    @OnClick(R.id.sure)
    public void sure() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode, String title) {
        Intent intent = new Intent(activity, ConfirmActivity.class);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
