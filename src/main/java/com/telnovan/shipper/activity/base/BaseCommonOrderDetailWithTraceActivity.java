/*
 * Adds a trace block to the V2 order-detail screen and rebuilds it on every data bind and every
 * tap. mShowTraceInfoDetail is its only state: false shows at most the first entry, true shows
 * all, and the arrow turns to match. Each entry becomes an inflated row whose date and time come
 * from stateTime.
 */
package com.telnovan.shipper.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.controller.OrderController;

import java.util.List;

/**
 * Order detail screen with sender, receiver and vehicles, followed by the transport trace list.
 * The trace shows its newest entry only until the block is tapped.
 */
public abstract class BaseCommonOrderDetailWithTraceActivity extends BaseCommonOrderDetailV2Activity {

    @BindView(R.id.img_trace_info_arrow)
    ImageView mIVTraceInfoArrow;
    @BindView(R.id.root_trace_info)
    LinearLayout mLLTraceInfo;

    private boolean mShowTraceInfoDetail = false;

    @Override
    protected void bindData(OrderDetail detail) {
        super.bindData(detail);
        // Rebuilt after the superclass has bound the rest of the detail.
        refreshTraceInfo();
    }

    @OnClick(R.id.root_trace_info)
    public void toggleTraceInfo() {
        mShowTraceInfoDetail = !mShowTraceInfoDetail;
        refreshTraceInfo();
    }

    private void refreshTraceInfo() {
        mLLTraceInfo.removeAllViews();
        List<OrderDetail.TransportInfoVos> traces = mOrderDetail.getParsedTransportInfo();
        // A null list gives 0 rows. Collapsed shows min(1, size), so 5 entries give 1 and an empty
        // list gives 0. Expanded shows all 5.
        int count = traces == null ? 0 : (mShowTraceInfoDetail ? traces.size() : Math.min(1, traces.size()));
        for (int i = 0; i < count; i++) {
            OrderDetail.TransportInfoVos tif = traces.get(i);
            // stateTime must hold a date, a space and a time; its first two space-separated parts
            // become the date and the time.
            mLLTraceInfo.addView(createTransitDetailItem(
                    tif.stateTime.split(" ")[0],
                    tif.stateTime.split(" ")[1],
                    i == 0,
                    tif.stateTag,
                    tif.description));
        }
        // 180 degrees flips the arrow while expanded; 0 restores it.
        mIVTraceInfoArrow.setRotation(mShowTraceInfoDetail ? 180 : 0);
    }

    private View createTransitDetailItem(String date, String time, boolean isFirst, String title, String desc) {
        View v = getLayoutInflater().inflate(R.layout.item_transportation_info_v2, null);
        ((TextView) v.findViewById(R.id.date)).setText(date);
        ((TextView) v.findViewById(R.id.time)).setText(time);
        // Only row 0 shows the big dot, red for a canceled order and green otherwise; every other
        // row shows the small dot.
        v.findViewById(R.id.big_dot).setVisibility(isFirst ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) v.findViewById(R.id.big_dot)).setImageResource(mOrderDetail.state == OrderController.STATUS_CANCELED ? R.drawable.red_dot : R.drawable.green_dot);
        v.findViewById(R.id.small_dot).setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        ((TextView) v.findViewById(R.id.title)).setText(title);
        ((TextView) v.findViewById(R.id.desc)).setText(desc);
        return v;
    }

}
