/*
 * Shows bidding orders in two tabs: open bidding orders with live count-downs, and over-time
 * orders that can be republished at a new price. loadData fetches pages from OrderController on a
 * background thread and replaces or extends mListOrderDetailList on the main thread; the adapter
 * and the one-second count-down handler both read that list. Tab switches, pull-to-refresh and the
 * EventBus search, cancel and pre-deal events each reload page 1. A row button either confirms an
 * early deal or records the order number and opens the price screen, whose result comes back
 * through OnMainActivityResultEvent and sends the reprice. init creates the adapter and registers
 * for events, so it must run before tab clicks or events arrive.
 */
package com.telnovan.shipper.fragment.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.MainActivity;
import com.telnovan.shipper.activity.order.InputPriceActivity;
import com.telnovan.shipper.activity.order.V2BiddingOrderDetailActivity;
import com.telnovan.shipper.bean.CancelOrderEvent;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.BiddingOrderPreDealEvent;
import com.telnovan.shipper.bean.event.OnMainActivityResultEvent;
import com.telnovan.shipper.bean.event.SearchOrderEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.fragment.BaseFragment;
import com.telnovan.shipper.utils.DialogUtil;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.view.ptr.LoadMoreListViewContainer;
import com.telnovan.shipper.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderBidding extends BaseFragment {

    /**
     * Tab flag: true selects the bidding tab. It chooses the query in loadData, whether the timer
     * ticks count-downs, and how each row is drawn.
     */
    private boolean mIsBidding = true;

    @BindView(R.id.bidding)
    TextView mTVBidding;
    @BindView(R.id.bidding_over_time)
    TextView mTVBiddingOverTime;
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.list)
    public ListView mListView;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    private OrderAdapter mOrderAdapter;
    /**
     * Last page loaded. A refresh sets it to 1 and each successful load-more adds 1, so the next
     * load-more asks for mCurrentIndex + 1; after a refresh that is page 2, and a success makes it
     * 2.
     */
    private int mCurrentIndex = 1;
    private Timer mTimer;
    /**
     * Current list request. It is set to null in both callbacks, so a non-null value means a
     * request is in flight; the count-down handler also pauses while it is set.
     */
    private Disposable mDisposable;
    /**
     * A refresh replaces this reference with the list from the response, so the adapter must read
     * the field on every call and must not keep its own copy.
     */
    private List<ListOrderDetail> mListOrderDetailList = new ArrayList<>();

    /**
     * Order picked for republishing in the over-time tab. It is set just before the price input
     * screen opens and read when that screen's result arrives; a result without a price clears
     * it.
     */
    private String mOrderNumber;
    /**
     * The reprice request in flight; disposing it also dismisses its loading dialog.
     */
    private Disposable mRepriceDisposable;

    /**
     * Does nothing if the tab is already selected. The list is cleared first so rows of the old
     * tab are not drawn with the new tab's buttons. Each loadData(true) disposes the request
     * before it, so whichever refresh starts last is the one applied.
     */
    @OnClick(R.id.bidding)
    public void changeToBidding() {
        if (!mIsBidding) {
            mIsBidding = true;
            refreshTabs();
            mListOrderDetailList.clear();
            mOrderAdapter.notifyDataSetChanged();
            // A pull still running for the old tab is ended before autoRefresh shows the header
            // again for the new one.
            if (mPtr.isRefreshing()) {
                mPtr.refreshComplete();
            }
            mPtr.autoRefresh();
            loadData(true);
        }
    }

    /**
     * Mirror of changeToBidding for the over-time tab, with the same order of steps.
     */
    @OnClick(R.id.bidding_over_time)
    public void changeToBidingOverTime() {
        if (mIsBidding) {
            mIsBidding = false;
            refreshTabs();
            mListOrderDetailList.clear();
            mOrderAdapter.notifyDataSetChanged();
            if (mPtr.isRefreshing()) {
                mPtr.refreshComplete();
            }
            mPtr.autoRefresh();
            loadData(true);
        }
    }

    /**
     * Paints the tabs from the initial flag value, which selects bidding.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        refreshTabs();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        mOrderAdapter = new OrderAdapter();
        mListView.setAdapter(mOrderAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current list, which the adapter shows one row per element,
                // so the clicked row's order opens in the detail screen.
                V2BiddingOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(position).orderNumber);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        // The footer starts as finished, empty and with no more pages, with auto load off; a full
        // page in loadData turns auto load on.
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        mLoadMore.setLoadMoreHandler(container -> loadData(false));

        // Posted to the view so the first refresh starts after the current main-thread work, once
        // the view is attached.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });


        // ticks the bidding count-downs once per second
        mTimer = new Timer();
        // The TimerTask runs on the timer's own thread, so it only sends a message; the list is
        // changed in the handler, on the thread that created the fragment.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshBiddingInfoHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        // Guard so a second init does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer, events and both requests so no callback touches the destroyed fragment;
        // disposing the reprice also dismisses its loading dialog through doOnDispose.
        if (null != mTimer) {
            mTimer.cancel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mRepriceDisposable != null) {
            mRepriceDisposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Each tick on the bidding tab with no list request in flight takes one second off every row's
     * countDown and drops rows that reach 0; a row at 2 shows 1 after one tick and is removed on
     * the next. Expired rows are gathered first and removed after the loop, because removing
     * inside a for-each loop would throw ConcurrentModificationException.
     */
    private Handler mRefreshBiddingInfoHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mIsBidding && mDisposable == null) {
                List<ListOrderDetail> copyOfOverTime = new ArrayList<>();

                for (final ListOrderDetail detail : mListOrderDetailList) {
                    detail.countDown--;

                    if (detail.countDown <= 0) {
                        copyOfOverTime.add(detail);
                    }
                }

                mListOrderDetailList.removeAll(copyOfOverTime);
                mOrderAdapter.notifyDataSetChanged();
            }

            return false;
        }
    }).get());

    /**
     * Search keyword, applied by the queries of both tabs.
     */
    private String mKeyWord = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent event) {
        // The keyword is stored so later pages and tab switches keep using it, then page 1 is
        // reloaded.
        mKeyWord = event.keyWord;
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCanceled(CancelOrderEvent event) {
        // A canceled order reloads page 1 of the current tab so the order is no longer listed.
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBiddingOrderPreDealEvent(BiddingOrderPreDealEvent event) {
        // Posted by this fragment after a successful early deal or reprice, so the list reloads
        // from page 1 to show the changed order.
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainActivityResultEvent(OnMainActivityResultEvent event) {
        // Acts only on the reprice request code with a price, and only when this fragment recorded
        // an order, so a price result for an order picked elsewhere does nothing here.
        if (event.requestCode == MainActivity.REQUEST_CODE_RE_PRICE
                && event.resultCode == Activity.RESULT_OK
                && !TextUtils.isEmpty(mOrderNumber)) {
            float inputPrice = InputPriceActivity.PARSE_DATA(event.data);

            Dialog loading = DialogUtil.getLoadingDialog(requireActivity(), "重新出价", "正在重新出价");
            loading.show();

            // On success it posts BiddingOrderPreDealEvent, which this fragment also receives,
            // reloading the list.
            mRepriceDisposable = OrderController.getInstance()
                    .repriceOrder(mOrderNumber, inputPrice)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(loading::dismiss)
                    .subscribe(new Consumer<ControllerMessage>() {
                        @Override
                        public void accept(ControllerMessage controllerMessage) throws Exception {
                            // Dismissed here as well, because a request that completes is not
                            // disposed and so does not trigger doOnDispose.
                            loading.dismiss();
                            // Cleared on every outcome so a later price result cannot reprice the
                            // same order again.
                            mOrderNumber = null;

                            if (controllerMessage.isSuccess()) {
                                EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                                Toast.makeText(requireActivity(), "重新出价成功!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(requireActivity(), TextUtils.isEmpty(controllerMessage.getMessage()) ? "重新出价失败!请检查网络状态" : controllerMessage.getMessage(),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loading.dismiss();
                            mOrderNumber = null;

                            Toast.makeText(requireActivity(), "重新出价失败!请检查网络状态", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        } else if (event.requestCode == MainActivity.REQUEST_CODE_RE_PRICE && event.resultCode != Activity.RESULT_OK) {
            // Left without a price, so a later price, e.g. one given from the all-orders tab, must
            // not reprice this order.
            mOrderNumber = null;
        }
    }

    /**
     * The selected tab gets white text on the main-color background; the other gets grey text on
     * white.
     */
    private void refreshTabs() {
        mTVBidding.setTextColor(mIsBidding ? Color.WHITE : Color.parseColor("#838383"));
        mTVBiddingOverTime.setTextColor(mIsBidding ? Color.parseColor("#838383") : Color.WHITE);

        mTVBidding.setBackgroundResource(mIsBidding
                ? R.drawable.corner_radius_main_color
                : R.drawable.corner_radius_white_3dp);

        mTVBiddingOverTime.setBackgroundResource(mIsBidding
                ? R.drawable.corner_radius_white_3dp
                : R.drawable.corner_radius_main_color);
    }

    /**
     * Loads page 1 (refreshing) or the next page, replacing or extending the list. A refresh
     * disposes any request still in flight first so a stale response, e.g. from the other tab, is
     * never applied; a load-more is not started while a refresh runs, so the refresh still ends
     * its header and resets the footer.
     */
    private void loadData(final boolean refreshing) {
        // A load-more is skipped whenever any request is still in flight; a refresh never returns
        // here.
        if (!refreshing && null != mDisposable && !mDisposable.isDisposed()) {
            return;
        }
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Page 1 on refresh, otherwise mCurrentIndex + 1; with mCurrentIndex at 3 a load-more asks
        // for page 4. The keyword applies to both queries.
        mDisposable = (mIsBidding
                ? OrderController.getInstance().searchBiddingOrder(mKeyWord, refreshing ? 1 : mCurrentIndex + 1)
                : OrderController.getInstance().searchBiddingOverTimeOrder(mKeyWord, refreshing ? 1 : mCurrentIndex + 1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<ListOrderDetail>>>() {
                    @Override
                    public void accept(ControllerMessage<List<ListOrderDetail>> controllerMessage) throws Exception {
                        if (controllerMessage.isSuccess()) {
                            if (refreshing) {
                                // The response list itself becomes the field, so a later
                                // load-more's addAll extends that same list object.
                                mListOrderDetailList = controllerMessage.getObject();
                            } else {
                                mListOrderDetailList.addAll(controllerMessage.getObject());
                            }

                            mOrderAdapter.notifyDataSetChanged();

                            if (refreshing) {
                                mPtr.refreshComplete();
                                // The page index changes only on success, so a failed load-more
                                // leaves it as it was and the retry asks for the same page.
                                mCurrentIndex = 1;

                                if (mListOrderDetailList.size() > 0) {
                                    // Jumps back to the first row after a refresh, but only if
                                    // there is one.
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // Only a full page suggests more data, so only then is auto load
                            // turned on. loadMoreFinish takes whether the page was empty and
                            // whether more may follow: a full page gives more, a short or empty
                            // page gives none.
                            if (controllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE) {
                                mLoadMore.setAutoLoadMore(true);
                            }

                            mLoadMore.loadMoreFinish(controllerMessage.getObject().isEmpty(), controllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE);

                        } else {
                            // A failed refresh resets the footer to its starting state, while a
                            // failed load-more reports not empty with more to come, so the user
                            // can try the next page again.
                            if (refreshing) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                mLoadMore.loadMoreFinish(false, true);
                            }

                            Toast.makeText(requireActivity(),
                                    TextUtils.isEmpty(controllerMessage.getMessage()) ? "获取订单信息失败!" : controllerMessage.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        // Clearing the field lets the next load-more start and resumes the
                        // count-down ticks.
                        mDisposable = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(requireActivity(), "获取订单信息失败!", Toast.LENGTH_LONG).show();

                        if (refreshing) {
                            mPtr.refreshComplete();
                            mLoadMore.setAutoLoadMore(false);
                            mLoadMore.loadMoreFinish(true, false);
                            mLoadMore.setShowLoadingForFirstPage(false);
                        } else {
                            mLoadMore.loadMoreFinish(false, true);
                        }

                        mDisposable = null;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_bidding_1;
    }

    /**
     * Every call reads the fragment's current list field, so the adapter keeps working after a
     * refresh replaces the list.
     */
    public class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mListOrderDetailList.size();
        }

        @Override
        public ListOrderDetail getItem(int position) {
            return mListOrderDetailList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_price_bidding_new_1, null);

                // The callback writes the fragment's mOrderNumber, the only way the static holder
                // reaches the fragment.
                holder = new ViewHolder(
                        convertView,
                        requireActivity(),
                        new ISetOrderNumber() {
                            @Override
                            public void setOrderNumber(String orderNumber) {
                                mOrderNumber = orderNumber;
                            }
                        });

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Runs for new and recycled rows alike, so each row is fully redrawn from its item and
            // the current tab.
            holder.setValue(getItem(position), mIsBidding);

            return convertView;
        }
    }

    /**
     * Static, so it holds no fragment reference; the Activity is kept through a WeakReference, and
     * the click handler checks it before use.
     */
    public static class ViewHolder {

        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.view_img_button_icon)
        ImageView img;
        @BindView(R.id.view_lbl_button)
        TextView lbl;

        @BindView(R.id.lbl_car_info)
        TextView carInfo;
        @BindView(R.id.lbl_pick_up_date)
        TextView pickUpDate;
        @BindView(R.id.lbl_expect_price)
        TextView expectedPrice;
        @BindView(R.id.lbl_current_lowest_price)
        TextView lowestPrice;

        @BindView(R.id.start_city)
        TextView startCity;
        @BindView(R.id.start_region)
        TextView startRegion;
        @BindView(R.id.end_city)
        TextView endCity;
        @BindView(R.id.end_region)
        TextView endRegion;

        @BindView(R.id.click_area)
        View clickArea;

        @BindView(R.id.view_img_clock_red)
        ImageView clockRed;
        @BindView(R.id.view_lbl_count_down)
        TextView countDownView;

        private WeakReference<Activity> mActivity;
        private ISetOrderNumber mISetOrderNumber;

        public ViewHolder(View view, Activity activity, ISetOrderNumber iSetOrderNumber) {
            ButterKnife.bind(this, view);

            mActivity = new WeakReference<>(activity);

            mISetOrderNumber = iSetOrderNumber;
        }

        /**
         * isBidding is the fragment's tab flag. Both branches set every visibility and text
         * so a recycled view keeps nothing from the other tab.
         */
        public void setValue(ListOrderDetail orderDetail, boolean isBidding) {
            img.setImageResource(isBidding
                    ? R.drawable.ic_new_shake_hand_white
                    : R.drawable.ic_new_paper_plane);

            lbl.setText(isBidding ? R.string.advance_transaction : R.string.re_publish);

            clickArea.setBackgroundResource(
                    isBidding ? R.drawable.corner_radius_35dp_green : R.drawable.corner_radius_35dp_blue);

            // The count-down views are shown only on the bidding tab; the over-time tab hides
            // them.
            countDown.setVisibility(isBidding ? View.VISIBLE : View.GONE);
            clockRed.setVisibility(isBidding ? View.VISIBLE : View.GONE);
            countDownView.setVisibility(isBidding ? View.VISIBLE : View.GONE);


            startCity.setText(orderDetail.originProvinceName);
            startRegion.setText(orderDetail.originCityName);
            endCity.setText(orderDetail.deliverProvinceName);
            endRegion.setText(orderDetail.deliverCityName);
            pickUpDate.setText(orderDetail.pickupDate + " " + orderDetail.pickupTimes);
            expectedPrice.setText(orderDetail.amountExpect + "元");

            lowestPrice.setText(orderDetail.amount + "元");

            // On the bidding tab the remaining seconds are formatted by OrderController; the
            // over-time tab shows a fixed zero.
            countDown.setText(isBidding ? OrderController.getInstance().parseCountDown(orderDetail.countDown) : "00:00");
            carInfo.setText(orderDetail.getVehicleInfoDetail());

            // When canOfferAmountExpect is false the row shows the current lowest bid, otherwise a
            // placeholder text; the same flag, negated, is stored as have_bidding_info below.
            if (!orderDetail.canOfferAmountExpect) {
                lowestPrice.setText(orderDetail.currentLowestAmount + "元");
            } else {
                lowestPrice.setText("暂无竞价信息");
            }

            // The tags carry the row's data to the shared listener. mClick casts the price tags to
            // float, which unboxes a Float; any other boxed type there throws ClassCastException.
            clickArea.setTag(R.id.tag_id_order_number, orderDetail.orderNumber);
            clickArea.setTag(R.id.tag_id_is_advance, isBidding);
            clickArea.setTag(R.id.tag_id_expected_price, orderDetail.amountExpect);
            clickArea.setTag(R.id.tag_id_suggested_price, orderDetail.amountSuggested);

            clickArea.setTag(R.id.tag_id_have_bidding_info, !orderDetail.canOfferAmountExpect);
            clickArea.setTag(R.id.tag_id_lowest_price, orderDetail.currentLowestAmount);

            clickArea.setOnClickListener(mClick);
        }

        /**
         * Does nothing once the Activity has been collected. On the bidding tab an early deal
         * needs an existing bid and a confirmation; on the over-time tab the order number is
         * recorded and the price screen opens, and its result arrives later through
         * OnMainActivityResultEvent.
         */
        private View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (null != mActivity.get()) {
                    final String orderNumber = (String) v.getTag(R.id.tag_id_order_number);
                    float expectedPrice = (float) v.getTag(R.id.tag_id_expected_price);
                    float suggestedPrice = (float) v.getTag(R.id.tag_id_suggested_price);

                    if ((boolean) v.getTag(R.id.tag_id_is_advance)) {
                        if ((boolean) v.getTag(R.id.tag_id_have_bidding_info)) {
                            float lowestPrice = (float) v.getTag(R.id.tag_id_lowest_price);

                            // The confirmation shows the current lowest bid formatted by
                            // FORMAT_LAST_TWO before the deal is sent.
                            Dialog confirmDialog = DialogUtil.getConfirmDialog(mActivity.get(), "提前成交", "当前最底价为" + FloatUtils.FORMAT_LAST_TWO(lowestPrice) + ",是否确认提前成交?",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            final Dialog loading = DialogUtil.getLoadingDialog(mActivity.get(), "提前成交", "提前成交订单...");
                                            loading.show();

                                            OrderController.getInstance()
                                                    .dealOrder(orderNumber)
                                                    .subscribeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<ControllerMessage>() {
                                                        @Override
                                                        public void accept(ControllerMessage controllerMessage) throws Exception {
                                                            loading.dismiss();

                                                            if (controllerMessage.isSuccess()) {
                                                                // A successful deal posts the pre-deal event so the
                                                                // fragment reloads its list.
                                                                EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                                                                Toast.makeText(mActivity.get(), "提前成交成功!", Toast.LENGTH_LONG).show();
                                                            } else {
                                                                Toast.makeText(mActivity.get(),
                                                                        TextUtils.isEmpty(controllerMessage.getMessage()) ? "提前成交失败!请检查网络状态" : controllerMessage.getMessage(),
                                                                        Toast.LENGTH_LONG)
                                                                        .show();
                                                            }

                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            loading.dismiss();

                                                            Toast.makeText(mActivity.get(), "提前成交失败!请检查网络状态", Toast.LENGTH_LONG)
                                                                    .show();
                                                        }
                                                    });
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, "提前成交", "取消");

                            confirmDialog.show();
                        } else {
                            // With no bid there is nothing to close early, so only a toast is
                            // shown.
                            Toast.makeText(mActivity.get(), "无人出价, 无法提前成交", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The number must be recorded before the price screen opens, because the
                        // reprice handler ignores results when mOrderNumber is empty.
                        mISetOrderNumber.setOrderNumber(orderNumber);

                        InputPriceActivity.LAUNCH(mActivity.get(), MainActivity.REQUEST_CODE_RE_PRICE, suggestedPrice, expectedPrice);
                    }
                }
            }
        };
    }

    /**
     * Callback through which the static ViewHolder hands the picked order number to the fragment
     * before the price screen opens.
     */
    public interface ISetOrderNumber {
        void setOrderNumber(final String orderNumber);
    }
}
