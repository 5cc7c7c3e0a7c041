/*
 * Shows the shipper's canceled orders as a paged list that can be searched and pulled to refresh.
 * init wires the list, pull-to-refresh and load-more footer so that all three feed loadData, then
 * starts the first refresh. loadData asks OrderController for one page on a new thread and handles
 * the result on the main thread. A refresh replaces mListOrderDetailList; a load-more appends to
 * it. mCurrentIndex and the footer state are updated to match. Search and cancel events from
 * EventBus clear the list and refresh it. onDestroy unregisters the fragment and disposes any
 * request still running.
 */
package com.telnovan.shipper.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.order.V2CanceledOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2PlaceOrderActivity;
import com.telnovan.shipper.bean.CancelOrderEvent;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.SearchOrderEvent;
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

public class FragmentOrderCancelled extends BaseFragment {
    /**
     * Number of the last page loaded, counted from 1. A refresh requests page 1 and resets this to
     * 1. A load-more requests mCurrentIndex + 1 and increments it only on success.
     */
    private int mCurrentIndex = 1;

    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list)
    public ListView mListView;

    /**
     * The adapter reads this field on every call, so replacing the list object on refresh takes
     * effect at the next notifyDataSetChanged.
     */
    private List<ListOrderDetail> mListOrderDetailList = new ArrayList<>();
    private OrderAdapter mOrderAdapter;

    /**
     * The single request in flight, if any. loadData uses it to skip or cancel overlapping loads.
     */
    private Disposable mDisposable;

    /**
     * Sent with every page request. It stays empty until a SearchOrderEvent arrives, and later
     * pages and refreshes keep the last keyword.
     */
    private String mKeyWord = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_cancelled;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mOrderAdapter = new OrderAdapter();
        mListView.setAdapter(mOrderAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mListOrderDetailList directly to get the order number
                // for the detail screen.
                V2CanceledOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(position).orderNumber);
            }
        });
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull starts a refresh only when mListView itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        // The footer starts as empty with no more pages, so load-more cannot fire before the first
        // refresh has set its real state.
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        mLoadMore.setLoadMoreHandler(container -> loadData(false));
        // autoRefresh is posted so that it runs after layout. It calls onRefreshBegin, which calls
        // loadData(true).
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        // The check allows onDestroy to run safely even if init never registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Disposing stops the callbacks below from touching views or the activity after the
        // fragment is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent event) {
        mKeyWord = event.keyWord;
        // The old results vanish at once, instead of staying on screen while the new keyword's
        // results load.
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCanceled(CancelOrderEvent event) {
        // Reloads from page 1 with the current keyword, so the newly canceled order shows up.
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }


    private void loadData(final boolean refresh) {
        // A load-more is not started while a refresh runs: disposing the refresh would leave its
        // header spinning and extend the old list. The refresh resets the footer when it ends.
        if (!refresh && mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        // A refresh cancels any earlier request, whether refresh or load-more. Only the newest
        // page-1 result is then applied.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Page number example: a refresh requests 1; a load-more with mCurrentIndex 3 requests 4.
        mDisposable = OrderController.getInstance().searchCanceledOrder(mKeyWord, refresh ? 1 : mCurrentIndex + 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<ListOrderDetail>>>() {
                    @Override
                    public void accept(ControllerMessage<List<ListOrderDetail>> listControllerMessage) throws Exception {
                        if (listControllerMessage.isSuccess()) {
                            if (refresh) {
                                mListOrderDetailList = listControllerMessage.getObject();
                            } else {
                                mListOrderDetailList.addAll(listControllerMessage.getObject());
                            }
                            mOrderAdapter.notifyDataSetChanged();
                            if (refresh) {
                                mPtr.refreshComplete();
                                // The counter resets only after a successful refresh, so a failed
                                // refresh leaves paging where it was.
                                mCurrentIndex = 1;
                                if(mListOrderDetailList.size() > 0){
                                    // Jumps back to the first row after a refresh, but only when
                                    // there are rows to select.
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex += 1;
                            }
                            // A full page means more pages may follow, so scrolling to the end
                            // starts the next load by itself.
                            if (listControllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE) {
                                mLoadMore.setAutoLoadMore(true);
                            }
                            // Arguments are (empty, hasMore). A full page gives (false, true), a
                            // shorter non-empty page gives (false, false), and an empty page gives
                            // (true, false).
                            mLoadMore.loadMoreFinish(listControllerMessage.getObject().isEmpty(), listControllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE);
                        } else {
                            // A failed refresh returns the footer to the state init gave it and
                            // leaves the current list as it is. A failed load-more keeps hasMore
                            // true, and mCurrentIndex is unchanged, so a retry asks for the same
                            // page.
                            if (refresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            // Shows the server's message, or a fixed fallback text when that
                            // message is empty.
                            Toast.makeText(requireActivity(), TextUtils.isEmpty(listControllerMessage.getMessage()) ? "获取订单信息失败!" : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error path: always the fixed fallback text, with the same footer
                        // handling as a failed response.
                        Toast.makeText(requireActivity(), "获取订单信息失败!", Toast.LENGTH_LONG).show();
                        if (refresh) {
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
     * Every method reads the outer list at call time, so the adapter never holds its own copy of
     * the rows.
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
            ViewHolder viewHolder = null;
            // A new row is inflated and bound only when there is nothing to recycle. Otherwise the
            // holder stored in the view's tag is reused.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_canceled_new_1, null);
                viewHolder = new ViewHolder(convertView, requireActivity());
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.setValue(getItem(position));
            return convertView;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor, plus a weak reference to the
     * activity for the click handler.
     */
    public static class ViewHolder {

        @BindView(R.id.lbl_car_info)
        TextView carInfo;
        @BindView(R.id.lbl_order_date)
        TextView orderDate;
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
        @BindView(R.id.lbl_cancel_date)
        TextView cancelDate;
        @BindView(R.id.lbl_cancel_point)
        TextView cancelPoint;


        /**
         * Weak, so the activity can be collected while recycled rows still exist. The click then
         * does nothing once the activity is gone.
         */
        private WeakReference<Activity> mActivity;

        public ViewHolder(View convertView, Activity activity) {
            ButterKnife.bind(this, convertView);
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Shared by every setValue call on this holder. It opens the place-order screen and does
         * not read the view's tag.
         */
        private View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.get() != null) {
                    mActivity.get().startActivity(new Intent(mActivity.get(), V2PlaceOrderActivity.class));
                }
            }
        };

        /**
         * Every field is rewritten on each call, because a recycled row would otherwise show the
         * previous order's values. The province names go to the city labels, and the city names go
         * to the region labels.
         */
        public void setValue(ListOrderDetail listOrderDetail) {
            startCity.setText(listOrderDetail.originProvinceName);
            startRegion.setText(listOrderDetail.originCityName);
            endCity.setText(listOrderDetail.deliverProvinceName);
            endRegion.setText(listOrderDetail.deliverCityName);
            carInfo.setText(listOrderDetail.getVehicleInfoDetail());
            orderDate.setText(listOrderDetail.placeTime);
            clickArea.setTag(listOrderDetail.orderNumber);
            clickArea.setOnClickListener(mClick);
            cancelDate.setText(listOrderDetail.orderCancelTime);
            cancelPoint.setText(listOrderDetail.orderCancelNodeValue);
        }
    }
}
