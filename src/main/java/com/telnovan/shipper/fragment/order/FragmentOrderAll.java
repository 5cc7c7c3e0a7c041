/*
 * Shows a paged, pull-to-refresh list of every order that matches a search keyword, and draws each
 * row with the section that fits its payment status and order state, using the row holders of the
 * other order fragments. init wires the adapter, the refresh and load-more handlers, an automatic
 * first refresh, a one-second timer and EventBus registration. loadData fetches a page and either
 * replaces or extends the shared list, and mDisposable marks a load in flight. The timer sends a
 * message to a handler that counts down bidding rows on the main thread. Order events clear the
 * list and reload from page one, and a reprice result sends a new price for the order number that
 * a bidding row stored.
 */
package com.telnovan.shipper.fragment.order;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.MainActivity;
import com.telnovan.shipper.activity.order.InputPriceActivity;
import com.telnovan.shipper.bean.CancelOrderEvent;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.BiddingOrderPreDealEvent;
import com.telnovan.shipper.bean.event.OnMainActivityResultEvent;
import com.telnovan.shipper.bean.event.PaymentPaidEvent;
import com.telnovan.shipper.bean.event.PlaceOrderEvent;
import com.telnovan.shipper.bean.event.PickUpCarEvent;
import com.telnovan.shipper.bean.event.SearchOrderEvent;
import com.telnovan.shipper.bean.event.UploadReviewEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.fragment.BaseFragment;
import com.telnovan.shipper.utils.DialogUtil;
import com.telnovan.shipper.utils.OrderUtils;
import com.telnovan.shipper.view.ptr.LoadMoreContainer;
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

/**
 * The three view fields below are set by FragmentOrderAll_ViewBinding and set back to null by its
 * unbind.
 */
public class FragmentOrderAll extends BaseFragment {

    @BindView(R.id.ptr)
    public PtrClassicFrameLayout mPtr;

    @BindView(R.id.load_more)
    public LoadMoreListViewContainer mLoadMore;

    @BindView(R.id.list)
    public ListView mListView;

    /**
     * Reads mListOrderDetailList through the field on every call, so it follows the list when a
     * refresh replaces that reference.
     */
    private OrderAdapter mOrderAdapter;
    /**
     * The 1-based number of the last page loaded. A refresh resets it to 1, and a load-more
     * requests mCurrentIndex + 1 and increments it only on success.
     */
    private int mCurrentIndex = 1;
    /**
     * Shared by the adapter, the click listener and the countdown handler, all on the main thread.
     * A successful refresh replaces it with the list the server returned.
     */
    private List<ListOrderDetail> mListOrderDetailList = new ArrayList<>();
    /**
     * Non-null while a page load is in flight. Both loadData callbacks set it back to null, and
     * the countdown handler uses it as a busy flag.
     */
    private Disposable mDisposable;
    /**
     * Runs on its own thread and only sends messages, so the list is never touched off the main
     * thread.
     */
    private Timer mTimer;

    // Ticks the bidding countdown each second; skipped while a load is running
    private Handler mRefreshBiddingInfoHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // While a page is loading no tick is applied, so those seconds are not subtracted from
            // any row.
            if (mDisposable == null) {
                for (ListOrderDetail detail :
                        mListOrderDetailList) {
                    if (detail.state == OrderController.STATUS_BIDDING) {
                        // For example, a row with countDown 2 reads 1 after one tick. On the next
                        // tick it reaches 0, turns to STATUS_BIDDING_OVER_TIME and stops counting,
                        // because only STATUS_BIDDING rows tick.
                        detail.countDown = detail.countDown - 1;

                        if (detail.countDown <= 0) {
                            detail.state = OrderController.STATUS_BIDDING_OVER_TIME;
                            detail.countDown = 0;
                        }
                    }
                }
                // Redraws on every applied tick, even when no row changed, so the shown countdowns
                // stay current.
                mOrderAdapter.notifyDataSetChanged();
            }
            // Returning false lets Handler.handleMessage run after this callback.
            return false;
        }
    }).get());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_all;
    }

    /**
     * Sent with every page request. It starts empty and is replaced only by a search event.
     */
    private String mKeyWord = "";

    @Override
    public void init(Bundle saveBundle) {
        mOrderAdapter = new OrderAdapter();
        mListView.setAdapter(mOrderAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final ListOrderDetail item = mListOrderDetailList.get(position);
                // Opens the order's detail screen, chosen from its pay status and state, for this
                // order number.
                OrderUtils.GO_TO_ORDER_DETAIL(requireActivity(), item.payStatus, item.state, item.orderNumber);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        mLoadMore.useDefaultFooter();
        mLoadMore.setAutoLoadMore(false);
        // The footer starts out showing nothing more to load, with the same (page empty, page
        // full) flags that loadData passes later.
        mLoadMore.loadMoreFinish(true, false);
        mLoadMore.setShowLoadingForFirstPage(false);
        // Load-more always asks for the page after mCurrentIndex.
        mLoadMore.setLoadMoreHandler((LoadMoreContainer loadMoreContainer) -> loadData(false));

        // Posted, so the first refresh starts on a later pass of the UI thread, after init has
        // returned.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });

        mTimer = new Timer();
        // No delay and a 1000 ms period, so the first countdown message is sent at once.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshBiddingInfoHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        // Registered last, because every event handler uses mOrderAdapter, which must already
        // exist.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        // Stops new countdown messages. Unregistering and disposing below keep late events and
        // results from reaching callbacks that call requireActivity on a detached fragment.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mRepriceDisposable != null) {
            // Disposing also dismisses the reprice loading dialog through doOnDispose.
            mRepriceDisposable.dispose();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent event) {
        // Stored before loadData, so the first-page request already carries the new keyword.
        mKeyWord = event.keyWord;
        // Clearing first shows an empty list while reloading. loadData(true) supersedes any load
        // still in flight.
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent event) {
        // The same clear-and-reload as a search, keeping the current keyword. The events below do
        // the same.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaceOrderEvent(PlaceOrderEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBiddingOrderPreDealEvent(BiddingOrderPreDealEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadReviewEvent(UploadReviewEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickUpCarEvent(PickUpCarEvent event) {
        mListOrderDetailList.clear();
        mOrderAdapter.notifyDataSetChanged();
        loadData(true);
    }

    /**
     * Set by a bidding row's callback and read when the price result comes back; both outcomes
     * clear it, and so does a price input left without a price.
     */
    private String mOrderNumber;
    /**
     * The reprice request in flight; disposing it also dismisses its loading dialog.
     */
    private Disposable mRepriceDisposable;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainActivityResultEvent(OnMainActivityResultEvent event) {
        // Only reprice results forwarded from MainActivity are handled here.
        if (event.requestCode == MainActivity.REQUEST_CODE_RE_PRICE && event.resultCode == Activity.RESULT_OK) {
            // Nothing is sent unless a bidding row in this list stored an order number before the
            // price screen opened.
            if (!TextUtils.isEmpty(mOrderNumber)) {
                float price = InputPriceActivity.PARSE_DATA(event.data);
                // The dialog stays up until either callback runs or the request is disposed.
                final Dialog dialog = DialogUtil.getLoadingDialog(requireActivity(), "重新出价", "正在重新出价");
                dialog.show();
                mRepriceDisposable = OrderController.getInstance()
                        .repriceOrder(mOrderNumber, price)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(dialog::dismiss)
                        .subscribe(new Consumer<ControllerMessage>() {
                            @Override
                            public void accept(ControllerMessage controllerMessage) throws Exception {
                                 dialog.dismiss();
                                 // Cleared on both outcomes, so a later price result cannot
                                 // reprice this order again.
                                 mOrderNumber = null;
                                 if (controllerMessage.isSuccess()) {
                                     // This fragment also subscribes to this event, so a
                                     // successful reprice clears and reloads its own list.
                                     EventBus.getDefault().post(new BiddingOrderPreDealEvent());
                                     Toast.makeText(requireActivity(), "重新出价成功!", Toast.LENGTH_LONG).show();
                                 } else {
                                     // Shows the server's message when there is one, and the
                                     // network hint otherwise.
                                     Toast.makeText(requireActivity(), TextUtils.isEmpty(controllerMessage.getMessage()) ? "重新出价失败!请检查网络状态" : controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                                 }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dialog.dismiss();
                                mOrderNumber = null;
                                Toast.makeText(requireActivity(), "重新出价失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        } else if (event.requestCode == MainActivity.REQUEST_CODE_RE_PRICE) {
            // Left without a price, so a later price, e.g. one given from the bidding tab, must
            // not reprice this order.
            mOrderNumber = null;
        }
    }

    private void loadData(final boolean refresh) {
        // A load-more is not started while a refresh runs: disposing the refresh would leave its
        // header spinning and extend the old list. The refresh resets the footer when it ends.
        if (!refresh && mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        // Only the newest request may apply its result, so a refresh supersedes a pending
        // load-more or refresh.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        // Requests page 1 on a refresh and mCurrentIndex + 1 otherwise. For example, after two
        // successful load-mores mCurrentIndex is 3, so the next load-more asks for page 4.
        mDisposable = OrderController.getInstance()
                .searchAllOrder(mKeyWord, refresh ? 1 : mCurrentIndex + 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<ListOrderDetail>>>() {
                    @Override
                    public void accept(ControllerMessage<List<ListOrderDetail>> message) throws Exception {
                        if (message.isSuccess()) {

                            if (refresh) {
                                // Later load-mores append to this returned list object.
                                mListOrderDetailList = message.getObject();
                            } else {
                                mListOrderDetailList.addAll(message.getObject());
                            }

                            mOrderAdapter.notifyDataSetChanged();

                            if (refresh) {
                                mPtr.refreshComplete();
                                // Reset only on success, so after a failed refresh the page count
                                // still matches the list on screen.
                                mCurrentIndex = 1;
                                if (mListOrderDetailList.size() > 0) {
                                    // Jumps back to the top when the new first page has rows.
                                    mListView.setSelection(0);
                                }
                            } else {
                                mCurrentIndex++;
                            }

                            // A full page switches auto load-more on, while a shorter page leaves
                            // the current setting unchanged.
                            if (message.getObject().size() == OrderController.DEFAULT_PAGE_SIZE) {
                                mLoadMore.setAutoLoadMore(true);
                            }

                            // Flags are (page empty, page full). An empty page gives (true,
                            // false), a full page gives (false, true) and a partial page gives
                            // (false, false).
                            mLoadMore.loadMoreFinish(message.getObject().isEmpty(), message.getObject().size() == OrderController.DEFAULT_PAGE_SIZE);
                        } else {
                            // A failed refresh puts the footer back in the state init set up.
                            if (refresh) {
                                mPtr.refreshComplete();
                                mLoadMore.setAutoLoadMore(false);
                                mLoadMore.loadMoreFinish(true, false);
                                mLoadMore.setShowLoadingForFirstPage(false);
                            } else {
                                // A failed load-more still offers more, and since mCurrentIndex
                                // did not change, a retry asks for the same page.
                                mLoadMore.loadMoreFinish(false, true);
                            }
                            Toast.makeText(requireActivity(), TextUtils.isEmpty(message.getMessage()) ? "获取订单信息失败!" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Marks that no load is in flight, which lets the countdown resume and
                        // load-more start again.
                        mDisposable = null;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(requireActivity(), "获取订单信息失败!", Toast.LENGTH_LONG).show();
                        // Treats refreshes and load-mores the same way as the failure branch of
                        // the success callback.
                        if (refresh) {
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

    /**
     * Binds each row by first hiding all five status sections and then showing the one that fits
     * the order.
     */
    private class OrderAdapter extends BaseAdapter {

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
            // Uses the position as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_list_order_all, null);
                holder = new ViewHolder();
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ListOrderDetail item = getItem(position);

            // All sections are hidden first, because a recycled view may still show a section from
            // an earlier order.
            view.findViewById(R.id.wait_to_pay).setVisibility(View.GONE);
            view.findViewById(R.id.bidding).setVisibility(View.GONE);
            view.findViewById(R.id.to_be_delivered).setVisibility(View.GONE);
            view.findViewById(R.id.finished).setVisibility(View.GONE);
            view.findViewById(R.id.canceled).setVisibility(View.GONE);

            // An unpaid order that is not canceled shows the to-be-paid section with flag false,
            // whatever its state. An unpublished order uses the same section with flag true.
            if (item.payStatus == OrderController.PAY_STATUS_TO_BE_PAID && item.state != OrderController.STATUS_CANCELED) {
                view.findViewById(R.id.wait_to_pay).setVisibility(View.VISIBLE);
                // A new section holder is built on every bind, so the row holder keeps only the
                // latest one of each kind.
                holder.tobePaidViewHolder = new FragmentOrderToBePaid.ViewHolder(view.findViewById(R.id.wait_to_pay), requireActivity());
                holder.tobePaidViewHolder.setValue(item, false);
            } else {
                // A state with no case here leaves every section hidden, so the row shows none of
                // them.
                switch (item.state) {
                    case OrderController.STATUS_UN_PUBLISH:
                        view.findViewById(R.id.wait_to_pay).setVisibility(View.VISIBLE);
                        holder.tobePaidViewHolder = new FragmentOrderToBePaid.ViewHolder(view.findViewById(R.id.wait_to_pay), requireActivity());
                        holder.tobePaidViewHolder.setValue(item, true);
                        break;
                    case OrderController.STATUS_BIDDING:
                    case OrderController.STATUS_BIDDING_OVER_TIME:
                        view.findViewById(R.id.bidding).setVisibility(View.VISIBLE);
                        // The callback stores the tapped row's order number in mOrderNumber, which
                        // OnMainActivityResultEvent reads when the price comes back.
                        holder.biddingHolder = new FragmentOrderBidding.ViewHolder(view.findViewById(R.id.bidding), requireActivity(), new FragmentOrderBidding.ISetOrderNumber() {
                            @Override
                            public void setOrderNumber(String orderNumber) {
                                mOrderNumber = orderNumber;
                            }
                        });
                        // The flag is true only while bidding is still open.
                        holder.biddingHolder.setValue(item, item.state == OrderController.STATUS_BIDDING);
                        break;
                    case OrderController.STATUS_TO_BE_PICKED_UP:
                    case OrderController.STATUS_IN_TRANSIT:
                    case OrderController.STATUS_DELIVERED:
                        view.findViewById(R.id.to_be_delivered).setVisibility(View.VISIBLE);
                        holder.transitViewHolder = new FragmentOrderInTransportation.TranSitViewHolder(view.findViewById(R.id.to_be_delivered), requireActivity());
                        // The flag is true only for orders waiting to be picked up.
                        holder.transitViewHolder.setValue(item, item.state == OrderController.STATUS_TO_BE_PICKED_UP);
                        break;
                    case OrderController.STATUS_FINISHED:
                    case OrderController.STATUS_EVALUATED:
                        view.findViewById(R.id.finished).setVisibility(View.VISIBLE);
                        holder.finishedHolder = new FragmentOrderDelivered.ViewHolder(view.findViewById(R.id.finished), requireActivity());
                        // The flag is true for finished orders that have not been evaluated yet.
                        holder.finishedHolder.setValue(item, item.state == OrderController.STATUS_FINISHED, getResources());
                        break;
                    case OrderController.STATUS_CANCELED:
                        view.findViewById(R.id.canceled).setVisibility(View.VISIBLE);
                        holder.cancelHolder = new FragmentOrderCancelled.ViewHolder(view.findViewById(R.id.canceled), requireActivity());
                        holder.cancelHolder.setValue(item);
                        break;
                }
            }

            return view;
        }

        /**
         * One per row view, kept in its tag, and it holds the section holder from the latest bind
         * of each kind.
         */
        class ViewHolder {
            FragmentOrderToBePaid.ViewHolder tobePaidViewHolder;
            FragmentOrderBidding.ViewHolder biddingHolder;
            FragmentOrderInTransportation.TranSitViewHolder transitViewHolder;
            FragmentOrderDelivered.ViewHolder finishedHolder;
            FragmentOrderCancelled.ViewHolder cancelHolder;
        }
    }
}
