/*
 * Shows orders in a pull-to-refresh, paged list with two tabs, waiting for pick-up and in transit,
 * each backed by its own OrderController query. init wires up the adapter, row clicks, the refresh
 * and load-more handlers and EventBus, then posts an automatic refresh. Every later tab change,
 * search keyword or order event clears the list and calls loadData(true). loadData keeps one
 * request at a time in mDisposable and, on the main thread, either replaces the list or appends a
 * page, then updates mCurrentIndex and the footer. TransitAdapter and TranSitViewHolder draw rows
 * from the shared list, styled by the current tab.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.order.ReceiveQRCodeActivity;
import com.telnovan.shipper.activity.order.V2ToBeDeliveredOrderDetailActivity;
import com.telnovan.shipper.activity.order.V2ToBePickUpOrderDetailActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.BiddingOrderPreDealEvent;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.bean.event.PickUpCarEvent;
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

/**
 * Order list with two tabs. mIsToBePickedUp true shows orders waiting for pick-up, and false
 * shows the transit list. Both tabs share one adapter and one backing list.
 */
public class FragmentOrderInTransportation extends BaseFragment {

    @BindView(R.id.to_be_picked_up)
    TextView mTVToBePickedUp;
    @BindView(R.id.to_be_delivered)
    TextView mTVToBeDelivered;
    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;
    @BindView(R.id.list)
    public ListView mListView;

    private TransitAdapter mTransitAdapter;

    /**
     * Selects the active tab and which server query loadData sends. Each row also receives it as
     * isToBePickedUp.
     */
    private boolean mIsToBePickedUp = true;

    /**
     * Last page loaded successfully: it is 1 after each refresh and rises by one on each
     * successful load-more, so load-more always asks for the page after it.
     */
    private int mCurrentIndex = 1;

    /**
     * A successful refresh replaces this reference with the response list, which works because the
     * adapter and click listener read the field on each call rather than keeping their own copy.
     */
    private List<ListOrderDetail> mListOrderDetailList = new ArrayList<>();

    /**
     * Holds the in-flight request so that the next refresh can cancel it first.
     */
    private Disposable mDisposable;
    /**
     * Sent with the queries of both tabs, and set by search events.
     */
    private String mKeyWord = "";

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshTabs();
    }

    @Override
    public void init(Bundle bundle) {
        mTransitAdapter = new TransitAdapter();
        mListView.setAdapter(mTransitAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the shared list directly. Only the pick-up and in-transit
                // states open a detail screen, and a row in any other state does nothing.
                if (mListOrderDetailList.get(i).state == OrderController.STATUS_TO_BE_PICKED_UP) {
                    V2ToBePickUpOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(i).orderNumber);
                } else if (mListOrderDetailList.get(i).state == OrderController.STATUS_IN_TRANSIT) {
                    V2ToBeDeliveredOrderDetailActivity.LAUNCH(requireActivity(), mListOrderDetailList.get(i).orderNumber);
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
                // A pull is allowed only when the list cannot scroll further up, so dragging in
                // the middle of the list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        mLoadMore.useDefaultFooter();
        // The footer starts with auto load-more off, in the same finished state that the
        // failed-refresh path sets. A full first page turns auto load-more on.
        mLoadMore.setAutoLoadMore(false);
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);

        // Load-more goes through loadData(false), which returns at once while another request is
        // still running.
        mLoadMore.setLoadMoreHandler((frame) -> loadData(false));

        // Posting runs autoRefresh after init returns. autoRefresh reaches onRefreshBegin above,
        // which calls loadData(true) for page 1.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });

        // The event handlers below use mTransitAdapter, which is created above.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The check skips unregistering when init never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Disposing the request stops its callbacks from touching the views of a destroyed
        // fragment.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.to_be_picked_up)
    public void changeToToBePickedUp() {
        // Acts only on an actual tab change. It restyles the tabs, empties the list so the old
        // tab's rows disappear, ends any running refresh animation, then starts a new one and
        // loads page 1 of the pick-up query.
        if (!mIsToBePickedUp) {
            mIsToBePickedUp = true;
            refreshTabs();
            mListOrderDetailList.clear();
            mTransitAdapter.notifyDataSetChanged();
            if (mPtr.isRefreshing()) {
                mPtr.refreshComplete();
            }
            mPtr.autoRefresh();
            loadData(true);
        }
    }

    @OnClick(R.id.to_be_delivered)
    public void changeToToBeDelivered() {
        // Follows the same steps as changeToToBePickedUp for the transit tab, and also sets the
        // adapter on the list again.
        if (mIsToBePickedUp) {
            mIsToBePickedUp = false;
            refreshTabs();
            mListView.setAdapter(mTransitAdapter);
            mListOrderDetailList.clear();
            mTransitAdapter.notifyDataSetChanged();
            if (mPtr.isRefreshing()) {
                mPtr.refreshComplete();
            }
            mPtr.autoRefresh();
            loadData(true);
        }
    }

    /**
     * The new keyword takes effect on the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent searchOrderEvent) {
        // The keyword stays in effect after this reload, so later refreshes, load-more pages and
        // tab switches keep filtering by it.
        mKeyWord = searchOrderEvent.keyWord;
        mListOrderDetailList.clear();
        mTransitAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBiddingOrderPreDealEvent(BiddingOrderPreDealEvent biddingOrderPreDealEvent) {
        // The bidding, payment and pick-up events all cause the same reload of page 1 for the
        // current tab and keyword. The handlers never read the events' fields.
        mListOrderDetailList.clear();
        mTransitAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent paymentPaidEvent) {
        mListOrderDetailList.clear();
        mTransitAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickUpCarEvent(PickUpCarEvent pickUpCarEvent) {
        mListOrderDetailList.clear();
        mTransitAdapter.notifyDataSetChanged();
        loadData(true);
    }

    private void refreshTabs() {
        // The active tab gets white text on the main-color background, and the other tab gets the
        // fixed inactive color on white.
        mTVToBePickedUp.setTextColor(mIsToBePickedUp ? Color.WHITE : Color.parseColor("#838383"));
        mTVToBeDelivered.setTextColor(!mIsToBePickedUp ? Color.WHITE : Color.parseColor("#838383"));

        mTVToBePickedUp.setBackgroundResource(mIsToBePickedUp ? R.drawable.corner_radius_main_color : R.drawable.corner_radius_white_3dp);
        mTVToBeDelivered.setBackgroundResource(mIsToBePickedUp ? R.drawable.corner_radius_white_3dp : R.drawable.corner_radius_main_color);
    }

    /**
     * Rows read mIsToBePickedUp at bind time, so after a tab switch a notify restyles every
     * visible row.
     */
    public class TransitAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the outer field on each call, so the count follows a list that a refresh has
            // replaced.
            return mListOrderDetailList.size();
        }

        @Override
        public ListOrderDetail getItem(int i) {
            return mListOrderDetailList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not tied to particular orders.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            TranSitViewHolder Viewholder;
            // A new row is inflated and given a holder stored in its tag. A recycled row reuses
            // its holder, and setValue then overwrites every field.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_to_be_delivered_new_1, null);
                Viewholder = new TranSitViewHolder(convertView, requireActivity());
                convertView.setTag(Viewholder);
            } else {
                Viewholder = (TranSitViewHolder) convertView.getTag();
            }

            Viewholder.setValue(getItem(i), mIsToBePickedUp);

            return convertView;
        }
    }

    public static class TranSitViewHolder {
        @BindView(R.id.lbl_car_info)
        TextView carInfo;
        @BindView(R.id.lbl_pick_up_way)
        TextView pickUpWayCarCode;
        @BindView(R.id.start_city)
        TextView startCity;
        @BindView(R.id.start_region)
        TextView startRegion;
        @BindView(R.id.end_city)
        TextView endCity;
        @BindView(R.id.end_region)
        TextView endRegion;
        @BindView(R.id.view_lbl_pick_up_way)
        TextView lblPickupCarCode;
        @BindView(R.id.lbl_order_date)
        TextView orderDate;
        @BindView(R.id.view_lbl_expected_pick_up_time)
        TextView lblPickupDate;
        @BindView(R.id.lbl_expected_pick_up_time)
        TextView pickUpDeliveryDate;
        @BindView(R.id.click_area)
        View buttonBackground;
        @BindView(R.id.view_img_button_icon)
        ImageView buttonImage;
        @BindView(R.id.view_lbl_button)
        TextView buttonLabel;
        private WeakReference<Activity> mActivity;

        public TranSitViewHolder(View view, Activity activity) {
            // Fills the annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);

            // Held weakly, so a holder kept by a row view does not keep the activity reachable.
            // mClick returns early once the activity is gone.
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Every field is set on every call, because a recycled view still shows the previous row's
         * values. isToBePickedUp true gives the pick-up style.
         */
        public void setValue(ListOrderDetail orderDetail, boolean isToBePickedUp) {
            buttonBackground.setBackgroundResource(isToBePickedUp ? R.drawable.corner_radius_35dp_orange : R.drawable.corner_radius_35dp_dark_blue);
            buttonImage.setImageResource(isToBePickedUp ? R.drawable.ic_new_car_with_circle_white : R.drawable.ic_new_hand_white);
            // The button label and the date caption depend on the tab, while the pick-up-way
            // caption is the same for both tabs.
            buttonLabel.setText(isToBePickedUp ? "提车确认" : "交付确认");
            lblPickupCarCode.setText("提车方式：");
            lblPickupDate.setText(isToBePickedUp ? "期望提车时间：" : "预计交车时间：");

            startCity.setText(orderDetail.originProvinceName);
            startRegion.setText(orderDetail.originCityName);
            endCity.setText(orderDetail.deliverProvinceName);
            endRegion.setText(orderDetail.deliverCityName);
            carInfo.setText(orderDetail.getVehicleInfoDetail());

            orderDate.setText(orderDetail.placeTime);
            // Pick-up rows join pickupDate and pickupTimes with a space, while transit rows show
            // deliverDate alone.
            pickUpDeliveryDate.setText(isToBePickedUp ? orderDetail.pickupDate + " " + orderDetail.pickupTimes : orderDetail.deliverDate);
            // The boolean pickup selects one of two fixed labels.
            pickUpWayCarCode.setText(orderDetail.pickup ? "平台上门提车" : "货主送车上门");
            // The order number and tab flag are stored as tags on the clickable view, so the
            // shared mClick reads the values of whichever order the recycled row now shows.
            buttonBackground.setTag(R.id.tag_id_order_number, orderDetail.orderNumber);
            buttonBackground.setTag(R.id.tag_id_is_advance, isToBePickedUp);
            buttonBackground.setOnClickListener(mClick);
        }

        private View.OnClickListener mClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity.get() == null) {
                    return;
                }

                String orderNumber = (String) view.getTag(R.id.tag_id_order_number);
                // Unboxes the Boolean that setValue stored. Only transit rows act, opening
                // ReceiveQRCodeActivity for the order; pick-up rows do nothing here.
                boolean isToBePickedUp = (boolean) view.getTag(R.id.tag_id_is_advance);
                if (!isToBePickedUp) {
                    ReceiveQRCodeActivity.LAUNCH(mActivity.get(), orderNumber);
                }
            }
        };
    }

    /**
     * Starts one request for the current tab and keyword. A refresh asks for page 1, and a
     * load-more asks for the next page.
     */
    private void loadData(boolean isRefresh) {
        // A load-more is not started while a refresh runs: disposing the refresh would leave its
        // header spinning and extend the old list. The refresh resets the footer when it ends.
        if (!isRefresh && mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        // Reaching this line with a live request means a refresh. It cancels the earlier refresh
        // or load-more, so a stale response cannot overwrite the new list.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Refresh asks for page 1 of either query; load-more asks for mCurrentIndex + 1.
        mDisposable = (mIsToBePickedUp ? OrderController.getInstance().searchToBePickUpOrder(mKeyWord, isRefresh ? 1 : mCurrentIndex + 1) :
                OrderController.getInstance().searchTransitOrder(mKeyWord, isRefresh ? 1 : mCurrentIndex + 1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<ListOrderDetail>>>() {
                               @Override
                               public void accept(ControllerMessage<List<ListOrderDetail>> listControllerMessage) throws Exception {
                                   // Runs on the main thread through observeOn, because it updates
                                   // views. A false success flag is a failure reported in the
                                   // message, separate from the Throwable path below.
                                   if (listControllerMessage.isSuccess()) {
                                       if (isRefresh) {
                                           // Keeps the response list itself, so later clear() and
                                           // addAll() calls change that list.
                                           mListOrderDetailList = listControllerMessage.getObject();
                                       } else {
                                           mListOrderDetailList.addAll(listControllerMessage.getObject());
                                       }

                                       mTransitAdapter.notifyDataSetChanged();

                                       if (isRefresh) {
                                           mPtr.refreshComplete();
                                           // Example: a refresh sets the index to 1. A successful
                                           // load-more then requests page 2 and raises the index
                                           // to 2. A failed one leaves it at 1, so the retry asks
                                           // for page 2 again.
                                           mCurrentIndex = 1;
                                           if (mListOrderDetailList.size() > 0) {
                                               // Scrolls back to the top after a refresh, but only
                                               // when there is a row to select.
                                               mListView.setSelection(0);
                                           }
                                       } else {
                                           mCurrentIndex++;
                                       }

                                       // A full page of 10 means more pages may follow
                                       if (listControllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE) {
                                           mLoadMore.setAutoLoadMore(true);
                                       }

                                       // The first argument is true only for an empty page and the
                                       // second only for a full page. A short, non-empty page
                                       // gives false for both.
                                       mLoadMore.loadMoreFinish(listControllerMessage.getObject().isEmpty(), listControllerMessage.getObject().size() == OrderController.DEFAULT_PAGE_SIZE);
                                   } else {
                                       if (isRefresh) {
                                           // A failed refresh puts the footer back into its state
                                           // from init and leaves the list as it was.
                                           mPtr.refreshComplete();
                                           mLoadMore.setAutoLoadMore(false);
                                           mLoadMore.loadMoreFinish(true, false);
                                           mLoadMore.setShowLoadingForFirstPage(false);
                                       } else {
                                           // A failed load-more leaves mCurrentIndex unchanged and
                                           // passes true as the second argument.
                                           mLoadMore.loadMoreFinish(false, true);
                                       }
                                       // Falls back to a fixed text when the message carries none.
                                       Toast.makeText(requireActivity(), TextUtils.isEmpty(listControllerMessage.getMessage()) ? "获取订单信息失败!" : listControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // An error thrown by the request shows the fixed text, then takes
                                // the same footer steps as a failed message.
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_in_transprotation_1;
    }
}
