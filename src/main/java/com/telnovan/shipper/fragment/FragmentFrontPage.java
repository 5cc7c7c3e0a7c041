/*
 * Fills the front tab with server data each time it becomes visible. loadData fires three
 * SimpleRequests through AppController, OrderController and MessageController, and each result
 * refreshes its own part: the banner images, the newest-order card or the unread mark. onResume,
 * onHiddenChanged and a RefreshFrontPageEvent all lead to loadData. Taps open another activity,
 * open the stored top order through OrderUtils, or post a ShowOrderListEvent with a list type.
 * mTopOrder is the one piece of state shared between loading and the click handlers.
 */
package com.telnovan.shipper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.message.MessageListActivity;
import com.telnovan.shipper.activity.order.EnquiryPriceActivity;
import com.telnovan.shipper.activity.order.OneKeyOrderActivity;
import com.telnovan.shipper.bean.BannerInfo;
import com.telnovan.shipper.bean.ListOrderDetail;
import com.telnovan.shipper.bean.event.RefreshFrontPageEvent;
import com.telnovan.shipper.bean.event.ShowOrderListEvent;
import com.telnovan.shipper.controller.AppController;
import com.telnovan.shipper.controller.MessageController;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.OrderUtils;
import com.telnovan.shipper.utils.PixelConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * First tab of the main screen: banners, the newest order, order-list shortcuts, the message entry
 * with its unread mark, and the enquiry and one-key order entries.
 */
public class FragmentFrontPage extends BaseFragment {
    @BindView(R.id.layout_banner)
    LinearLayout mLayoutBanner;
    @BindView(R.id.img_message_unread)
    ImageView mIVMessageUnread;
    @BindView(R.id.click_area_top_order)
    View mVTopOrder;
    @BindView(R.id.lbl_top_order_number)
    TextView mTVTopOrderNumber;
    @BindView(R.id.lbl_top_order_city)
    TextView mTVTopOrderCity;
    @BindView(R.id.lbl_top_order_state)
    TextView mTVTopOrderState;

    /**
     * Holds the last top-order result. It stays null until that request returns and is reset to
     * null when the server sends no order; the card click checks it first.
     */
    private ListOrderDetail mTopOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_front_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Runs in init, so the EventBus registration happens once per fragment instance. It is
        // paired with the unregister in onDestroy rather than with the view's lifetime.
        addStatusMargin(mLayoutBanner, 10);
        EventBus.getDefault().register(this);
    }

    /**
     * Loads on each return to this page: back from another screen (and at start) while it is the
     * shown tab, or back to its tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A tab hidden through a fragment transaction still gets onResume when the activity
        // resumes. The check skips loading for a tab that is not shown.
        if (!isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs with show and hide does not call onResume, so loading must also start
        // from here when the tab becomes visible.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // init runs from onCreateView, so an instance destroyed before its first view was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loadData and its view updates are
     * safe whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFrontPageEvent(RefreshFrontPageEvent event) {
        loadData();
    }

    /**
     * Starts three independent requests with no fixed completion order. Each callback touches only
     * its own views. requireActivity throws IllegalStateException if the fragment is not attached
     * when this runs.
     */
    private void loadData() {
        new SimpleRequest<List<BannerInfo>>()
                .request(requireActivity(), AppController.getInstance().getBannerInfoList(), new SimpleRequest.Executor<List<BannerInfo>>() {
                    @Override
                    public void execute(List<BannerInfo> banners) {
                        refreshBanner(banners);
                    }
                });
        new SimpleRequest<ListOrderDetail>()
                .request(requireActivity(), OrderController.getInstance().getTopOneOrderDetail(), new SimpleRequest.Executor<ListOrderDetail>() {
                    @Override
                    public void execute(ListOrderDetail order) {
                        refreshTopOrder(order);
                    }
                });
        new SimpleRequest<Boolean>()
                .request(requireActivity(), MessageController.getInstance().getUnReadMessageCount(), new SimpleRequest.Executor<Boolean>() {
                    @Override
                    public void execute(Boolean hasUnread) {
                        // Boolean.TRUE.equals treats a null result as no unread messages, so the
                        // mark is hidden.
                        mIVMessageUnread.setVisibility(Boolean.TRUE.equals(hasUnread) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void refreshBanner(List<BannerInfo> banners) {
        // Clears the earlier banners first, so repeated loads do not stack images. A null list
        // leaves the area empty.
        mLayoutBanner.removeAllViews();
        if (banners == null) {
            return;
        }
        for (BannerInfo banner : banners) {
            // Entries without an image URL add no view at all.
            if (TextUtils.isEmpty(banner.imgUrl)) {
                continue;
            }
            ImageView imageView = new ImageView(requireActivity());
            // Combined with full width and WRAP_CONTENT height, this makes the height follow the
            // image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Spaces the banners 10 dp apart, for example 30 px at density 3.
            lp.bottomMargin = PixelConverter.dip2px(requireActivity(), 10);
            mLayoutBanner.addView(imageView, lp);
            new Picasso.Builder(requireActivity()).build().load(banner.imgUrl).into(imageView);
        }
    }

    private void refreshTopOrder(ListOrderDetail order) {
        // Stored before the null check, so a null result also clears an older order, and a tap on
        // the card then does nothing.
        mTopOrder = order;
        if (order == null) {
            mVTopOrder.setVisibility(View.GONE);
            return;
        }
        mVTopOrder.setVisibility(View.VISIBLE);
        mTVTopOrderNumber.setText(getString(R.string.order_number_with_colon) + order.orderNumber);
        mTVTopOrderCity.setText(order.originCityName + " → " + order.deliverCityName);
        mTVTopOrderState.setText(getStateText(order));
    }

    /**
     * The pay status wins over the state: payStatus PAY_STATUS_TO_BE_PAID with state
     * STATUS_BIDDING gives the same label as STATUS_UN_PUBLISH, not the bidding label. A canceled
     * order always shows its canceled label.
     */
    private String getStateText(ListOrderDetail order) {
        if (order.payStatus == OrderController.PAY_STATUS_TO_BE_PAID && order.state != OrderController.STATUS_CANCELED) {
            return "待支付";
        }
        // Each remaining state constant maps to one fixed label. STATUS_UN_PUBLISH shares its
        // label with the unpaid case above.
        switch (order.state) {
            case OrderController.STATUS_UN_PUBLISH:
                return "待支付";
            case OrderController.STATUS_BIDDING:
                return "竞价中";
            case OrderController.STATUS_TO_BE_PICKED_UP:
                return "待提车";
            case OrderController.STATUS_IN_TRANSIT:
                return "运输中";
            case OrderController.STATUS_DELIVERED:
                return "已送达";
            case OrderController.STATUS_FINISHED:
                return "已完成";
            case OrderController.STATUS_EVALUATED:
                return "已评价";
            case OrderController.STATUS_BIDDING_OVER_TIME:
                return "竞价超时";
            case OrderController.STATUS_EXCEPTION:
                return "异常";
            case OrderController.STATUS_CANCELED:
                return "已取消";
            default:
                // A state that is not listed shows an empty label rather than failing.
                return "";
        }
    }

    @OnClick(R.id.click_area_top_order)
    public void goToTopOrderDetail() {
        // Taps on the card before the first load returns, or when there is no order, are ignored.
        if (mTopOrder != null) {
            // Passes the pay status, the state and the order number taken from the stored top
            // order.
            OrderUtils.GO_TO_ORDER_DETAIL(requireActivity(), mTopOrder.payStatus, mTopOrder.state, mTopOrder.orderNumber);
        }
    }

    @OnClick(R.id.click_area_message)
    public void goToMessageList() {
        startActivity(new Intent(requireActivity(), MessageListActivity.class));
    }

    @OnClick(R.id.click_area_order_all)
    public void showAllOrder() {
        // The list shortcuts post an event carrying a list type instead of starting a screen, so
        // any registered subscriber can switch to the right order list.
        EventBus.getDefault().post(new ShowOrderListEvent(ShowOrderListEvent.TYPE_ALL));
    }

    @OnClick(R.id.click_area_order_un_paid)
    public void showUnPaidOrder() {
        // Same mechanism as showAllOrder, with the unpaid list type.
        EventBus.getDefault().post(new ShowOrderListEvent(ShowOrderListEvent.TYPE_UN_PAID));
    }

    @OnClick(R.id.click_area_order_bidding)
    public void showBiddingOrder() {
        // Same mechanism as showAllOrder, with the bidding list type.
        EventBus.getDefault().post(new ShowOrderListEvent(ShowOrderListEvent.TYPE_BIDDING));
    }

    @OnClick(R.id.click_area_order_transit)
    public void showTransitOrder() {
        // Same mechanism as showAllOrder, with the in-transit list type.
        EventBus.getDefault().post(new ShowOrderListEvent(ShowOrderListEvent.TYPE_TRANSIT));
    }

    @OnClick(R.id.click_area_enquiry_price)
    public void goToEnquiryPrice() {
        startActivity(new Intent(requireActivity(), EnquiryPriceActivity.class));
    }

    @OnClick(R.id.click_area_one_key_order)
    public void goToOneKeyOrder() {
        startActivity(new Intent(requireActivity(), OneKeyOrderActivity.class));
    }
}
