/*
 * Fills the shared order-detail views from an OrderDetail: sender and receiver names and
 * addresses, a vehicle summary line, and a list grouped by vehicle model with each model's VINs.
 * bindData writes every view on each call and clears the vehicle container first, so it can run
 * again with new data. The vehicle rows come from three protected factory methods that delegate to
 * VehicleViewHelper, so a subclass can swap the row views alone. doCancelOrder asks for
 * confirmation before calling executeCancelOrder. The bound fields are set by the matching
 * _ViewBinding class and must be bound before bindData runs.
 */
package com.telnovan.shipper.activity.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.view.utils.VehicleViewHelper;

public abstract class BaseCommonOrderDetailV2Activity extends BaseOrderDetailActivity {

    @BindView(R.id.lbl_sender_name)
    public TextView mTVSenderName;
    @BindView(R.id.lbl_sender_city)
    public TextView mTVSenderCity;
    @BindView(R.id.lbl_sender_address)
    public TextView mTVSenderAddress;
    @BindView(R.id.lbl_receiver_name)
    public TextView mTVReceiverName;
    @BindView(R.id.lbl_receiver_city)
    public TextView mTVReceiverCity;
    @BindView(R.id.lbl_receiver_address)
    public TextView mTVReceiverAddress;
    @BindView(R.id.lbl_vehicle_title_sub)
    TextView mTVVehicleSubTitle;
    @BindView(R.id.layout_vehicle_information_detail)
    LinearLayout mLLVehicleDetail;


    @Override
    protected void bindData(OrderDetail detail) {
        mTVOrderNumber.setText(getString(R.string.order_number_with_colon) + "  " + detail.orderNumber);
        // An empty or null sender name shows a fixed placeholder instead, and the next line
        // switches the text to the lighter of two greys so the placeholder reads differently from
        // a real name. The receiver lines below follow the same rule.
        this.mTVSenderName.setText(TextUtils.isEmpty(detail.originUserName) ? "待平台人员补充" : detail.originUserName);
        this.mTVSenderName.setTextColor(TextUtils.isEmpty(detail.originUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        this.mTVSenderCity.setText(detail.originCityName + " " + detail.originRegionName);
        this.mTVSenderAddress.setText(detail.originAddress);

        this.mTVReceiverName.setText(!TextUtils.isEmpty(detail.deliverUserName) ? detail.deliverUserName : "待平台人员补充");
        this.mTVReceiverName.setTextColor(TextUtils.isEmpty(detail.deliverUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        this.mTVReceiverCity.setText(detail.deliverCityName + " " + detail.deliverRegionName);
        this.mTVReceiverAddress.setText(detail.deliverAddress);

        // The text summary appears only when there is no per-model list; the space is added only
        // when smallCount is non-empty, e.g. smallCount "A", largeCount "B" gives "A B", while an
        // empty smallCount gives just "B".
        if (detail.vehicleListVo == null || detail.vehicleListVo.size() == 0) {
            String subTitle = detail.smallCount + (TextUtils.isEmpty(detail.smallCount) ? "" : " ") + detail.largeCount;
            mTVVehicleSubTitle.setVisibility(View.VISIBLE);
            mTVVehicleSubTitle.setText(subTitle);
        } else {
            mTVVehicleSubTitle.setVisibility(View.GONE);
        }

        // 车辆信息
        mLLVehicleDetail.removeAllViews();
        // The container was just emptied so a repeated bind does not stack duplicate rows; it is
        // shown by default and hidden again when there is no vehicle list.
        mLLVehicleDetail.setVisibility(View.VISIBLE);
        if (detail.vehicleListVo == null || detail.vehicleListVo.size() == 0) {
            mLLVehicleDetail.setVisibility(View.GONE);
        } else {
            // Each model adds a title such as "model:3台" using the VIN count, then one row per
            // VIN; a separator goes between groups but not after the last, so two models give
            // title, VINs, line, title, VINs.
            for (int i = 0; i < detail.vehicleListVo.size(); i++) {
                mLLVehicleDetail.addView(createVehicleTitleView(detail.vehicleListVo.get(i).vehicleModel + ":" + detail.vehicleListVo.get(i).vins.size() + "台"));
                for (String vin : detail.vehicleListVo.get(i).vins) mLLVehicleDetail.addView(createVehicleVinView(vin));
                if (i != detail.vehicleListVo.size() - 1) mLLVehicleDetail.addView(createVehicleLineView());
            }
        }
    }

    /**
     * Overridable so subclasses can supply their own title, VIN and separator views; the default
     * passes this activity as the context.
     */
    protected View createVehicleTitleView(String title) {
        return VehicleViewHelper.createVehicleTitleView(title, this);
    }

    protected View createVehicleVinView(String vin) {
        return VehicleViewHelper.createVehicleVinView(vin, this);
    }

    protected View createVehicleLineView() {
        return VehicleViewHelper.createVehicleLineView(this);
    }

    /**
     * Both buttons dismiss the dialog; only the confirm button then calls executeCancelOrder, so
     * cancelling the dialog leaves the order untouched.
     */
    protected void doCancelOrder() {
        getConfirmDialog("取消订单", "是否确认取消订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                executeCancelOrder();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

}
