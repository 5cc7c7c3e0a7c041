/*
 * Shows a finished order that has been evaluated. bindData receives the order detail, runs the
 * base binding and then fills in the carrier, the remark, two five-star ratings, the formatted
 * amounts and the transit timeline. refreshTransitDetail builds the timeline from the inherited
 * mOrderDetail, both after binding and on each toggle between the full and two-entry views. The
 * dial handler also reads mOrderDetail. isRightOrder accepts only STATUS_EVALUATED, and LAUNCH
 * passes the order number under KEY_ORDER_NUMBER.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseCommonOrderDetailActivity;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.Phone;

import java.util.List;

@Deprecated
public class FinishedOrderDetailActivity extends BaseCommonOrderDetailActivity {
    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_finished;
    }

    /**
     * 取件费用
     */
    @BindView(R.id.lbl_pick_up_price)
    TextView mTVPickUpPrice;

    @BindView(R.id.layout_transit_information)
    LinearLayout mLLTransitInfo;

    @BindView(R.id.view_img_gather_detail_transit_information)
    ImageView mIVGatherTransitDetail;

    @BindView(R.id.view_lbl_gather_detail_transit_information)
    TextView mTVGatherTransitDetail;

    @BindView(R.id.lbl_carrier_contact)
    TextView mTVCarrierContact;

    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;

    @BindView(R.id.view_img_transit_review_1)
    ImageView mIVTransitReviewOne;

    @BindView(R.id.view_img_transit_review_2)
    ImageView mIVTransitReviewTwo;

    @BindView(R.id.view_img_transit_review_3)
    ImageView mIVTransitReviewThree;

    @BindView(R.id.view_img_transit_review_4)
    ImageView mIVTransitReviewFour;

    @BindView(R.id.view_img_transit_review_5)
    ImageView mIVTransitReviewFive;

    @BindView(R.id.view_img_platform_review_1)
    ImageView mIVPlatformStarOne;

    @BindView(R.id.view_img_platform_review_2)
    ImageView mIVPlatformStarTwo;

    @BindView(R.id.view_img_platform_review_3)
    ImageView mIVPlatformStarThree;

    @BindView(R.id.view_img_platform_review_4)
    ImageView mIVPlatformStarFour;

    @BindView(R.id.view_img_platform_review_5)
    ImageView mIVPlatformStarFive;

    @BindView(R.id.lbl_payment_of_tail_money)
    TextView mTVTailMoney;

    @BindView(R.id.lbl_prepaid_amount_yuan)
    TextView mTVAdvanceMoney;

    @BindView(R.id.lbl_suggested_price_yuan)
    TextView mTVSumMoney;

    @BindView(R.id.lbl_insurance_price_yuan)
    TextView mTVInsuranceMoney;

    @Override
    protected void bindData(OrderDetail data) {
        super.bindData(data);

        mTVCarrierContact.setText(data.carrierUserName);
        // An empty or null remark shows a placeholder in gray, and a real remark shows in black.
        mTVRemark.setText(TextUtils.isEmpty(data.remark) ? "无备注" : data.remark);
        mTVRemark.setTextColor(TextUtils.isEmpty(data.remark) ? Color.GRAY : Color.BLACK);

        // Star n turns orange when the rating is at least n. For example, a rating of 3 gives
        // stars 1 to 3 orange and stars 4 and 5 gray. A rating of 0 or less makes all five gray,
        // and any value above 5 makes all orange.
        mIVTransitReviewOne.setImageResource(data.transportedStar >= 1 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewTwo.setImageResource(data.transportedStar >= 2 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewThree.setImageResource(data.transportedStar >= 3 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewFour.setImageResource(data.transportedStar >= 4 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVTransitReviewFive.setImageResource(data.transportedStar >= 5 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarOne.setImageResource(data.platformStar >= 1 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarTwo.setImageResource(data.platformStar >= 2 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarThree.setImageResource(data.platformStar >= 3 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarFour.setImageResource(data.platformStar >= 4 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);
        mIVPlatformStarFive.setImageResource(data.platformStar >= 5 ? R.drawable.ic_star_orange : R.drawable.ic_star_gray);

        // Each amount is passed through FloatUtils.FORMAT_LAST_TWO before it is shown.
        mTVTailMoney.setText(FloatUtils.FORMAT_LAST_TWO(data.amountBalance));
        mTVAdvanceMoney.setText(FloatUtils.FORMAT_LAST_TWO(data.amountAdvance));
        mTVSumMoney.setText(FloatUtils.FORMAT_LAST_TWO(data.amountSum));
        mTVInsuranceMoney.setText(FloatUtils.FORMAT_LAST_TWO(data.amountInsurance));
        mTVPickUpPrice.setText(FloatUtils.FORMAT_LAST_TWO(data.amountPickUpSum));
        // The timeline is built last. It reads mOrderDetail rather than the data parameter.
        refreshTransitDetail();
    }

    @Override
    protected boolean isRightOrder(OrderDetail data) {
        return data.state == OrderController.STATUS_EVALUATED;
    }

    /**
     * Both the carrier row and the dial button call the carrier phone stored in mOrderDetail.
     */
    @OnClick({R.id.layout_carrier, R.id.btn_dial})
    public void dialCarrierPhone() {
        Phone.DIAL(this, mOrderDetail.carrierPhone);
    }

    /**
     * false shows every transit entry and true shows at most two. The screen starts with the full
     * list.
     */
    private boolean mIsDetailGather = false;

    @OnClick(R.id.layout_gather_detail_transit_information)
    public void toggleTransitDetail() {
        // The flag is flipped first, because the icon, the label and the rebuild below all read
        // it.
        mIsDetailGather = !mIsDetailGather;

        mIVGatherTransitDetail.setImageResource(mIsDetailGather ? R.drawable.ic_down_extension_number_green : R.drawable.ic_up_extension_number_green);
        mTVGatherTransitDetail.setText(mIsDetailGather ? R.string.expansion_details : R.string.gather_detail);

        refreshTransitDetail();
    }

    private void refreshTransitDetail() {
        // Clearing first makes each call replace the timeline instead of appending a second copy.
        mLLTransitInfo.removeAllViews();
        // The count is 2 when the view is collapsed and there are at least two entries, and the
        // full size otherwise. With 5 entries that gives 2 collapsed and 5 expanded, and a single
        // entry gives 1 either way.
        for (int i = 0, total = (mIsDetailGather && mOrderDetail.bTransportInfoVos.size() >= 2 ? 2 : mOrderDetail.bTransportInfoVos.size()); i < total; i++) {
            OrderDetail.TransportInfoVos transportInfoVos = mOrderDetail.bTransportInfoVos.get(i);
            // stateTime is split on its first space into a date column and a time column, so a
            // value with no space has no element 1. Only entry 0 gets the big dot and the
            // highlighted colours. Entries whose state is 30 take their description from the
            // logistics list.
            View item = createTransitDetailItem(transportInfoVos.stateTime.split(" ")[0],
                    transportInfoVos.stateTime.split(" ")[1],
                    i == 0,
                    transportInfoVos.stateTag,
                    (i == 0 ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#99989a")),
                    transportInfoVos.state == 30 ? getDescFromLogistic(transportInfoVos.logistics) : transportInfoVos.description,
                    (i == 0 ? Color.parseColor("#000000") : Color.parseColor("#99989a")));
            mLLTransitInfo.addView(item);
        }
    }

    /**
     * Each logistic record becomes a line holding its address in brackets followed by its report
     * time. A null or empty list returns the placeholder text instead.
     */
    private String getDescFromLogistic(List<OrderDetail.TransportInfoVos.Logistic> list) {
        String res = "";
        if (list != null && list.size() != 0) {
            for (OrderDetail.TransportInfoVos.Logistic l : list) {
                res += "[" + l.address + "] " + l.reportTime + "\n";
            }
        } else {
            res = "暂无运输信息";
        }
        return res;
    }

    private View createTransitDetailItem(String date, String time, boolean isBigDate, String title, int titleTextColor, String desc, int descTextColor) {
        // The row is inflated with no parent, and the caller adds it to mLLTransitInfo.
        View view = getLayoutInflater().inflate(R.layout.item_transportation_info, null);
        ((TextView) view.findViewById(R.id.date)).setText(date);
        ((TextView) view.findViewById(R.id.time)).setText(time);
        // Exactly one of the two dots is visible. INVISIBLE keeps the hidden dot's space, so the
        // rows stay aligned.
        view.findViewById(R.id.big_dot).setVisibility(isBigDate ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.small_dot).setVisibility(isBigDate ? View.INVISIBLE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.title)).setTextColor(titleTextColor);
        ((TextView) view.findViewById(R.id.desc)).setText(desc);
        ((TextView) view.findViewById(R.id.desc)).setTextColor(descTextColor);

        return view;
    }

    /**
     * Starts this screen with the order number under KEY_ORDER_NUMBER, the key this screen's order
     * detail is looked up by.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, FinishedOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
