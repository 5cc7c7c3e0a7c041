/*
 * Shows the details of an order that is open for bidding, with a live countdown and the current
 * bids, and lets the user cancel, close the deal early or post a new price. init starts a Timer
 * whose task fires every 1000 ms and only sends a message to mRefreshBiddingInfoHandler, so all
 * view updates run on the main thread. bindData seeds the shared state, mCountDown and
 * mBiddingInfoList, which the handler ticks down and dealOrder reads to choose its branch. When
 * the countdown is at zero and bids exist, the handler posts BiddingOrderPreDealEvent and finishes
 * the screen. Bids are drawn as rows, at most the five lowest, with the lowest last.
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
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailV2Activity;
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
public class NewBiddingOrderDetailActivity extends BaseCommonOrderDetailV2Activity {

    @BindView(R.id.advance_transaction)
    TextView mTVAdvanceTransaction;
    /**
     * Despite the field name and the view id, clicks on this view go to cancelOrder.
     */
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;
    @BindView(R.id.lbl_order_date)
    TextView mTVOrderDate;
    @BindView(R.id.lbl_expected_pick_up_time)
    TextView mTVPickUpTime;
    /**
     * Shows how the car is picked up (platform pickup or owner delivery), chosen from
     * orderDetail.pickup in bindData.
     */
    @BindView(R.id.lbl_estimated_delivery_time)
    TextView mTVPickUpWay;
    @BindView(R.id.lbl_count_down)
    TextView mTVCountDown;
    @BindView(R.id.lbl_expect_price)
    TextView mTVExpectPrice;
    @BindView(R.id.layout_expect_price_content)
    LinearLayout mLLBiddingContent;
    @BindView(R.id.view_lbl_no_price_now)
    TextView mTVNoPrice;

    @BindView(R.id.view_lbl_count_down)
    TextView mTVViewCountDown;
    @BindView(R.id.view_img_count_down)
    ImageView mIVViewCountDown;

    /**
     * Matched in onActivityResult to pick out the result of the re-price screen.
     */
    private static final int REQUEST_CODE_RE_PRICE = 100;

    /**
     * Created in init and cancelled in onDestroy; its task runs on the timer's own thread, so it
     * must not touch views directly.
     */
    private Timer mTimer;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mTimer = new Timer();
        // Delay 0 makes the first tick fire at once, possibly before bindData has run; at that
        // point mCountDown is 0 and the list is null, so the handler does nothing.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshBiddingInfoHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_bidding_new;
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Only bidding orders and bidding orders that have timed out are accepted by this screen.
        return orderDetail.state == OrderController.STATUS_BIDDING || orderDetail.state == OrderController.STATUS_BIDDING_OVER_TIME;
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);
        mTVOrderDate.setText(orderDetail.placeTime);
        mTVPickUpTime.setText(orderDetail.pickupDate + " " + orderDetail.pickupTimes);
        mTVPickUpWay.setText(orderDetail.pickup ? "平台上门提车" : "货主送车上门");
        // Concatenating with an empty string passes text to setText.
        mTVExpectPrice.setText(orderDetail.amountExpect + "");

        // One unit is removed per timer tick, so the value counts down in 1000 ms steps.
        mCountDown = orderDetail.countDown;
        refreshCountDownInfo();

        // This is the same list object the order detail holds, so the in-place sorting in
        // refreshBiddingInfo also reorders orderDetail.biddingInfo.
        mBiddingInfoList = orderDetail.biddingInfo;

        if (mBiddingInfoList == null || mBiddingInfoList.size() == 0) {
            mTVNoPrice.setVisibility(View.VISIBLE);
            mLLBiddingContent.setVisibility(View.GONE);
        } else {
            mTVNoPrice.setVisibility(View.GONE);
            mLLBiddingContent.setVisibility(View.VISIBLE);
            refreshBiddingInfo();
        }
        // Both action buttons are shown whatever the countdown or bid state; refreshCountDownInfo
        // sets the advance button's text.
        mTVAdvanceTransaction.setVisibility(View.VISIBLE);
        mTVCancelOrder.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        doCancelOrder();
    }

    @OnClick(R.id.advance_transaction)
    public void dealOrder() {
        // Nothing happens until an order detail has been bound.
        if (mOrderDetail == null) return;

        // At or below zero the button reads re_publish, so it asks for a new price. Otherwise it
        // offers to close the deal early at the current lowest bid.
        if (mCountDown <= 0) {
            // The suggested and expected amounts are passed to the input screen; its result comes
            // back through onActivityResult under REQUEST_CODE_RE_PRICE.
            InputPriceActivity.LAUNCH(this, REQUEST_CODE_RE_PRICE, mOrderDetail.amountSuggested, mOrderDetail.amountExpect);
        } else {
            // With no bids there is no lowest price to deal at, so a toast is shown and no dialog
            // opens.
            if (mBiddingInfoList == null || mBiddingInfoList.size() == 0) {
                Toast.makeText(this, "无人出价, 无法提前成交", Toast.LENGTH_LONG).show();
                return;
            }

            // The last element is the lowest bid because refreshBiddingInfo sorts descending; for
            // bids 300, 250 and 280 the list becomes 300, 280, 250 and get(size - 1) gives 250.
            DialogUtil.getConfirmDialog(this, "确认", "当前最底价为" + FloatUtils.FORMAT_LAST_TWO(mBiddingInfoList.get(mBiddingInfoList.size() - 1).amount) + ",是否确认提前成交?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final Dialog loadingDialog = getLoadingDialog("提前成交", "提前成交订单...");
                    loadingDialog.show();
                    // The request runs on a new thread and its result is delivered on the main
                    // thread; both the success and the error consumer dismiss the loading dialog.
                    OrderController.getInstance().dealOrder(mOrderNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage controllerMessage) throws Exception {
                            loadingDialog.dismiss();

                            if (controllerMessage.isSuccess()) {
                                // The event is posted before finish so subscribers learn of the
                                // early deal as the screen closes.
                                EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                                Toast.makeText(NewBiddingOrderDetailActivity.this, "提前成交成功!", Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                // A non-empty server message is shown; otherwise a default failure
                                // text is used.
                                Toast.makeText(NewBiddingOrderDetailActivity.this, TextUtils.isEmpty(controllerMessage.getMessage()) ? "提前成交失败!请检查网络状态" : controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(NewBiddingOrderDetailActivity.this, "提前成交失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled price input, or any other request code, is ignored here apart from the super
        // call.
        if (requestCode == REQUEST_CODE_RE_PRICE && resultCode == RESULT_OK) {
            // The price is read back from the returned intent.
            float rePrice = InputPriceActivity.PARSE_DATA(data);
            final Dialog loadingDialog = getLoadingDialog("重新出价", "正在重新出价");
            loadingDialog.show();
            OrderController.getInstance().repriceOrder(mOrderNumber, rePrice).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage>() {
                @Override
                public void accept(ControllerMessage controllerMessage) throws Exception {
                    loadingDialog.dismiss();
                    if (controllerMessage.isSuccess()) {
                        Toast.makeText(NewBiddingOrderDetailActivity.this, "重新出价成功!", Toast.LENGTH_LONG).show();
                        // The current content is hidden and mPtr's refresh is started so the order
                        // is reloaded with the new price.
                        mRootView.setVisibility(View.INVISIBLE);
                        mPtr.autoRefresh();
                    } else {
                        Toast.makeText(NewBiddingOrderDetailActivity.this, TextUtils.isEmpty(controllerMessage.getMessage()) ? "重新出价失败!请检查网络状态" : controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadingDialog.dismiss();
                    Toast.makeText(NewBiddingOrderDetailActivity.this, "重新出价失败!请检查网络状态", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Remaining bidding time in timer ticks: set by bindData, decremented by the handler, and read
     * by dealOrder and refreshCountDownInfo, where a value above 0 means bidding is still running.
     */
    private int mCountDown = 0;
    /**
     * When there are more than five bids, refreshBiddingInfo replaces this with a five-element
     * subList view.
     */
    List<OrderDetail.BiddingInfo> mBiddingInfoList;

    /**
     * The handler is created while the activity is constructed on the main thread, so it uses the
     * main looper, and each timer message is handled there.
     */
    private Handler mRefreshBiddingInfoHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mCountDown > 0) {
                mCountDown--;
                refreshCountDownInfo();
            } else {
                // At zero with no bids nothing happens on each tick, so the screen stays open with
                // the re-publish button.
                if (mBiddingInfoList != null && mBiddingInfoList.size() != 0) {
                    EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                    Toast.makeText(NewBiddingOrderDetailActivity.this, "订单已按照底价成交，请至待提车中查看订单", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            // Returning false also lets Handler.handleMessage run for the message.
            return false;
        }
    }).get());

    private void refreshBiddingInfo() {
        mLLBiddingContent.removeAllViews();

        // Example: bids 500, 300, 450, 200, 350, 400, 250 sort ascending to 200, 250, 300, 350,
        // 400, 450, 500, and the subList keeps 200 to 400.
        if (mBiddingInfoList.size() > 5) { //如果 > 5人出价, 取底价最低的五位数据
            Collections.sort(mBiddingInfoList, new Comparator<OrderDetail.BiddingInfo>() {
                @Override
                public int compare(OrderDetail.BiddingInfo o1, OrderDetail.BiddingInfo o2) {
                    return Float.compare(o1.amount, o2.amount);
                }

            });
            // subList returns a view backed by the sorted list, not a separate list.
            mBiddingInfoList = mBiddingInfoList.subList(0, 5);
        }

        // Sorts descending so the lowest bid ends up last; for the five kept above the order
        // becomes 400, 350, 300, 250, 200.
        Collections.sort(mBiddingInfoList, new Comparator<OrderDetail.BiddingInfo>() {
            @Override
            public int compare(OrderDetail.BiddingInfo o1, OrderDetail.BiddingInfo o2) {
                return Float.compare(o2.amount, o1.amount);
            }
        });

        // Index and size are passed so the color and text size of each row depend on its position
        // from the top.
        for (int i = 0; i < mBiddingInfoList.size(); i++) {
            mLLBiddingContent.addView(createBiddingContentItem(mBiddingInfoList.get(i), i, mBiddingInfoList.size()));
        }
    }

    /**
     * Each row shows the countdown built from remainingTime, then either a short divider or, on
     * the last (lowest) row, a lowest-price label, and finally the amount.
     */
    private View createBiddingContentItem(OrderDetail.BiddingInfo biddingInfo, int index, int count) {
        LinearLayout layout = new LinearLayout(this);
        // setPadding takes raw pixels, unlike the dip2px margins used below.
        layout.setPadding(0, 10, 0, 10);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvTimer = new TextView(this);
        tvTimer.setText("倒计时: " + OrderController.getInstance().parseCountDown(biddingInfo.remainingTime));
        tvTimer.setTextColor(getBiddingContentColorByIndex(index, count));
        tvTimer.setTextSize(getBiddingContentTextSize(index, count));
        tvTimer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(tvTimer);
        // index + 1 == count only for the last row, which holds the lowest bid after the
        // descending sort.
        if (index + 1 != count) {
            View view = new View(this);
            view.setBackgroundColor(getBiddingContentColorByIndex(index, count));
            // The divider is 60 dp wide and 1 pixel tall, tinted like its row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PixelConverter.dip2px(this, 60), 1);
            layoutParams.leftMargin = PixelConverter.dip2px(this, 15);
            layoutParams.rightMargin = PixelConverter.dip2px(this, 15);
            view.setLayoutParams(layoutParams);
            layout.addView(view);
        } else {
            TextView tvPriceLabel = new TextView(this);
            tvPriceLabel.setTextSize(14);
            tvPriceLabel.setTextColor(Color.parseColor("#ff4b4b"));
            tvPriceLabel.setText("当前最低价");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = PixelConverter.dip2px(this, 15);
            layoutParams.rightMargin = PixelConverter.dip2px(this, 15);
            tvPriceLabel.setLayoutParams(layoutParams);
            layout.addView(tvPriceLabel);
        }
        TextView tvPrice = new TextView(this);
        tvPrice.setText(biddingInfo.amount + "元");
        tvPrice.setTextColor(getBiddingContentColorByIndex(index, count));
        tvPrice.setTextSize(getBiddingContentTextSize(index, count));
        tvPrice.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(tvPrice);
        return layout;
    }

    /**
     * Picks a fixed shade by row position; for counts 2 to 5 the last row falls through to
     * colorPrimary, and a count of 1 also gets colorPrimary, so the lowest bid is always in
     * colorPrimary.
     */
    private int getBiddingContentColorByIndex(int index, int count) {
        if (count == 5) {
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
        } else if (count == 4) {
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
        } else if (count == 3) {
            switch (index) {
                case 0:
                    return Color.parseColor("#909090");
                case 1:
                    return Color.parseColor("#909090");
                default:
                    return getResources().getColor(R.color.colorPrimary);
            }
        } else if (count == 2) {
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
     * For counts 3 to 5 the top row is largest and sizes shrink downward, so count 5 gives 17, 15,
     * 14, 13, 12; for count 2 the lowest row (index 1) gets 17 and the other 15; a single bid gets
     * 17.
     */
    private int getBiddingContentTextSize(int index, int count) {
        if (count == 5) {
            switch (index) {
                case 0:
                    return 17;
                case 1:
                    return 15;
                case 2:
                    return 14;
                case 3:
                    return 13;
                default:
                    return 12;
            }
        } else if (count == 4) {
            switch (index) {
                case 0:
                    return 17;
                case 1:
                    return 15;
                case 2:
                    return 14;
                default:
                    return 13;
            }
        } else if (count == 3) {
            switch (index) {
                case 0:
                    return 17;
                case 1:
                    return 15;
                default:
                    return 14;
            }
        } else if (count == 2) {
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
     * Above zero it shows the formatted countdown with the highlighted colors and the orange
     * clock; at zero it shows "00:00", gray styling and the re_publish text, which matches the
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
     * Stores only the order number under KEY_ORDER_NUMBER and starts this screen from the given
     * activity.
     */
    public static void LAUNCH(Activity context, String orderNumber) {
        Intent intent = new Intent(context, NewBiddingOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        context.startActivity(intent);
    }
}
