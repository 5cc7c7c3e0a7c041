/*
 * Order-detail base screen for layouts that show sender and receiver, vehicles, order and pick-up
 * dates, an optional price breakdown and an optional delivery trace. bindData first lets the
 * parent bind, then fills these views and rebuilds the vehicle list; the trace list is redrawn
 * from mOrderDetail whenever its container exists in the layout. Two taps change what is shown:
 * the detail toggle flips the detail group and recomputes the price rows, and the trace toggle
 * switches between the latest entry and the full history. Many views are nullable and their
 * handlers are marked @Optional, so layouts without them still bind.
 */
package com.telnovan.shipper.activity.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;
import com.telnovan.shipper.utils.PixelConverter;

import java.util.List;

public abstract class BaseCommonOrderDetailV3Activity extends BaseOrderDetailActivity {

    @BindView(R.id.img_trace_info_arrow)
    @Nullable
    ImageView mIVTraceInfoArrow;
    @BindView(R.id.root_car_info)
    LinearLayout mLLCarInfo;
    @BindView(R.id.root_trace_info)
    @Nullable
    LinearLayout mLLTraceInfo;
    @BindView(R.id.sender_name)
    public TextView mTVSenderName;
    @BindView(R.id.sender_address)
    public TextView mTVSenderAddress;
    @BindView(R.id.order_date)
    TextView mTVOrderDate;
    @BindView(R.id.pick_up_date)
    TextView mTVPickUpDate;
    @BindView(R.id.pick_up_way)
    TextView mTVPickUpWay;
    @BindView(R.id.lbl_your_expected_price)
    @Nullable
    TextView mTVExpectedPrice;
    @BindView(R.id.lbl_your_expected_price_average)
    @Nullable
    TextView mTVExpectedPriceAverage;
    @BindView(R.id.lbl_your_pick_up_fee)
    @Nullable
    TextView mTVYourPickUpFee;
    @BindView(R.id.lbl_your_pick_up_fee_average)
    @Nullable
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.receiver_name)
    public TextView mTVReceiverName;
    @BindView(R.id.receive_address)
    public TextView mTVReceiverAddress;
    @BindView(R.id.bottom)
    @Nullable
    View mVBottom;
    @BindView(R.id.group_detail_content_expected_price)
    @Nullable
    Group mGroupDetailExpectPrice;
    @BindView(R.id.group_detail_content_pick_up_fee)
    @Nullable
    Group mGroupDetailPickUpFee;
    @BindView(R.id.group_detail_content)
    @Nullable
    Group mGroupDetail;

    /**
     * Whether the trace list shows every entry (true) or only the first (false); starts collapsed
     * and flips on each tap of the trace container.
     */
    private boolean mShowTraceInfoDetail = false;

    @Override
    protected void bindData(OrderDetail detail) {
        // The parent binds first; the methods below read mOrderDetail rather than the detail
        // argument.
        super.bindData(detail);

        this.mTVSenderName.setText(TextUtils.isEmpty(detail.originUserName) ? "待平台人员补充" : detail.originUserName);
        this.mTVSenderName.setTextColor(TextUtils.isEmpty(detail.originUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        // Unlike the name, the address line joins city, region and street with spaces into one
        // view.
        this.mTVSenderAddress.setText(detail.originCityName + " " + detail.originRegionName + " " + detail.originAddress);

        this.mTVReceiverName.setText(!TextUtils.isEmpty(detail.deliverUserName) ? detail.deliverUserName : "待平台人员补充");
        this.mTVReceiverName.setTextColor(TextUtils.isEmpty(detail.deliverUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        this.mTVReceiverAddress.setText(detail.deliverCityName + " " + detail.deliverRegionName + " " + detail.deliverAddress);

        addVehicleInfo(detail);

        mTVOrderDate.setText(detail.placeTime);
        mTVPickUpDate.setText(detail.pickupDate + " " + detail.pickupTimes);
        // The pickup flag picks one of two fixed labels for who brings the vehicle.
        mTVPickUpWay.setText(detail.pickup ? "平台上门提车" : "货主送车上门");

        if (mVBottom != null) mVBottom.setVisibility(View.VISIBLE);
        // The trace list is built only when the layout has a trace container.
        if (mLLTraceInfo != null) refreshTraceInfo();
    }

    @OnClick(R.id.view_lbl_contact_us)
    public void contactUs() {
        // Opens the dialer for a fixed number through Phone.DIAL.
        Phone.DIAL(this, "000-00000000");
    }

    @Optional
    @OnClick({R.id.btn_detail, R.id.view_detail_background_dark})
    public void toggleDetail() {
        // Flips the detail group before recomputing, because refreshDetailContent shows the price
        // groups only while this group is visible.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        refreshDetailContent();
    }

    @Optional
    @OnClick(R.id.root_trace_info)
    public void toggleTraceInfo() {
        mShowTraceInfoDetail = !mShowTraceInfoDetail;
        refreshTraceInfo();
    }

    protected void doCancelOrder() {
        getConfirmDialog(
                "取消订单",
                "是否确认取消订单?",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        executeCancelOrder();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }
        ).show();
    }

    /**
     * Rebuilds the trace list: every parsed entry when expanded, otherwise entry 0 only (none when
     * the list is empty).
     */
    private void refreshTraceInfo() {
        mLLTraceInfo.removeAllViews();
        // The bound is the full list size when expanded, otherwise at most one, so an empty list
        // draws nothing.
        for (int i = 0; i < (mShowTraceInfoDetail ? mOrderDetail.getParsedTransportInfo().size() : Math.min(1, mOrderDetail.getParsedTransportInfo().size())); i++) {
            OrderDetail.TransportInfoVos tif = mOrderDetail.getParsedTransportInfo().get(i);
            // stateTime must contain a space; the part before it becomes the date and the part
            // after it the time, and a value without a space fails on index 1.
            mLLTraceInfo.addView(createTransitDetailItem(
                    tif.stateTime.split(" ")[0],
                    tif.stateTime.split(" ")[1],
                    i == 0,
                    tif.stateTag,
                    tif.description));
        }
        // The arrow turns 180 degrees while expanded and points back when collapsed.
        mIVTraceInfoArrow.setRotation(mShowTraceInfoDetail ? 180 : 0);
    }

    private View createTransitDetailItem(String date, String time, boolean isFirst, String title, String desc) {
        View v = getLayoutInflater().inflate(R.layout.item_transportation_info_v2, null);
        ((TextView) v.findViewById(R.id.date)).setText(date);
        ((TextView) v.findViewById(R.id.time)).setText(time);
        // Only the first entry gets the big dot, red when the order state is STATUS_CANCELED and
        // green otherwise; later entries show the small dot.
        v.findViewById(R.id.big_dot).setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) v.findViewById(R.id.big_dot)).setImageResource(mOrderDetail.state == OrderController.STATUS_CANCELED ? R.drawable.red_dot : R.drawable.green_dot);
        v.findViewById(R.id.small_dot).setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((TextView) v.findViewById(R.id.desc)).setText(desc);
        return v;
    }

    private void refreshDetailContent() {
        // Both price groups start hidden, so a missing amount detail or zero values leave them
        // hidden.
        this.mGroupDetailExpectPrice.setVisibility(View.GONE);
        this.mGroupDetailPickUpFee.setVisibility(View.GONE);

        if (mOrderDetail.orderAmountDetail == null) return;

        // A zero amount or zero vehicle count skips the row, which also avoids dividing by zero;
        // e.g. an amountDeal of 900 for 3 vehicles shows 900 and "300 x 3", both formatted by
        // FloatUtils.FORMAT_LAST_TWO.
        if (mOrderDetail.orderAmountDetail.amountDeal != 0 && mOrderDetail.vehicleCount != 0) {
            float eachPrice = mOrderDetail.orderAmountDetail.amountDeal / mOrderDetail.vehicleCount;
            this.mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountDeal));
            this.mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(eachPrice) + " x " + mOrderDetail.vehicleCount);
            if (this.mGroupDetail.getVisibility() == View.VISIBLE) this.mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
        }

        // Same rule and format as the deal price, applied to the pick-up fee.
        if (mOrderDetail.orderAmountDetail.amountPickup != 0 && mOrderDetail.vehicleCount != 0) {
            this.mTVYourPickUpFee.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup));
            this.mTVPickUpFeeAverage.setText(FloatUtils.FORMAT_LAST_TWO(mOrderDetail.orderAmountDetail.amountPickup / mOrderDetail.vehicleCount) + " x " + mOrderDetail.vehicleCount);
            if (this.mGroupDetail.getVisibility() == View.VISIBLE) {
                this.mGroupDetailPickUpFee.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addVehicleInfo(OrderDetail detail) {
        // Cleared first so rebinding replaces rather than appends rows.
        mLLCarInfo.removeAllViews();
        // Without a per-model list, up to two title-only rows are added, largeCount then
        // smallCount, and empty counts are skipped.
        if (detail.vehicleListVo == null || detail.vehicleListVo.size() == 0) {
            if (!TextUtils.isEmpty(detail.largeCount)) {
                mLLCarInfo.addView(getVehicleInfoItem(detail.largeCount, null, false));
            }
            if (!TextUtils.isEmpty(detail.smallCount)) {
                mLLCarInfo.addView(getVehicleInfoItem(detail.smallCount, null, false));
            }
        } else {
            // One row per model, titled with the model and VIN count; every row after the first
            // gets a top margin.
            for (int i = 0; i < detail.vehicleListVo.size(); i++) {
                mLLCarInfo.addView(getVehicleInfoItem(
                        detail.vehicleListVo.get(i).vehicleModel + "：" + detail.vehicleListVo.get(i).vins.size() + "辆",
                        detail.vehicleListVo.get(i).vins,
                        i != 0
                ));
            }
        }
    }

    private View getVehicleInfoItem(String title, List<String> vins, boolean withTopMargin) {
        View view = getLayoutInflater().inflate(R.layout.item_car_info, null);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvContent = view.findViewById(R.id.content);
        tvTitle.setText(title);

        // A null list hides the content line, as with the count-only rows.
        if (vins == null) {
            tvContent.setVisibility(View.GONE);
        } else {
            String vinsString = "";
            for (String vin : vins) {
                vinsString += vin + "\n\n";
            }
            // Drops the trailing blank-line pair, so ["A","B"] becomes "A\n\nB"; an empty list
            // stays an empty string but the content view stays visible.
            vinsString =  vinsString.length() > 0 ? vinsString.substring(0, vinsString.length() - 2) : vinsString;
            tvContent.setText(vinsString);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 8 dp gap is converted to pixels for this screen's density; width fills the parent
        // and height wraps the content.
        if (withTopMargin) lp.topMargin = PixelConverter.dip2px(this, 8);
        view.setLayoutParams(lp);
        return view;
    }

}
