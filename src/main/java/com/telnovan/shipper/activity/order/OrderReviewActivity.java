/*
 * Shows a screen where the user rates an order on two five-star scales, one for transit and one
 * for the platform, each with a text comment, and uploads the review. The order number comes from
 * the launching intent (see LAUNCH) or, after recreation, from the saved-instance bundle. Without
 * an order number the screen closes at once. Tapping a star stores that star's tag as the score,
 * and refreshStar redraws both rows. uploadReview sends both scores and both trimmed texts through
 * OrderController off the main thread. On success it posts an UploadReviewEvent on EventBus and
 * finishes; otherwise it shows a toast. onDestroy disposes any upload still pending.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.event.UploadReviewEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.Phone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are assigned directly by OrderReviewActivity_ViewBinding from the same package,
 * so they must not be made private.
 */
public class OrderReviewActivity extends BaseActivity {

    /**
     * Used both as the intent extra key and as the saved-instance key: LAUNCH writes it to the
     * intent, init reads it from there, and the two bundle callbacks store and restore it under
     * the same name.
     */
    public static final String KEY_ORDER_NUMBER = "order_number";

    @BindView(R.id.transition_review_star_one)
    ImageView mIVTransitStarOne;
    @BindView(R.id.transition_review_star_two)
    ImageView mIVTransitStarTwo;
    @BindView(R.id.transition_review_star_three)
    ImageView mIVTransitStarThree;
    @BindView(R.id.transition_review_star_four)
    ImageView mIVTransitStarFour;
    @BindView(R.id.transition_review_star_five)
    ImageView mIVTransitStarFive;
    @BindView(R.id.transition_review_content)
    EditText mETTransitContent;

    @BindView(R.id.platform_review_star_one)
    ImageView mIVPlatformStarOne;
    @BindView(R.id.platform_review_star_two)
    ImageView mIVPlatformStarTwo;
    @BindView(R.id.platform_review_star_three)
    ImageView mIVPlatformStarThree;
    @BindView(R.id.platform_review_star_four)
    ImageView mIVPlatformStarFour;
    @BindView(R.id.platform_review_star_five)
    ImageView mIVPlatformStarFive;
    @BindView(R.id.platform_review_content)
    EditText mETPlatformContent;

    /**
     * init reads this from the intent only on a fresh start; after recreation the value comes only
     * from getValueFromSavedInstance, and an empty or null value makes init finish the screen.
     */
    private String mOrderNumber = "";
    /**
     * Both scores start at the full 5 and are kept only in these fields, not in the saved bundle,
     * so a recreated screen shows 5 stars again in each row.
     */
    private int mTransitStar = 5;
    private int mPlatformStar = 5;

    /**
     * The review upload still running, dropped with its loading dialog when the screen goes.
     */
    private Disposable mDisposable;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // After recreation the intent is skipped and the value restored from the bundle is kept.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
        }

        // A null or empty number closes the screen, and the return keeps refreshStar from running
        // on it.
        if (TextUtils.isEmpty(mOrderNumber)) {
            finish();
            return;
        }

        // Paints both rows from the current scores, which are 5 and 5 on first display, before any
        // tap.
        refreshStar();
    }

    @Override
    protected void getValueFromSavedInstance(Bundle bundle) {
        super.getValueFromSavedInstance(bundle);
        // getString yields null if the key is absent, which init then treats the same as an empty
        // number.
        mOrderNumber = bundle.getString(KEY_ORDER_NUMBER);
    }

    @Override
    protected void putValueToSaveInstance(Bundle bundle) {
        super.putValueToSaveInstance(bundle);
        bundle.putString(KEY_ORDER_NUMBER, mOrderNumber);
    }

    /**
     * Every transit star routes here. The clicked view's tag must be an integer string, or
     * parseInt throws. For example, tag "3" sets mTransitStar to 3, and refreshStar then lights
     * stars one to three.
     */
    @OnClick({R.id.transition_review_star_one, R.id.transition_review_star_two, R.id.transition_review_star_three, R.id.transition_review_star_four, R.id.transition_review_star_five})
    public void changeTransitStar(ImageView imageView) {
        mTransitStar = Integer.parseInt(imageView.getTag().toString());
        refreshStar();
    }


    /**
     * Same rule as changeTransitStar, applied to the platform row and mPlatformStar.
     */
    @OnClick({R.id.platform_review_star_one, R.id.platform_review_star_two, R.id.platform_review_star_three, R.id.platform_review_star_four, R.id.platform_review_star_five})
    public void changePlatFormStar(ImageView imageView) {
        mPlatformStar = Integer.parseInt(imageView.getTag().toString());
        refreshStar();
    }

    @OnClick(R.id.upload_review)
    public void uploadReview() {
        // The dialog is shown before the request starts, and each path out of the subscription
        // dismisses it.
        final Dialog loadingDialog = getLoadingDialog("提交评价", "正在提交订单评价");
        loadingDialog.show();
        String platFormContent = mETPlatformContent.getText().toString().trim();
        String transitContent = mETTransitContent.getText().toString().trim();
        // The request runs on a new thread, and its result is delivered on the main thread because
        // the consumers show toasts and call finish(). doOnDispose dismisses the dialog if the
        // subscription is disposed before either consumer runs.
        mDisposable = OrderController.getInstance()
                .evaluateOrder(mOrderNumber,
                        platFormContent,
                        transitContent,
                        mPlatformStar,
                        mTransitStar)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(loadingDialog::dismiss)
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage controllerMessage) throws Exception {
                        loadingDialog.dismiss();
                        // On success, UploadReviewEvent tells any EventBus subscribers the review
                        // was stored, then this screen closes.
                        if (controllerMessage.isSuccess()) {
                            EventBus.getDefault().post(new UploadReviewEvent());
                            finish();
                        } else {
                            // A failed result shows the message from the result, or a fixed
                            // fallback text when that message is null or empty.
                            Toast.makeText(OrderReviewActivity.this,
                                    TextUtils.isEmpty(controllerMessage.getMessage()) ? "提交订单评价失败!请选择网络状态" : controllerMessage.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors thrown by the request get the same fallback text, and the screen
                        // stays open so the user can submit again.
                        loadingDialog.dismiss();
                        Toast.makeText(OrderReviewActivity.this,
                                "提交订单评价失败!请选择网络状态",
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first upload tap.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected String getInitTitle() {
        return "评价订单";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_review_v2;
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        // The title button dials a fixed support number through Phone.DIAL.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phone.DIAL(OrderReviewActivity.this, "000-00000000");
            }
        };
    }

    @Override
    protected String getTitleButtonText() {
        return "联系客服";
    }

    /**
     * Star n of a row is orange when that row's score is at least n and gray otherwise. For
     * example, with mTransitStar at 3, transit stars one to three turn orange while four and five
     * turn gray; with 5, all five are orange.
     */
    private void refreshStar() {

        mIVTransitStarOne.setImageResource(mTransitStar >= 1 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitStarTwo.setImageResource(mTransitStar >= 2 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitStarThree.setImageResource(mTransitStar >= 3 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitStarFour.setImageResource(mTransitStar >= 4 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVTransitStarFive.setImageResource(mTransitStar >= 5 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);

        mIVPlatformStarOne.setImageResource(mPlatformStar >= 1 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarTwo.setImageResource(mPlatformStar >= 2 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarThree.setImageResource(mPlatformStar >= 3 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarFour.setImageResource(mPlatformStar >= 4 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
        mIVPlatformStarFive.setImageResource(mPlatformStar >= 5 ? R.drawable.ic_new_star_orange : R.drawable.ic_new_star_gray);
    }

    /**
     * Puts the order number in as an extra; a null or empty number makes init finish the new
     * screen straight away.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, OrderReviewActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

}
