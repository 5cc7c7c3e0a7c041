/*
 * Shows the shipper's unpaid orders in a pull-to-refresh, load-more list with two modes, advance
 * payments and tail payments, switched by two tab views. Each load goes through loadData(), which
 * asks OrderController for one page under the current mode and keyword off the main thread. It
 * then replaces or extends mListOrderDetailList on the main thread and updates the pull header and
 * load-more footer. EventBus events for search, payment, placed and cancelled orders clear the
 * list and reload page one. Rows are built by OrderAdapter and ViewHolder, and tapping a row's pay
 * area opens PaymentActivity with the order number, the amount and the mode.
 */
package com.telnovan.shipper.fragment.order;

import android.app.Activity;
import android.graphics.Color;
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
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.order.V2ToBeDeliveredOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2ToBePickUpOrderDetailActivity;
import com.telnovan.shipper.activity.payment.PaymentActivity;
import com.telnovan.shipper.bean.CancelOrderEvent;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.bean.event.PlaceOrderEvent;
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

public class FragmentOrderToBePaid extends BaseFragment {


    @BindView(R.id.advance_pending_payment) TextView mTVAdvancePendingPayment;
    @BindView(R.id.tail_to_be_paid) TextView mTVToBePaid;
    @BindView(R.id.ptr) public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more) public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list) public ListView mListView;

    private OrderAdapter mOrderAdapter;
    private Disposable mDisposable;
    /**
     * 待支付页面的两中状态：代发布货源的预付款和待支付的尾款
     * {@value true} 代发布状态的预付款
     * {@value false} 待支付尾款
     */
    private boolean mIsAdvance = false;
    /**
     * Holds the last page number loaded; it is reset to 1 after a successful refresh and raised
     * only after a successful load-more.
     */
    private int mCurrentIndex = 1;
    /**
     * This list is shared with OrderAdapter, which reads the field on every call, so swapping in a
     * new list object is enough for the adapter to see it.
     */
    private List<ListOrderDetail> mListOrderDetailList = new ArrayList<>();
    /**
     * The search keyword, sent with every request until a new SearchOrderEvent replaces it.
     */
    private String mKeyWord = "";

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sets the initial tab styling from mIsAdvance before any data loads.
        refreshAdvancePayment();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mOrderAdapter = new OrderAdapter();
        mListView.setAdapter(mOrderAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows whose state is in transit or to be picked up open a detail screen; a
                // tap on a row in any other state does nothing.
                if(mListOrderDetailList.get(position).state == OrderController.STATUS_IN_TRANSIT){
                    V2ToBeDeliveredOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(position).orderNumber);
                }else if(mListOrderDetailList.get(position).state == OrderController.STATUS_TO_BE_PICKED_UP){
                    V2ToBePickUpOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(position).orderNumber);
                }
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //加载数据
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // The check uses mListView rather than the content view passed in, so a pull
                // starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        mLoadMore.useDefaultFooter();
        // These footer calls match the ones the refresh-failure paths use to reset it, so the
        // footer starts in the same reset state.
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        mLoadMore.setLoadMoreHandler(loadMoreContainer -> {
            loadData(false);
        });


        // Posting queues the auto refresh on the UI thread to run after init returns; the refresh
        // calls onRefreshBegin, which loads page one.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });

        // Registration happens here, after the adapter exists, because every subscriber below
        // calls notifyDataSetChanged on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_to_be_paid;
    }

    @OnClick(R.id.advance_pending_payment)
    public void changeToAdvancePendingPayment(){
        // Tapping the tab that is already active does nothing, so no reload or list clear happens.
        if(!mIsAdvance){
            mIsAdvance = true;
            refreshAdvancePayment();
            mListOrderDetailList.clear();
            mOrderAdapter.notifyDataSetChanged();
            // Ends any refresh still showing before a new one starts for the new mode.
            if(mPtr.isRefreshing()){
                mPtr.refreshComplete();
            }
            mPtr.autoRefresh();
            loadData(true);
        }
    }

    @OnClick(R.id.tail_to_be_paid)
    public void changeToToBePaid(){
        if(mIsAdvance){
            mIsAdvance = false;
            refreshAdvancePayment();
            mListOrderDetailList.clear();
            mOrderAdapter.notifyDataSetChanged();
            if(mPtr.isRefreshing()){
                mPtr.refreshComplete();
            }
            mPtr.autoRefresh();
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check avoids unregistering a fragment whose init never reached the
        // register call.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Disposing the pending request stops its callbacks from touching views after the fragment
        // is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * MAIN thread mode lets each handler clear the list and notify the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent event){
        // The keyword is kept for all later refreshes and load-mores until the next search event.
        mKeyWord = event.keyWord;
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent event) {
        // This handler and the two after it do the same thing: they clear the rows and reload page
        // one under the current mode and keyword.
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(PlaceOrderEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCanceled(CancelOrderEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    private void refreshAdvancePayment() {
        // The active tab gets the primary color and the green-border background, and the other tab
        // gets the fixed color literal and the gray border, so exactly one tab appears selected.
        mTVAdvancePendingPayment.setTextColor(mIsAdvance ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#637277"));
        mTVToBePaid.setTextColor(mIsAdvance ? Color.parseColor("#637277") : getResources().getColor(R.color.colorPrimary));

        mTVAdvancePendingPayment.setBackgroundResource(mIsAdvance ? R.drawable.corner_radius_white_green_border : R.drawable.corner_radius_white_gray_border);
        mTVToBePaid.setBackgroundResource(mIsAdvance ? R.drawable.corner_radius_white_gray_border : R.drawable.corner_radius_white_green_border);
    }

    /**
     * Loads page one when refresh is true, otherwise the page after mCurrentIndex. A refresh
     * disposes any request still running first, so a late response from an older mode or keyword
     * cannot overwrite the list; a load-more is not started while a refresh runs, so the refresh
     * still ends its header and resets the footer.
     */
    private void loadData(boolean refresh) {
        // A load-more that arrives while a request is still pending is dropped.
        if (!refresh && mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // The page requested is 1 for a refresh; otherwise it is mCurrentIndex + 1. For example,
        // after page 1 and one load-more, mCurrentIndex is 2, so the next load-more asks for page
        // 3. The request runs on a new thread and its result comes back on the main thread.
        mDisposable = (mIsAdvance ? OrderController.getInstance().searchAdvancePendingPayment(mKeyWord, refresh ? 1 : 1 + mCurrentIndex)
                : OrderController.getInstance().searchToBePaid(mKeyWord, refresh ? 1 : 1 + mCurrentIndex))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ControllerMessage<List<ListOrderDetail>>>() {
                            @Override
                            public void accept(ControllerMessage<List<ListOrderDetail>> listControllerMessage) throws Exception {
                                if (listControllerMessage.isSuccess()) {
                                    if (refresh) {
                                        // A refresh adopts the response list itself as the backing
                                        // list, and later load-mores append into that same object.
                                        mListOrderDetailList = listControllerMessage.getObject();
                                    } else {
                                        mListOrderDetailList.addAll(listControllerMessage.getObject());
                                    }
                                    mOrderAdapter.notifyDataSetChanged();
                                    //刷新完成
                                    if (refresh) {
                                        mPtr.refreshComplete();
                                        // The index resets only on success, so a failed refresh
                                        // leaves paging where it was.
                                        mCurrentIndex = 1;
                                        if(mListOrderDetailList.size() > 0){
                                            // Jumps back to the first row after a refresh, but
                                            // only when there is a row to select.
                                            mListView.setSelection(0);
                                        }
                                    } else {
                                        // The page counter moves only after a successful
                                        // load-more, so a failed one retries the same page next
                                        // time.
                                        ++mCurrentIndex;
                                    }

                                    //显示加载更多完成
                                    if (listControllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE) {
                                        // A page holding exactly DEFAULT_PAGE_SIZE items is taken
                                        // to mean more may follow, so auto load-more is turned on;
                                        // a shorter page leaves the setting as it was.
                                        mLoadMore.setAutoLoadMore(true);
                                    }
                                    // The first argument is true for an empty page, and the second
                                    // is true only for a full page.
                                    mLoadMore.loadMoreFinish(listControllerMessage.getObject().isEmpty(), listControllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE);
                                } else {
                                    if (refresh) {
                                        // A failed refresh stops the header and resets the footer
                                        // to its initial state from init.
                                        mPtr.refreshComplete();
                                        //加载更多重置
                                        mLoadMore.setAutoLoadMore(false);
                                        mLoadMore.loadMoreFinish(true, false);
                                        mLoadMore.setShowLoadingForFirstPage(false);
                                    } else {
                                        // A failed load-more reports a non-empty result that may
                                        // have more, so the user can try again.
                                        mLoadMore.loadMoreFinish(false, true);
                                    }
                                    // The server's message is shown when it has text; otherwise
                                    // the fixed fallback message is shown.
                                    Toast.makeText(requireActivity(), TextUtils.isEmpty(listControllerMessage.getMessage()) ? "获取订单信息失败!" : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // An exception from the request gets the same handling as a
                                // failure reply, with the fixed message.
                                Toast.makeText(requireActivity(), "获取订单信息失败!", Toast.LENGTH_LONG).show();
                                if (refresh) {
                                    mPtr.refreshComplete();
                                    //加载更多重置
                                    mLoadMore.setAutoLoadMore(false);
                                    mLoadMore.loadMoreFinish(true, false);
                                    mLoadMore.setShowLoadingForFirstPage(false);
                                } else {
                                    mLoadMore.loadMoreFinish(false, true);
                                }
                            }
                        }
                );

    }

    /**
     * Being static, the holder keeps no reference to the fragment; it reaches the activity only
     * through a weak reference.
     */
    public static class ViewHolder {
        @BindView(R.id.lbl_car_info) TextView carInfo;
        @BindView(R.id.lbl_order_date) TextView orderDate;
        @BindView(R.id.lbl_deal_price) TextView dealPrice;
        @BindView(R.id.lbl_amount_to_be_paid) TextView amountToBePaid;
        @BindView(R.id.start_city) TextView startCity;
        @BindView(R.id.start_region) TextView startRegion;
        @BindView(R.id.end_city) TextView endCity;
        @BindView(R.id.end_region) TextView endRegion;
        @BindView(R.id.click_area) View clickArea;


        /**
         * A weak reference, so a recycled row view does not keep the activity alive.
         */
        private WeakReference<Activity> mActivity;

        public ViewHolder(View view, Activity activity) {
            ButterKnife.bind(this, view);
            mActivity = new WeakReference<Activity>(activity);
        }

        /**
         * Province names go into the city views and city names into the region views. The order
         * number, amount and mode are stored as tags on clickArea so the one shared listener reads
         * the values of the row bound last, even after the view is recycled.
         */
        public void setValue(ListOrderDetail detail, boolean isAdvance){
            startCity.setText(detail.originProvinceName);
            startRegion.setText(detail.originCityName);

            endCity.setText(detail.deliverProvinceName);
            endRegion.setText(detail.deliverCityName);

            orderDate.setText(detail.placeTime);
            dealPrice.setText(detail.amountDeal + "元");
            amountToBePaid.setText(detail.amount + "元");
            carInfo.setText(detail.getVehicleInfoDetail());

            clickArea.setTag(R.id.tag_id_order_number, detail.orderNumber);
            // The amount is stored boxed as a Float because the listener casts the tag back to
            // Float before unboxing it.
            clickArea.setTag(R.id.tag_id_amount, Float.valueOf(detail.amount));
            // The mode is recorded at bind time, so it matches the tab that was active when the
            // row was drawn.
            clickArea.setTag(R.id.tag_id_is_advance, Boolean.valueOf(isAdvance));
            clickArea.setOnClickListener(mPayListener);
        }

        /**
         * One listener per holder, reused across rebinds, since all row-specific data comes from
         * the view's tags.
         */
        private View.OnClickListener mPayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the activity has been collected, the tap is ignored rather than starting a
                // payment.
                if(mActivity.get() == null) return;
                String orderNumber = (String) v.getTag(R.id.tag_id_order_number);
                float amount = (Float) v.getTag(R.id.tag_id_amount);
                boolean isAdvance = (Boolean) v.getTag(R.id.tag_id_is_advance);

                // Advance-mode rows launch the unpublished-order payment flow, and all other rows
                // launch the finished-order flow, with the same order number and amount.
                if(isAdvance){
                    PaymentActivity.LAUNCH_UN_PUBLISH(mActivity.get(), orderNumber, amount);
                }else {
                    PaymentActivity.LAUNCH_FINISHED(mActivity.get(), orderNumber, amount);
                }
            }
        };
    }

    /**
     * Declared as an inner class so it reads the fragment's current list and mode directly.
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
            // The row position doubles as the item id, so ids change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new view and holder are made only when no recycled view is offered; the holder is
            // stored as the view's tag so later reuse skips the inflate and lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_to_be_paid_new_1, null);
                viewHolder = new ViewHolder(convertView, requireActivity());
                convertView.setTag(viewHolder);
            } else{
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Passing mIsAdvance on every bind means a tab switch followed by notifyDataSetChanged
            // rebinds all visible rows with the new mode.
            viewHolder.setValue(getItem(position), mIsAdvance);
            return convertView;
        }

    }

}
