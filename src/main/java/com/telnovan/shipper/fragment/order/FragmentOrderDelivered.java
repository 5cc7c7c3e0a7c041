/*
 * Shows the shipper's delivered orders as a paged list under two tabs: orders awaiting a review
 * and completed orders. Every load goes through loadData. A pull-to-refresh, a tab switch, a
 * search event or a review-upload event asks for page 1 and replaces the list, while the load-more
 * footer asks for the page after mCurrentIndex and appends to it. Results are handled on the main
 * thread, where they update mListOrderDetailList, which OrderAdapter reads on each call, and set
 * the footer's paging state. Only one request is tracked, in mDisposable, and each refresh
 * disposes the previous one.
 */
package com.telnovan.shipper.fragment.order;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.order.OrderReviewActivity;
import com.telnovan.shipper.activity.order.V2FinishedOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2ReviewOrderDetailActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.SearchOrderEvent;
import com.telnovan.shipper.bean.event.UploadReviewEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.fragment.BaseFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list with two tabs: "to be evaluated" (mIsToBeEvaluated true) and "completed". Switching
 * tabs, searching or uploading a review clears the list and reloads from the first page.
 */
public class FragmentOrderDelivered extends BaseFragment {
    @BindView(R.id.to_be_evaluated) TextView mTVToBeEvaluated;
    @BindView(R.id.completed) TextView mTVCompleted;
    @BindView(R.id.ptr) public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more) public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list) public ListView mListView;

    /**
     * Selects the open tab. The item click, the adapter and loadData read it to pick the detail
     * screen, the row styling and the query.
     */
    private boolean mIsToBeEvaluated = true;
    private OrderAdapter mOrderAdapter;
    /**
     * Page number of the last page loaded successfully. A successful refresh sets it to 1 and each
     * successful load-more adds one, so after a refresh the next load-more asks for page 2, then
     * page 3.
     */
    private int mCurrentIndex = 1;
    /**
     * Backing list for OrderAdapter. A successful refresh replaces the object with the result's
     * list, so code must read the field each time rather than keep a reference to the list.
     */
    private List<ListOrderDetail> mListOrderDetailList = new ArrayList<>();
    /**
     * The running or last request; it is disposed before a new refresh and in onDestroy.
     */
    private io.reactivex.disposables.Disposable mDisposable;

    /**
     * Search keyword from SearchOrderEvent. It stays in effect for later refreshes and is passed
     * to the queries of both tabs.
     */
    private String mKeyWord = "";

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Applies the tab colours once, so the initial highlight matches mIsToBeEvaluated being
        // true.
        refreshTabs();
    }

    @Override
    public void init(Bundle savedInstance) {
        mOrderAdapter = new OrderAdapter();
        mListView.setAdapter(mOrderAdapter);

        // position indexes mListOrderDetailList directly, and the open tab decides which detail
        // screen is launched with the order number.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mIsToBeEvaluated) {
                    V2ReviewOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(position).orderNumber);
                } else {
                    V2FinishedOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(position).orderNumber);
                }
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list rather than the passed content view, so a pull starts a refresh
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        // The footer starts inactive: no automatic load on scroll, marked finished with nothing
        // more to load, and no loading indicator for the first page. A successful full page turns
        // automatic loading on.
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        // A load-more requests the page after mCurrentIndex; loadData ignores it while another
        // request is running.
        mLoadMore.setLoadMoreHandler((container) -> loadData(false));

        // Deferred with post so the first refresh starts after the layout is attached. autoRefresh
        // shows the header and runs onRefreshBegin, which loads page 1.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });

        // Registered last, so events that call loadData arrive only after the adapter and the
        // footer are set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registration happened. Disposing the request stops its callbacks
        // from touching views and requireActivity after the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.to_be_evaluated)
    public void changeToToBeEvaluated() {
        // Does nothing when this tab is already open. Otherwise the old rows are dropped at once
        // so the other tab's orders are not shown under this tab, a running refresh header is
        // closed, and the header is shown again before page 1 is requested.
        if (!mIsToBeEvaluated) {
            mIsToBeEvaluated = true;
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

    @OnClick(R.id.completed)
    public void changeToCompleted() {
        // Same steps as changeToToBeEvaluated, for the completed tab.
        if (mIsToBeEvaluated) {
            mIsToBeEvaluated = false;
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
     * Runs on the main thread because it changes the adapter's data. It reloads page 1 of the open
     * tab with the current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadReviewEvent(UploadReviewEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent event) {
        // The keyword is kept for all later loads, including pull refreshes and tab switches.
        mKeyWord = event.keyWord;
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }


    /**
     * The open tab gets white text on the main-colour background, and the other tab gets grey text
     * on a white background.
     */
    private void refreshTabs() {
        mTVToBeEvaluated.setTextColor(mIsToBeEvaluated ? Color.WHITE : Color.parseColor("#838383"));
        mTVCompleted.setTextColor(mIsToBeEvaluated ? Color.parseColor("#838383") : Color.WHITE);

        mTVToBeEvaluated.setBackgroundResource(mIsToBeEvaluated ? R.drawable.corner_radius_main_color : R.drawable.corner_radius_white_3dp);
        mTVCompleted.setBackgroundResource(mIsToBeEvaluated ? R.drawable.corner_radius_white_3dp : R.drawable.corner_radius_main_color);
    }

    private void loadData(boolean isRefresh) {
        // A load-more is not started while a refresh runs: disposing the refresh would leave its
        // header spinning and extend the old list. The refresh resets the footer when it ends.
        if (!isRefresh && mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        // A refresh replaces whatever request is running, so a late result from an earlier tab or
        // keyword cannot overwrite the new list.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // isRefresh picks page 1; otherwise the next page is mCurrentIndex + 1, for example 3 when
        // two pages are loaded. The query runs on a new thread, and its result is handled on the
        // main thread, where views may be changed.
        mDisposable = (mIsToBeEvaluated
                ? OrderController.getInstance().searchToBeEvaluateOrder(mKeyWord, isRefresh ? 1 : mCurrentIndex + 1)
                : OrderController.getInstance().searchFinishedOrder(mKeyWord, isRefresh ? 1 : mCurrentIndex + 1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<ListOrderDetail>>>() {
                    @Override
                    public void accept(ControllerMessage<List<ListOrderDetail>> message) throws Exception {
                        if (message.isSuccess()) {
                            if (isRefresh) {
                                // A refresh takes the result list itself as the new backing list,
                                // and a load-more appends to the current one.
                                mListOrderDetailList = message.getObject();
                            } else {
                                mListOrderDetailList.addAll(message.getObject());
                            }

                            mOrderAdapter.notifyDataSetChanged();

                            if (isRefresh) {
                                mPtr.refreshComplete();
                                // Page 1 is now the last page loaded. setSelection scrolls back to
                                // the top only when there are rows.
                                mCurrentIndex = 1;
                                if (mListOrderDetailList.size() > 0) {
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // A page of exactly DEFAULT_PAGE_SIZE rows means more may follow, so
                            // reaching the end loads the next page automatically. A shorter page,
                            // say one row fewer, reports that no more pages exist, and an empty
                            // page is also reported as an empty result.
                            if (message.getObject().size() == OrderController.DEFAULT_PAGE_SIZE) {
                                mLoadMore.setAutoLoadMore(true);
                            }

                            mLoadMore.loadMoreFinish(message.getObject().isEmpty(), message.getObject().size() == OrderController.DEFAULT_PAGE_SIZE);
                        } else {
                            // A failed refresh puts the footer back into the inactive state set in
                            // init. A failed load-more keeps more pages available so the user can
                            // try again. The toast shows the server's message, or a fixed failure
                            // text when that message is empty.
                            if (isRefresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);

                            } else {
                                mLoadMore.loadMoreFinish(false, true);
                            }

                            Toast.makeText(requireActivity(), TextUtils.isEmpty(message.getMessage()) ? "获取订单信息失败!" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from the request is handled like an unsuccessful message, with
                        // the fixed failure text.
                        Toast.makeText(requireActivity(), "获取订单信息失败!", Toast.LENGTH_LONG).show();
                        if (isRefresh) {
                            mPtr.refreshComplete();
                            mLoadMore.setAutoLoadMore(false);
                            mLoadMore.loadMoreFinish(true, false);
                            mLoadMore.setShowLoadingForFirstPage(false);

                        } else {
                            mLoadMore.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    /**
     * Reads mListOrderDetailList on every call, so it follows the field after a refresh replaces
     * the list.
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
            ViewHolder item;

            // Rows are recycled. A new row is inflated and its ViewHolder is stored as the tag,
            // while a recycled row reuses its stored holder. setValue then restyles the row for
            // the current tab, because a recycled row may have been styled for the other tab.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_finished_new_1, null);
                item = new ViewHolder(convertView, requireActivity());
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }

            item.setValue(getItem(position), mIsToBeEvaluated, getResources());
            return convertView;
        }
    }

    /**
     * Holds the widgets of one row; ButterKnife binds them in the constructor.
     */
    public static class ViewHolder {
        @BindView(R.id.view_lbl_button) TextView lbl;
        @BindView(R.id.lbl_car_info) TextView carInfo;
        @BindView(R.id.lbl_actual_pickup_date) TextView pickUpDate;
        @BindView(R.id.lbl_delivered_date) TextView actualDeliveredDate;
        @BindView(R.id.start_city) TextView startCity;
        @BindView(R.id.start_region) TextView startRegion;
        @BindView(R.id.end_city) TextView endCity;
        @BindView(R.id.end_region) TextView endRegion;
        @BindView(R.id.click_area) View clickArea;
        @BindView(R.id.lbl_order_date) TextView orderDate;
        @BindView(R.id.view_img_button_icon) ImageView buttonIcon;

        /**
         * The activity is held weakly, and a click does nothing once the activity has been
         * collected.
         */
        private WeakReference<Activity> mActivity;

        public ViewHolder(View view, Activity activity) {
            ButterKnife.bind(this, view);
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Styles the action button for the tab and fills in the route, the dates, the vehicle and
         * the order date.
         */
        public void setValue(ListOrderDetail listOrderDetail, boolean isToBeEvaluated, Resources resources) {
            this.clickArea.setBackgroundResource(isToBeEvaluated ? R.drawable.corner_radius_35dp_yellow : R.drawable.corner_radius_35dp_main_color);
            this.buttonIcon.setImageResource(isToBeEvaluated ? R.drawable.ic_new_flower_white : R.drawable.ic_new_loupe);
            this.lbl.setText(isToBeEvaluated ? "评价订单" : "查看详情");

            this.startCity.setText(listOrderDetail.originProvinceName);
            this.startRegion.setText(listOrderDetail.originCityName);
            this.endCity.setText(listOrderDetail.deliverProvinceName);
            this.endRegion.setText(listOrderDetail.deliverCityName);
            this.pickUpDate.setText(listOrderDetail.actualPickupTime);
            this.actualDeliveredDate.setText(listOrderDetail.actualDeliverTime);
            this.carInfo.setText(listOrderDetail.getVehicleInfoDetail());
            this.orderDate.setText(listOrderDetail.placeTime);

            // Only the review tab opens a screen from the button. The order number is stored as a
            // tag so the one shared listener can read each row's order. setOnClickListener makes
            // the view clickable again, so a recycled row from the completed tab becomes clickable
            // here.
            if (isToBeEvaluated) {
                this.clickArea.setTag(R.id.tag_id_order_number, listOrderDetail.orderNumber);
                this.clickArea.setOnClickListener(mClick);
            } else {
                this.clickArea.setOnClickListener(null);
                this.clickArea.setClickable(false);
            }
        }

        /**
         * Launches the review screen for the order number tagged on the clicked view.
         */
        private View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.get() != null) {
                    String orderNum = (String) v.getTag(R.id.tag_id_order_number);
                    OrderReviewActivity.LAUNCH(mActivity.get(), orderNum);
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_delivered_1;
    }

}
