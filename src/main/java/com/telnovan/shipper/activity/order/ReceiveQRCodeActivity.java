/*
 * Shows a QR code image for one order, loaded from the URL that OrderController gives for the
 * order number. On first creation the number comes from the launching Intent. After recreation,
 * init leaves mOrderNumber as already set, which getValueFromSavedInstance restores, and
 * putValueToSaveInstance writes it back under the same key. init builds a dedicated Picasso
 * instance only for a non-empty number, and onDestroy shuts it down if it was built.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.OkHttpClientHelper;
import com.telnovan.shipper.net.TokenInterceptor;

public class ReceiveQRCodeActivity extends BaseActivity {

    /**
     * The same key is used for the Intent extra and for the saved Bundle entry.
     */
    public static final String KEY_ORDER_NUMBER = "order_number";

    @BindView(R.id.qr_code)
    ImageView mIVQRCode;

    /**
     * Null or empty means no image is loaded.
     */
    protected String mOrderNumber;

    /**
     * The image loader of this screen, built in init and shut down in onDestroy.
     */
    private Picasso mPicasso;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // With saved state present the Intent is not read, so the restored value is used.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
        }
        // For a null or empty number no Picasso is built, mPicasso stays null, and the image view
        // keeps its layout content.
        if (!TextUtils.isEmpty(mOrderNumber)) {
            // Builds this screen's Picasso instance whose OkHttp client carries TokenInterceptor, so
            // the QR code request goes through that interceptor.
            mPicasso = new Picasso.Builder(this)
                    .downloader(new OkHttp3Downloader(OkHttpClientHelper.getDefaultOkHttpClient(new TokenInterceptor())))
                    .build();
            mPicasso.load(OrderController.getInstance().getReceiveQRCodeUrl(mOrderNumber))
                    .into(mIVQRCode);
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Reads the number back under the key written by putValueToSaveInstance.
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the loader exists only when an order number was present
        // in init.
        if (mPicasso != null) {
            mPicasso.shutdown();
        }
    }

    @Override
    protected String getInitTitle() {
        return "收车二维码";
    }

    @OnClick(R.id.share)
    public void share() {
        // Shows a fixed toast; nothing is shared.
        Toast.makeText(this, "此功能暂未开通!敬请期待", Toast.LENGTH_LONG).show();
    }

    /**
     * Starts this screen with the order number as an extra under KEY_ORDER_NUMBER.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, ReceiveQRCodeActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_receive_qr_code;
    }
}
