/*
 * Shows the detail of an order that is in the bidding stage, with its dates, remark, expected
 * price, a live countdown and up to five bids. bindData fills the labels and stores the remaining
 * seconds and the bid list. A Timer started in init posts an empty message once a second to a
 * Handler callback, which decrements the countdown and redraws the clock. When a tick finds the
 * countdown at zero and bids present, the screen posts BiddingOrderPreDealEvent, shows a toast and
 * finishes. The action button either closes the deal early through OrderController.dealOrder while
 * time remains, or after expiry opens InputPriceActivity and sends the entered price with
 * repriceOrder. Each network call runs on a new thread and reports back on the main thread behind
 * a loading dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity;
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

@Deprecated
public class BiddingOrderDetailActivity extends BaseCommonOrderDetailActivity {

    /**
     * Ties the InputPriceActivity launch in dealOrder to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_RE_PRICE = 100;

    @BindView(R.id.lbl_count_down)
    TextView mTVCountDown;
    @BindView(R.id.lbl_expect_price)
    TextView mTVExpectPrice;
    @BindView(R.id.lbl_order_date)
    TextView mTVOrderDate;
    @BindView(R.id.lbl_expected_pick_up_time)
    TextView mTVPickUpTime;
    @BindView(R.id.lbl_estimated_delivery_time)
    TextView mTVDeliveryTime;
    @BindView(R.id.view_lbl_count_down)
    TextView mTVViewCountDown;
    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;
    @BindView(R.id.view_img_count_down)
    ImageView mIVViewCountDown;
    @BindView(R.id.advance_transaction)
    TextView mTVAdvanceTransaction;
    /**
     * The cancelOrder click handler is bound to this same add_vehicle_model id.
     */
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;
    @BindView(R.id.layout_expect_price_content)
    LinearLayout mLLBiddingContent;
    @BindView(R.id.view_lbl_no_price_now)
    TextView mTVNoPrice;

    /**
     * Handles one timer tick: while seconds remain it takes one off and redraws. For example, with
     * 3 seconds left, the next three ticks show 2, 1 and 0, and the following tick takes the zero
     * branch. Returning false leaves the message unconsumed by the callback.
     */
    private Handler mRefreshBiddingInfoHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (mCountDown > 0) {
                mCountDown--;
                refreshCountDownInfo();
            } else if (mBiddingInfoList != null && mBiddingInfoList.size() != 0) {
                EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                Toast.makeText(BiddingOrderDetailActivity.this, "订单已按照底价成交，请至待提车中查看订单", Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
    }).get());

    /**
     * Remaining bidding seconds, one taken off per 1000 ms tick. It starts at 0, so ticks that
     * arrive before bindData fall into the zero branch with a null list and do nothing.
     */
    private int mCountDown = 0;
    /**
     * Reassigned in refreshBiddingInfo to a sublist of at most five entries, sorted from highest
     * to lowest amount.
     */
    List<OrderDetail.BiddingInfo> mBiddingInfoList;
    private Timer mTimer;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The task runs on the Timer's own thread with a first run at once and a 1000 ms period;
        // it only sends a message, so the UI work happens in the Handler callback.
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
        // Without cancel the timer would keep sending messages to the handler after the activity
        // is destroyed.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_bidding;
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Only the bidding and bidding-over-time states count as a match.
        if (orderDetail.state == OrderController.STATUS_BIDDING || orderDetail.state == OrderController.STATUS_BIDDING_OVER_TIME) {
            return true;
        }
        return false;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);
        mTVOrderDate.setText(orderDetail.placeTime);
        mTVPickUpTime.setText(orderDetail.pickupDate + " " + orderDetail.pickupTimes);
        mTVDeliveryTime.setText(orderDetail.deliverDate);
        // A null or empty remark shows a fixed placeholder in gray instead of the text in black.
        mTVRemark.setText(TextUtils.isEmpty(orderDetail.remark) ? "无备注" : orderDetail.remark);
        mTVRemark.setTextColor(TextUtils.isEmpty(orderDetail.remark) ? Color.GRAY : Color.BLACK);
        mTVExpectPrice.setText(orderDetail.amountExpect + "");
        // The countdown is reset from the server value on each bind, so a refresh also resyncs the
        // clock.
        mCountDown = orderDetail.countDown;
        refreshCountDownInfo();
        mBiddingInfoList = orderDetail.biddingInfo;
        // A null or empty bid list shows the no-price label; otherwise the bids are sorted,
        // trimmed and rendered as rows.
        if (mBiddingInfoList == null || mBiddingInfoList.size() == 0) {
            mTVNoPrice.setVisibility(View.VISIBLE);
            mLLBiddingContent.setVisibility(View.GONE);
        } else {
            mTVNoPrice.setVisibility(View.GONE);
            mLLBiddingContent.setVisibility(View.VISIBLE);
            refreshBiddingInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code goes on; a cancelled price input leaves the
        // order unchanged.
        if (requestCode == REQUEST_CODE_RE_PRICE && resultCode == Activity.RESULT_OK) {
            float price = InputPriceActivity.PARSE_DATA(data);
            Dialog loadingDialog = getLoadingDialog("重新出价", "正在重新出价");
            loadingDialog.show();
            // The request runs on a new thread, and the dialog and toast code runs back on the
            // main thread.
            OrderController.getInstance().repriceOrder(mOrderNumber, price)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage msg) throws Exception {
                            loadingDialog.dismiss();
                            if (msg.isSuccess()) {
                                Toast.makeText(BiddingOrderDetailActivity.this, "重新出价成功!", Toast.LENGTH_LONG).show();
                                // The content is hidden while autoRefresh reloads the order, so
                                // the old bid state is not left on screen.
                                mRootView.setVisibility(View.INVISIBLE);
                                mPtr.autoRefresh();
                            } else {
                                // Shows the server's message when it has one, otherwise a generic
                                // failure text.
                                Toast.makeText(BiddingOrderDetailActivity.this, TextUtils.isEmpty(msg.getMessage()) ? "重新出价失败!请检查网络状态" : msg.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(BiddingOrderDetailActivity.this, "重新出价失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        // The positive button dismisses the dialog and runs executeCancelOrder; the negative
        // button only dismisses it.
        getConfirmDialog("取消订单", "是否确认取消订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                executeCancelOrder();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.advance_transaction)
    public void dealOrder() {
        // Nothing can be done until the order detail has loaded.
        if (mOrderDetail == null) return;
        // With the countdown at or below zero the button reads re_publish and opens price input;
        // before that it asks to close the deal early.
        if (mCountDown <= 0) {
            // The suggested and expected amounts go to the price screen; its result returns under
            // REQUEST_CODE_RE_PRICE.
            InputPriceActivity.LAUNCH(this, REQUEST_CODE_RE_PRICE, mOrderDetail.amountSuggested, mOrderDetail.amountExpect);
        } else {
            // Closing early needs at least one bid.
            if (mBiddingInfoList == null || mBiddingInfoList.size() == 0) {
                Toast.makeText(BiddingOrderDetailActivity.this, "无人出价, 无法提前成交", Toast.LENGTH_LONG).show();
            } else {
                // Relies on refreshBiddingInfo having sorted the list in descending order, so the
                // last entry is the lowest bid. For example, bids of 300, 250 and 200 show 200,
                // formatted with FORMAT_LAST_TWO.
                DialogUtil.getConfirmDialog(this, "确认", "当前最底价为" + FloatUtils.FORMAT_LAST_TWO(mBiddingInfoList.get(mBiddingInfoList.size() - 1).amount) + ",是否确认提前成交?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dialog loadingDialog = getLoadingDialog("提前成交", "提前成交订单...");
                        loadingDialog.show();
                        OrderController.getInstance().dealOrder(mOrderNumber)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ControllerMessage>() {
                                    @Override
                                    public void accept(ControllerMessage msg) throws Exception {
                                        loadingDialog.dismiss();
                                        if (msg.isSuccess()) {
                                            // Success posts the same event as an expired countdown
                                            // with bids, then closes the screen.
                                            EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                                            Toast.makeText(BiddingOrderDetailActivity.this, "提前成交成功!", Toast.LENGTH_LONG).show();
                                            finish();
                                        } else {
                                            Toast.makeText(BiddingOrderDetailActivity.this, TextUtils.isEmpty(msg.getMessage()) ? "提前成交失败!请检查网络状态" : msg.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        loadingDialog.dismiss();
                                        Toast.makeText(BiddingOrderDetailActivity.this, "提前成交失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                    }
                                });
                    }
                }).show();
            }
        }
    }

    private void refreshBiddingInfo() {
        // Rows are cleared first so that a second bind does not append duplicate rows.
        mLLBiddingContent.removeAllViews();
        // With more than five bids, an ascending sort and the first five entries keep the five
        // lowest. For example, 500, 420, 380, 350, 300, 260 and 240 become 240, 260, 300, 350 and
        // 380.
        if (mBiddingInfoList.size() > 5) {
            Collections.sort(mBiddingInfoList, new Comparator<OrderDetail.BiddingInfo>() {
                @Override
                public int compare(OrderDetail.BiddingInfo biddingInfo, OrderDetail.BiddingInfo t1) {
                    return Float.compare(biddingInfo.amount, t1.amount);
                }
            });
            mBiddingInfoList = mBiddingInfoList.subList(0, 5);
        }
        // The descending sort puts the highest kept bid at index 0 and the lowest last, e.g. 380 …
        // 240; the row styling and the early-deal dialog both depend on this order.
        Collections.sort(mBiddingInfoList, new Comparator<OrderDetail.BiddingInfo>() {
            @Override
            public int compare(OrderDetail.BiddingInfo biddingInfo, OrderDetail.BiddingInfo t1) {
                return Float.compare(t1.amount, biddingInfo.amount);
            }
        });

        for (int i = 0; i < mBiddingInfoList.size(); i++) {
            // Each row gets its position and the row count, which decide its text size and color.
            mLLBiddingContent.addView(createBiddingContentItem(mBiddingInfoList.get(i), i, mBiddingInfoList.size()));
        }
    }

    /**
     * Builds one horizontal row: the bid's countdown, then either a divider or, for the last row,
     * a lowest-price label, then the amount.
     */
    private View createBiddingContentItem(OrderDetail.BiddingInfo biddingInfo, int index, int total) {
        LinearLayout itemView = new LinearLayout(this);
        itemView.setPadding(0, 10, 0, 10);
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        {
            TextView tv = new TextView(this);
            tv.setText("倒计时: " + OrderController.getInstance().parseCountDown(biddingInfo.remainingTime));
            tv.setTextColor(getBiddingContentColorByIndex(index, total));
            tv.setTextSize(getBiddingContentTextSize(index, total));
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemView.addView(tv);
        }

        // Every row except the last gets a 60dp by 1px divider with 15dp side margins in the row's
        // color; the last row gets a red label instead.
        if ((index + 1) != total) {
            View view = new View(this);
            view.setBackgroundColor(getBiddingContentColorByIndex(index, total));
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(PixelConverter.dip2px(this, 60), 1);
            viewParams.leftMargin = PixelConverter.dip2px(this, 15);
            viewParams.rightMargin = PixelConverter.dip2px(this, 15);
            view.setLayoutParams(viewParams);
            itemView.addView(view);
        } else {
            TextView tv = new TextView(this);
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#ff4b4b"));
            tv.setText("当前最低价");
            LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvLayoutParams.leftMargin = PixelConverter.dip2px(this, 15);
            tvLayoutParams.rightMargin = PixelConverter.dip2px(this, 15);
            tv.setLayoutParams(tvLayoutParams);
            itemView.addView(tv);
        }

        {
            TextView tv = new TextView(this);
            // The raw float is joined to the unit, so an amount of 200 is shown as "200.0元".
            tv.setText(biddingInfo.amount + "元");
            tv.setTextColor(getBiddingContentColorByIndex(index, total));
            tv.setTextSize(getBiddingContentTextSize(index, total));
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemView.addView(tv);
        }

        return itemView;
    }

    /**
     * Returns a text size in sp by row position. For three to five rows the size falls from 17 at
     * index 0 by the listed steps, so the last row is the smallest, e.g. 12 for the fifth of five.
     * With two rows the last row gets 17 and the first gets 15, and a single row gets 17.
     */
    private int getBiddingContentTextSize(int index, int total) {
        if (total == 5) {
            switch (index) {
                case 0:
                    return 17;
                case 1:
                    return 15;
                case 2:
                    return 14;
                case 3:
                    return 13;
                case 4:
                default:
                    return 12;
            }
        } else if (total == 4) {
            switch (index) {
                case 0:
                    return 17;
                case 1:
                    return 15;
                case 2:
                    return 14;
                case 3:
                default:
                    return 13;
            }
        } else if (total == 3) {
            switch (index) {
                case 0:
                    return 17;
                case 1:
                    return 15;
                case 2:
                default:
                    return 14;
            }
        } else if (total == 2) {
            switch (index) {
                case 1:
                    return 17;
                default:
                    return 15;
            }
        } else {
            return 17;
        }
    }

    /**
     * The last row always gets colorPrimary, and so does a single row. Earlier rows get fixed gray
     * values: the two rows just before the last share #909090, and rows further back get #b7b7b7
     * and then #d4d4d4.
     */
    private int getBiddingContentColorByIndex(int index, int total) {
        if (total == 5) {
            switch (index) {
                case 0:
                    return Color.parseColor("#d4d4d4");
                case 1:
                    return Color.parseColor("#b7b7b7");
                case 2:
                    return Color.parseColor("#909090");
                case 3:
                    return Color.parseColor("#909090");
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        } else if (total == 4) {
            switch (index) {
                case 0:
                    return Color.parseColor("#b7b7b7");
                case 1:
                    return Color.parseColor("#909090");
                case 2:
                    return Color.parseColor("#909090");
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        } else if (total == 3) {
            switch (index) {
                case 0:
                    return Color.parseColor("#909090");
                case 1:
                    return Color.parseColor("#909090");
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        } else if (total == 2) {
            switch (index) {
                case 0:
                    return Color.parseColor("#909090");
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        } else {
            return getResources().getColor(R.color.colorPrimary);
        }
    }

    /**
     * Switches between two states on mCountDown > 0. While it is running, the labels show the
     * formatted remaining time in the active color with the orange clock. After it ends, they show
     * "00:00" with the gray clock, and the button label changes to re_publish, which matches the
     * branch dealOrder takes.
     */
    private void refreshCountDownInfo() {
        mTVViewCountDown.setTextColor(mCountDown > 0 ? Color.parseColor("#ff4b4b") : Color.parseColor("#545454"));
        mTVCountDown.setTextColor(mCountDown > 0 ? Color.parseColor("#ff4b4b") : Color.parseColor("#545454"));
        mIVViewCountDown.setImageResource(mCountDown > 0 ? R.drawable.ic_clock_orange : R.drawable.ic_clock_gray);
        mTVCountDown.setText(mCountDown > 0 ? OrderController.getInstance().parseCountDown(mCountDown) : "00:00");
        mTVAdvanceTransaction.setText(mCountDown > 0 ? R.string.advance_transaction : R.string.re_publish);
    }

    /**
     * Starts the screen with the order number as an extra under KEY_ORDER_NUMBER.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, BiddingOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

}
