/*
 * Shows an order that is open for bidding: a countdown, the expected price, up to five bids drawn
 * as rows, and one action button whose role follows the countdown. bindData copies the countdown
 * and the bid list into fields. A Timer started in init posts a message every second to a
 * main-thread Handler, which lowers the count and redraws it; once the count is zero and bids
 * exist, it posts BiddingOrderPreDealEvent and finishes. The button either confirms an early deal
 * at the lowest bid or, at zero, opens InputPriceActivity, whose price comes back through
 * onActivityResult and is sent with repriceOrder.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV3Activity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.BiddingOrderPreDealEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.DialogUtil;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.PixelConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 竞标订单
 */

public class V2BiddingOrderDetailActivity extends BaseCommonOrderDetailV3Activity {

    /**
     * Request code used both when dealOrder launches InputPriceActivity and when onActivityResult
     * checks the result; the two uses must stay equal or a new price is never submitted.
     */
    private static final int REQUEST_CODE_RE_PRICE = 100;

    /**
     * Action button; refreshCountDownInfo sets its text, and the binding class routes its clicks
     * to dealOrder.
     */
    @BindView(R.id.advance_transaction)
    TextView mTVAdvanceTransaction;

    /**
     * Main countdown text; it reads "00:00" whenever the count is not positive.
     */
    @BindView(R.id.lbl_count_down)
    TextView mTVCountDown;

    @BindView(R.id.lbl_expect_price)
    TextView mTVExpectPrice;

    /**
     * Container that refreshBiddingInfo rebuilds; it is visible only when bids exist, and
     * mTVNoPrice takes its place otherwise.
     */
    @BindView(R.id.layout_expect_price_content)
    LinearLayout mLLBiddingContent;

    @BindView(R.id.view_lbl_no_price_now)
    TextView mTVNoPrice;

    /**
     * This label and the clock icon below are recolored red or gray together with the countdown by
     * refreshCountDownInfo.
     */
    @BindView(R.id.view_lbl_count_down)
    TextView mTVViewCountDown;

    @BindView(R.id.view_img_count_down)
    ImageView mIVViewCountDown;

    /**
     * Bids from the latest detail. After refreshBiddingInfo it holds at most five entries sorted
     * from highest to lowest amount, so its last element is the lowest bid that dealOrder quotes;
     * when trimmed, it is a subList view of the detail's list.
     */
    List<OrderDetail.BiddingInfo> mBiddingInfoList;

    /**
     * Created during activity construction, so it handles messages on the main thread; the Timer
     * thread reaches the views only through it. Each message is one tick: a positive count drops
     * by one and is redrawn. At zero with a non-empty bid list, the pre-deal event is posted and
     * the screen finishes; with no bids the tick does nothing, so the screen stays open for
     * re-pricing.
     */
    private Handler mRefreshBiddingInfoHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mCountDown > 0) {
                mCountDown--;
                refreshCountDownInfo();
            } else if (mBiddingInfoList != null && mBiddingInfoList.size() != 0) {
                EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                Toast.makeText(V2BiddingOrderDetailActivity.this, "订单已按照底价成交，请至待提车中查看订单", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
    }).get());

    /**
     * Fires once per second from init until onDestroy cancels it.
     */
    private Timer mTimer;

    /**
     * Seconds left. bindData copies it from detail.countDown, and each timer tick lowers it by
     * one; at or below zero the screen treats bidding as over. Example: 65 becomes 64 after one
     * tick and reaches 0 after 65 ticks.
     */
    private int mCountDown = 0;

    @Override
    protected boolean isRightOrder(OrderDetail detail) {
        // Accepts both the bidding state and the bidding-over-time state, so an order whose
        // bidding time has run out still opens on this screen.
        return detail.state == OrderController.STATUS_BIDDING || detail.state == OrderController.STATUS_BIDDING_OVER_TIME;
    }

    @Override
    protected void bindData(OrderDetail detail) {
        super.bindData(detail);
        // Concatenating with an empty string turns the numeric amountExpect into text.
        mTVExpectPrice.setText("" + detail.amountExpect);
        // Each bind resets the count to the detail's value, which corrects any drift in the local
        // timer. refreshCountDownInfo then redraws at once instead of waiting up to a second for
        // the next tick.
        mCountDown = detail.countDown;
        refreshCountDownInfo();
        mBiddingInfoList = detail.biddingInfo;
        // Null and empty lists both show the no-price label, so refreshBiddingInfo is only reached
        // with at least one bid.
        if (mBiddingInfoList != null && mBiddingInfoList.size() != 0) {
            mTVNoPrice.setVisibility(View.GONE);
            mLLBiddingContent.setVisibility(View.VISIBLE);
            refreshBiddingInfo();
        } else {
            mTVNoPrice.setVisibility(View.VISIBLE);
            mLLBiddingContent.setVisibility(View.GONE);
        }
        // The button is made visible on every bind, whatever the count or bid state; dealOrder
        // decides what a click does.
        mTVAdvanceTransaction.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_bidding_v2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // No initial delay and a 1000 ms period, so the first tick comes at once. The task only
        // posts an empty message, because Timer runs on its own thread and must not touch views.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshBiddingInfoHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops new ticks; without it the task would keep posting to the handler after
        // the screen is gone, and a tick at zero could call finish again.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with this request code is handled; a cancelled price screen
        // leaves the order unchanged.
        if (requestCode == REQUEST_CODE_RE_PRICE && resultCode == Activity.RESULT_OK) {
            float price = InputPriceActivity.PARSE_DATA(data);
            final Dialog loadingDialog = getLoadingDialog("重新出价", "正在重新出价");
            loadingDialog.show();
            // The request runs on a new thread and its result is delivered on the main thread.
            // Both the result callback and the error callback dismiss the loading dialog first, so
            // it never stays open.
            OrderController.getInstance()
                    .repriceOrder(mOrderNumber, price)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage message) throws Exception {
                            loadingDialog.dismiss();
                            if (message.isSuccess()) {
                                Toast.makeText(V2BiddingOrderDetailActivity.this, "重新出价成功!", Toast.LENGTH_LONG).show();
                                // On success the content is hidden and autoRefresh is called on
                                // mPtr, rather than redrawing anything here.
                                mRootView.setVisibility(View.INVISIBLE);
                                mPtr.autoRefresh();
                            } else {
                                // Shows the server's message when it is non-empty, otherwise a
                                // fixed network-failure text.
                                Toast.makeText(V2BiddingOrderDetailActivity.this, TextUtils.isEmpty(message.getMessage()) ? "重新出价失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(V2BiddingOrderDetailActivity.this, "重新出价失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    @OnClick(R.id.advance_transaction)
    public void dealOrder() {
        // There is nothing to act on before a detail has loaded.
        if (mOrderDetail == null) {
            return;
        }
        // A count at or below zero opens price input, matching the re_publish label.
        if (mCountDown <= 0) {
            InputPriceActivity.LAUNCH(this, REQUEST_CODE_RE_PRICE, mOrderDetail.amountSuggested, mOrderDetail.amountExpect);
        } else if (mBiddingInfoList != null && mBiddingInfoList.size() != 0) {
            // With time left and at least one bid, the user confirms an early deal. The dialog
            // quotes the last list element, which is the lowest amount because refreshBiddingInfo
            // sorted the list from high to low; FloatUtils.FORMAT_LAST_TWO formats it.
            DialogUtil.getConfirmDialog(this,
                    "确认",
                    "当前最底价为" + FloatUtils.FORMAT_LAST_TWO(mBiddingInfoList.get(mBiddingInfoList.size() - 1).amount) + ",是否确认提前成交?",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final Dialog loadingDialog = getLoadingDialog("提前成交", "提前成交订单...");
                            loadingDialog.show();
                            // On success this posts the same event as the timer path and finishes
                            // the screen; on failure the screen stays open with a toast.
                            OrderController.getInstance()
                                    .dealOrder(mOrderNumber)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<ControllerMessage>() {
                                        @Override
                                        public void accept(ControllerMessage message) throws Exception {
                                            loadingDialog.dismiss();
                                            if (message.isSuccess()) {
                                                EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                                                Toast.makeText(V2BiddingOrderDetailActivity.this, "提前成交成功!", Toast.LENGTH_LONG).show();
                                                finish();
                                            } else {
                                                Toast.makeText(V2BiddingOrderDetailActivity.this, TextUtils.isEmpty(message.getMessage()) ? "提前成交失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            loadingDialog.dismiss();
                                            Toast.makeText(V2BiddingOrderDetailActivity.this, "提前成交失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                        }
                                    });
                        }
                    }
            ).show();
        } else {
            // With time left but no bids there is no price to deal at, so only a toast is shown.
            Toast.makeText(this, "无人出价, 无法提前成交", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected String getTitleButtonText() {
        // Title button text; its click handler from getTitleButtonClickListener calls
        // doCancelOrder.
        return "取消订单";
    }

    private void refreshBiddingInfo() {
        // Rows are rebuilt from scratch, so repeated binds never stack old rows.
        mLLBiddingContent.removeAllViews();
        // With more than five bids, an ascending sort followed by subList(0, 5) keeps the five
        // lowest amounts. Example: 500, 450, 400, 350, 300, 250 keeps 250 through 450 and drops
        // 500.
        if (mBiddingInfoList.size() > 5) {
            Collections.sort(mBiddingInfoList, new Comparator<OrderDetail.BiddingInfo>() {
                        @Override
                        public int compare(OrderDetail.BiddingInfo o1, OrderDetail.BiddingInfo o2) {
                            return Float.compare(o1.amount, o2.amount);
                        }
                    }
            );
            mBiddingInfoList = mBiddingInfoList.subList(0, 5);
        }
        // This sort puts the highest amount first, so the lowest bid sits at the last index. There
        // createBiddingContentItem adds the lowest-price label and dealOrder reads the price.
        // Example: 250, 300, 350, 400, 450 becomes 450, 400, 350, 300, 250.
        Collections.sort(mBiddingInfoList, new Comparator<OrderDetail.BiddingInfo>() {
                    @Override
                    public int compare(OrderDetail.BiddingInfo o1, OrderDetail.BiddingInfo o2) {
                        return Float.compare(o2.amount, o1.amount);
                    }
                }
        );
        for (int i = 0; i < mBiddingInfoList.size(); i++) {
            // Each row receives its position and the total, so its color and text size can depend
            // on both.
            mLLBiddingContent.addView(createBiddingContentItem(mBiddingInfoList.get(i), i, mBiddingInfoList.size()));
        }
    }

    /**
     * Builds one horizontal row: the bid's own remaining time formatted by parseCountDown, then a
     * divider or a label, then the amount with a 元 suffix. Rows above the last get a 60 dp by 1 px
     * line in the row's color; the last row, holding the lowest bid, gets a fixed red label
     * instead. Padding of 10 is in pixels, while margins and the divider width are converted from
     * dp.
     */
    private View createBiddingContentItem(OrderDetail.BiddingInfo info, int index, int size) {
        LinearLayout layout = new LinearLayout(this);
        layout.setPadding(0, 10, 0, 10);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvTimer = new TextView(this);
        tvTimer.setText("倒计时: " + OrderController.getInstance().parseCountDown(info.remainingTime));
        tvTimer.setTextColor(getBiddingContentColorByIndex(index, size));
        tvTimer.setTextSize(getBiddingContentTextSize(index, size));
        tvTimer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(tvTimer);
        // index + 1 equals size only for the last row.
        if (index + 1 != size) {
            View decoration = new View(this);
            decoration.setBackgroundColor(getBiddingContentColorByIndex(index, size));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    PixelConverter.dip2px(this, 60), 1
            );
            lp.leftMargin = PixelConverter.dip2px(this, 15);
            lp.rightMargin = PixelConverter.dip2px(this, 15);
            decoration.setLayoutParams(lp);
            layout.addView(decoration);
        } else {
            TextView tvPriceLabel = new TextView(this);
            tvPriceLabel.setTextSize(14);
            tvPriceLabel.setTextColor(Color.parseColor("#ff4b4b"));
            tvPriceLabel.setText("当前最低价");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.leftMargin = PixelConverter.dip2px(this, 15);
            lp.rightMargin = PixelConverter.dip2px(this, 15);
            tvPriceLabel.setLayoutParams(lp);
            layout.addView(tvPriceLabel);
        }
        TextView tvPrice = new TextView(this);
        tvPrice.setText(info.amount + "元");
        tvPrice.setTextColor(getBiddingContentColorByIndex(index, size));
        tvPrice.setTextSize(getBiddingContentTextSize(index, size));
        tvPrice.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(tvPrice);
        return layout;
    }

    /**
     * Rows run from lighter gray at the top to darker gray, and the last row always gets
     * colorPrimary. Example: with three rows, indexes 0 and 1 get #909090 and index 2 gets
     * colorPrimary. A single row falls through to colorPrimary, and sizes above five do not arrive
     * here because refreshBiddingInfo caps the list.
     */
    private int getBiddingContentColorByIndex(int index, int size) {
        if (size == 5) {
            switch (index) {
                case 0:
                    return Color.parseColor("#d4d4d4");
                case 1:
                    return Color.parseColor("#b7b7b7");
                case 2:
                    return Color.parseColor("#909090");
                case 3:
                    return Color.parseColor("#909090");
                case 4:
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        }
        if (size == 4) {
            switch (index) {
                case 0:
                    return Color.parseColor("#b7b7b7");
                case 1:
                    return Color.parseColor("#909090");
                case 2:
                    return Color.parseColor("#909090");
                case 3:
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        }
        if (size == 3) {
            switch (index) {
                case 0:
                    return Color.parseColor("#909090");
                case 1:
                    return Color.parseColor("#909090");
                case 2:
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        }
        if (size == 2) {
            switch (index) {
                case 0:
                    return Color.parseColor("#909090");
                case 1:
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        }
        return getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Sizes use the TextView default unit, scaled sp, around a base of 16. For three to five rows
     * the top row is 17 and lower rows get smaller: with five rows the sizes run 17, 15, 14, 13,
     * 12. With two rows the order flips to 15 then 17, and a single row gets 17.
     */
    private int getBiddingContentTextSize(int index, int size) {
        if (size == 5) {
            switch (index) {
                case 0:
                    return 16 + 1;
                case 1:
                    return 16 - 1;
                case 2:
                    return 16 - 2;
                case 3:
                    return 16 - 3;
                case 4:
                default:
                    return 16 - 4;
            }
        }
        if (size == 4) {
            switch (index) {
                case 0:
                    return 16 + 1;
                case 1:
                    return 16 - 1;
                case 2:
                    return 16 - 2;
                case 3:
                default:
                    return 16 - 3;
            }
        }
        if (size == 3) {
            switch (index) {
                case 0:
                    return 16 + 1;
                case 1:
                    return 16 - 1;
                case 2:
                default:
                    return 16 - 2;
            }
        }
        if (size == 2) {
            switch (index) {
                case 1:
                    return 16 + 1;
                case 0:
                default:
                    return 16 - 1;
            }
        }
        return 16 + 1;
    }

    /**
     * Redraws everything that depends on the count. Every part tests mCountDown > 0, so all of
     * them switch together: red with an orange clock and formatted time while positive, gray with
     * a gray clock and "00:00" otherwise.
     */
    private void refreshCountDownInfo() {
        mTVViewCountDown.setTextColor(mCountDown > 0 ? Color.parseColor("#ff4b4b") : Color.parseColor("#545454"));
        mTVCountDown.setTextColor(mCountDown > 0 ? Color.parseColor("#ff4b4b") : Color.parseColor("#545454"));
        mIVViewCountDown.setImageResource(mCountDown > 0 ? R.drawable.ic_clock_orange : R.drawable.ic_clock_gray);
        mTVCountDown.setText(mCountDown > 0 ? OrderController.getInstance().parseCountDown(mCountDown) : "00:00");
        // The label uses the same mCountDown > 0 test as the rest of this method and as dealOrder.
        mTVAdvanceTransaction.setText(mCountDown > 0 ? R.string.advance_transaction : R.string.re_publish);
    }

    @Override
    protected View.OnClickListener getTitleButtonClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancelOrder();
            }
        };
    }

    /**
     * Starts this screen with the order number stored under the base class's KEY_ORDER_NUMBER
     * extra.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, V2BiddingOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
