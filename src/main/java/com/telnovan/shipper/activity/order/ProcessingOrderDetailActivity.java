/*
 * Shows one order while it awaits pickup, is in transit, is finished or is canceled, adding
 * carrier contact, remark, car codes and a collapsible transit timeline to the base order-detail
 * screen. bindData fills the views from the order and ends by calling refreshTransitDetail. That
 * method rebuilds the timeline from mOrderDetail.bTransportInfoVos through createTransitDetailItem
 * and getDescFromLogistic. toggleTransitDetail flips mIsDetailGather and reruns the same rebuild.
 * One action view, mTVCancelOrder, changes its label by order state, and cancelOrder branches on
 * those same states, so the two must be kept in step.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.bean.event.UploadReviewEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.Phone;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProcessingOrderDetailActivity extends BaseCommonOrderDetailActivity {

    @BindView(R.id.lbl_carrier_contact)
    TextView mTVCarrierContact;

    /**
     * Although bound to the add_vehicle_model id, this view is the state-dependent action button:
     * it can cancel, open a review, or start a new order, as chosen in cancelOrder.
     */
    @BindView(R.id.add_vehicle_model)
    TextView mTVCancelOrder;

    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;

    @BindView(R.id.layout_transit_information)
    LinearLayout mLLTransitInfo;

    @BindView(R.id.view_img_gather_detail_transit_information)
    ImageView mIVGatherTransitDetail;

    @BindView(R.id.view_lbl_gather_detail_transit_information)
    TextView mTVGatherTransitDetail;

    @BindView(R.id.lbl_car_code)
    TextView mTVCarCode;

    @BindView(R.id.car_code_button)
    TextView mTVCarCodeButton;

    @BindView(R.id.view_lbl_pick_up_contact)
    TextView mTVPickUpContactView;

    @BindView(R.id.lbl_pick_up_contact)
    TextView mTVPickUpContact;

    @BindView(R.id.view_img_pick_up_contact)
    ImageView mIVPickUpContact;

    /**
     * Copied from the order in bindData and dialed by dialCarrierPhone; it stays null until
     * bindData has run.
     */
    private String mCarrierPhone;
    /**
     * False lists every transit entry; true cuts the list to the first two when there are at least
     * two. It starts false, so the full list shows first.
     */
    private boolean mIsDetailGather = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Hidden at start so the action button appears only if bindData picks a state that shows
        // it.
        mTVCancelOrder.setVisibility(View.GONE);
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        super.bindData(orderDetail);
        mTVCarrierContact.setText(orderDetail.carrierUserName);
        mCarrierPhone = orderDetail.carrierPhone;
        // A null or empty remark shows a fixed placeholder text in gray; any other remark shows in
        // black.
        mTVRemark.setText(
                TextUtils.isEmpty(orderDetail.remark) ? "无备注" : orderDetail.remark
        );

        mTVRemark.setTextColor(
                TextUtils.isEmpty(orderDetail.remark) ? Color.GRAY : Color.BLACK
        );
        // Finished orders get the review label and canceled orders the modify label. Pickup and
        // in-transit orders keep the layout's own text. Any other state leaves the button hidden
        // from init.
        if (mOrderDetail.state == OrderController.STATUS_FINISHED) {
            mTVCancelOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTVCancelOrder.setText(R.string.review_order);
            mTVCancelOrder.setVisibility(View.VISIBLE);
        } else if (mOrderDetail.state == OrderController.STATUS_CANCELED) {
            mTVCancelOrder.setTextColor(getResources().getColor(R.color.colorPrimary));
            mTVCancelOrder.setText(R.string.modify_orders);
            mTVCancelOrder.setVisibility(View.VISIBLE);
        } else if (mOrderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP || mOrderDetail.state == OrderController.STATUS_IN_TRANSIT) {
            mTVCancelOrder.setVisibility(View.VISIBLE);
        }

        // Only in-transit orders show a car code. When deliverCarCode is empty, a string resource
        // is substituted into the format instead.
        if (mOrderDetail.state == OrderController.STATUS_IN_TRANSIT) {
            mTVCarCode.setVisibility(View.VISIBLE);
            mTVCarCode.setText(
                    getString(
                            R.string.deliverd_card_code_replace,
                            TextUtils.isEmpty(orderDetail.deliverCarCode) ?
                                    getString(R.string.display_after_delivery_of_final_payment) :
                                    orderDetail.deliverCarCode
                    )
            );
        }

        // The pickup contact label, its caption and its icon below all follow the same rule:
        // visible only when the order awaits pickup and orderDetail.pickup is true.
        mTVPickUpContact.setVisibility(
                mOrderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP ?
                        (orderDetail.pickup ? View.VISIBLE : View.GONE) :
                        View.GONE
        );

        mTVPickUpContactView.setVisibility(
                mOrderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP?
                        (orderDetail.pickup ? View.VISIBLE : View.GONE):
                        View.GONE
        );

        mIVPickUpContact.setVisibility(
                mOrderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP ?
                        (orderDetail.pickup ? View.VISIBLE : View.GONE) :
                        View.GONE
        );

        // The car code button shows only while the order awaits pickup and pickUpCarCode is
        // non-empty.
        mTVCarCodeButton.setVisibility(
                mOrderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP
                        ? (!TextUtils.isEmpty(orderDetail.pickUpCarCode) ? View.VISIBLE : View.GONE)
                        : View.GONE
        );

        // Runs after the fields above are set, and uses the current mIsDetailGather, so a reload
        // keeps the user's collapsed or expanded choice.
        refreshTransitDetail();
    }

    @Override
    protected boolean isRightOrder(OrderDetail orderDetail) {
        // Returns true only for these four states; every other state, including pay-status-only
        // orders, is rejected.
        return orderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP || orderDetail.state == OrderController.STATUS_IN_TRANSIT || orderDetail.state == OrderController.STATUS_FINISHED || orderDetail.state == OrderController.STATUS_CANCELED;
    }

    @OnClick({R.id.lbl_carrier_contact, R.id.view_img_carrier_contact})
    public void dialCarrierPhone() {
        Phone.DIAL(this, mCarrierPhone);
    }

    @OnClick({R.id.lbl_pick_up_contact, R.id.view_img_pick_up_contact})
    public void dialPickUpPhone() {
        // Reads the phone straight from mOrderDetail at click time rather than from a cached
        // field.
        Phone.DIAL(this, mOrderDetail.ossUserPhone);
    }

    @OnClick(R.id.view_background_gather_detail_transit_information)
    public void toggleTransitDetail() {
        // Example: the first click sets the flag to true, shows the down icon and the
        // expansion_details text, and cuts a five-entry list to two rows; the next click restores
        // all five.
        mIsDetailGather = !mIsDetailGather;
        mIVGatherTransitDetail.setImageResource(
                !mIsDetailGather ?
                        R.drawable.ic_up_extension_number_green :
                        R.drawable.ic_down_extension_number_green
        );
        mTVGatherTransitDetail.setText(
                !mIsDetailGather ? R.string.gather_detail : R.string.expansion_details
        );
        refreshTransitDetail();
    }

    @OnClick (R.id.car_code_button)
    public void goToCarCode() {
        // Shows a fixed toast and navigates nowhere.
        Toast.makeText(this, "此功能暂未开通!敬请期待", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.add_vehicle_model)
    public void cancelOrder() {
        // Pickup and in-transit orders get a confirm dialog. Its positive button dismisses the
        // dialog and then calls executeCancelOrder, and its negative button only dismisses.
        if(mOrderDetail.state == OrderController.STATUS_TO_BE_PICKED_UP || mOrderDetail.state == OrderController.STATUS_IN_TRANSIT) {
            getConfirmDialog("取消订单", "是否确认取消订单?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    executeCancelOrder();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else if(mOrderDetail.state == OrderController.STATUS_FINISHED) {
            // Finished orders open the review screen for mOrderNumber; the UploadReviewEvent
            // handler below later closes this screen.
            OrderReviewActivity.LAUNCH(this, mOrderNumber);
        }else if(mOrderDetail.state == OrderController.STATUS_CANCELED) {
            // Canceled orders open V2PlaceOrderActivity with no extras.
            startActivity(new Intent(this, V2PlaceOrderActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadReviewEvent(UploadReviewEvent event) {
        // Any UploadReviewEvent closes this screen, whatever order it refers to.
        finish();
    }

    private void refreshTransitDetail() {
        // Clears the old rows first so that repeated calls from bindData or the toggle do not
        // stack duplicates.
        mLLTransitInfo.removeAllViews();
        // Example: with five entries, collapsed gives total 2 and expanded gives 5. With one
        // entry, collapsed still gives 1 because the cut needs at least two. An empty list adds no
        // rows.
        for (int i = 0, total = mIsDetailGather && mOrderDetail.bTransportInfoVos.size() >= 2 ? 2 : mOrderDetail.bTransportInfoVos.size(); i < total; i++) {
            OrderDetail.TransportInfoVos vo = mOrderDetail.bTransportInfoVos.get(i);
            // stateTime is split on spaces: for a value "A B", date gets A and time gets B. Only
            // row 0 gets the primary-color title, black description and big dot. Entries whose
            // state equals 30 take their text from the logistics list.
            mLLTransitInfo.addView(
                    createTransitDetailItem(
                            vo.stateTime.split(" ")[0],
                            vo.stateTime.split(" ")[1],
                            i == 0 ,
                            vo.stateTag,
                            i == 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#99989a"),
                            vo.state == 30 ? getDescFromLogistic(vo.logistics) : vo.description,
                            i == 0 ? Color.parseColor("#000000") : Color.parseColor("#99989a")
                    )
            );
        }
    }

    /**
     * Returns a fixed placeholder for a null or empty list. Otherwise it builds one line per
     * entry, so two entries give "[X] t1\n[Y] t2\n", with the trailing newline kept.
     */
    private String getDescFromLogistic(List<OrderDetail.TransportInfoVos.Logistic> logisticList) {
        if (logisticList == null || logisticList.size() == 0) {
            return "暂无运输信息";
        }
        String desc = "";
        for (OrderDetail.TransportInfoVos.Logistic logistic : logisticList) {
            desc += "[" + logistic.address + "] " + logistic.reportTime + "\n";
        }
        return desc;
    }

    private View createTransitDetailItem(String date, String time, boolean isFirst, String title, int titleColor, String desc, int descColor) {

        // Inflated with a null parent, so the item root's layout params are not applied; the row
        // is added to mLLTransitInfo by the caller.
        View transitDetail = getLayoutInflater().inflate(R.layout.item_transportation_info, null);
        ((TextView) transitDetail.findViewById(R.id.date)).setText(date);
        ((TextView) transitDetail.findViewById(R.id.time)).setText(time);
        // The first row shows the big dot and hides the small one, and later rows do the opposite.
        // The big dot is red for canceled orders and green otherwise.
        transitDetail.findViewById(R.id.big_dot).setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) transitDetail.findViewById(R.id.big_dot)).setImageResource(mOrderDetail.state == OrderController.STATUS_CANCELED ? R.drawable.red_dot : R.drawable.green_dot);
        transitDetail.findViewById(R.id.small_dot).setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        ((TextView) transitDetail.findViewById(R.id.title)).setText(title);
        ((TextView) transitDetail.findViewById(R.id.title)).setTextColor(titleColor);
        ((TextView) transitDetail.findViewById(R.id.desc)).setText(desc);
        ((TextView) transitDetail.findViewById(R.id.desc)).setTextColor(descColor);
        return transitDetail;
    }

    /**
     * Passes the order number under the inherited KEY_ORDER_NUMBER key, which the base screen is
     * expected to read.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, ProcessingOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_processing;
    }
}
