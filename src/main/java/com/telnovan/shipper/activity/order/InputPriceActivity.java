/*
 * Shows a last bid and a suggested price and asks the user for an expected price, which it returns
 * as an activity result. LAUNCH passes the two prices as float extras and starts the screen for a
 * result. sure validates the entry and returns it under KEY_DATA, and PARSE_DATA reads it back
 * with -1 meaning no value. Both prices are written to and read back from the saved-instance
 * bundle, and -1 throughout marks a missing price.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;

public class InputPriceActivity extends BaseActivity {

    public static final String KEY_LAST_BID = "last_bid";
    public static final String KEY_SUGGEST_PRICE = "suggest_price";

    @BindView(R.id.last_price)
    TextView mTVLastBid;

    @BindView(R.id.suggest_price)
    TextView mTVSuggestPrice;

    @BindView(R.id.expected_price)
    EditText mETExpectedPrice;

    /**
     * -1 means not supplied; init closes the screen if either price is still -1.
     */
    private float mLastBid = -1;
    private float mSuggestPrice = -1;

    public static final String KEY_DATA = "data";

    @Override
    protected int getRootLayout() {
        return R.layout.activity_input_price_v2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On recreation the Intent is not reread, and the fields keep the values they already
        // hold, such as those set in getValueFromSavedInstance.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mLastBid = intent.getFloatExtra(KEY_LAST_BID, -1);
            mSuggestPrice = intent.getFloatExtra(KEY_SUGGEST_PRICE, -1);
        }
        // Exact float comparison, so a caller passing -1 as a real price also closes the screen at
        // once; LAUNCH(a, 1, 12.5f, -1f), for example, finishes immediately.
        if (mLastBid == -1 || mSuggestPrice == -1) {
            finish();
            return;
        }
        mTVLastBid.setText(String.valueOf(mLastBid));
        mTVSuggestPrice.setText(String.valueOf(mSuggestPrice));
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Bundle.getFloat returns 0.0f for an absent key, which passes the -1 check in init.
        mLastBid = savedInstanceState.getFloat(KEY_LAST_BID);
        mSuggestPrice = savedInstanceState.getFloat(KEY_SUGGEST_PRICE);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putFloat(KEY_LAST_BID, mLastBid);
        outState.putFloat(KEY_SUGGEST_PRICE, mSuggestPrice);
    }

    @OnClick(R.id.close)
    public void closeThis() {
        finish();
    }

    @OnClick(R.id.sure)
    public void sure() {
        String content = mETExpectedPrice.getText().toString().trim();
        // The empty check runs first, so parseFloat never sees an empty string. Input "0" or "-3"
        // shows the toast and keeps the screen open, while "12.5" returns 12.5.
        if (content.length() == 0 || Float.parseFloat(content) <= 0) {
            Toast.makeText(this, "请输入期望价格并且期望价格必须大于0", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_DATA,
                Float.parseFloat(mETExpectedPrice.getText().toString().trim()));
        // Closing through closeThis sets no result, so the caller gets a null or extra-less
        // Intent, and PARSE_DATA yields -1.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including the early finish in init, goes through here, so the screen
        // always closes without a transition animation.
        overridePendingTransition(0, 0);
    }


    /**
     * Returns -1 for a null Intent or a missing extra, the same sentinel used for the input
     * prices.
     */
    public static float PARSE_DATA(Intent intent) {
        if (intent != null && intent.hasExtra(KEY_DATA)) {
            return intent.getFloatExtra(KEY_DATA, -1);
        }
        return -1;
    }

    public static void LAUNCH(Activity activity, int requestCode,
                              float suggestPrice, float lastBid) {
        Intent intent = new Intent(activity, InputPriceActivity.class);
        intent.putExtra(KEY_LAST_BID, lastBid);
        intent.putExtra(KEY_SUGGEST_PRICE, suggestPrice);
        activity.startActivityForResult(intent, requestCode);
    }
}
