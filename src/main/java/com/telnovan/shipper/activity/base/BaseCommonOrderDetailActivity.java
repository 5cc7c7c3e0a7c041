/*
 * Shared order-detail logic for three order kinds. bindData fills the sender, receiver and vehicle
 * preview views from an OrderDetail, using the order number label inherited from
 * BaseOrderDetailActivity. A tap on the gather-detail background expands or collapses a detail
 * group, and the vehicle rows are built by three overridable factory methods that delegate to
 * VehicleViewHelper.
 */
package com.telnovan.shipper.activity.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.OrderDetail;
import com.telnovan.shipper.view.utils.VehicleViewHelper;

/**
 * 寄车、调车、托运 订单详情共用的基类
 */
@Deprecated
public abstract class BaseCommonOrderDetailActivity extends BaseOrderDetailActivity {

    // 寄车、托运、调车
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
    /**
     * Its visibility is the single state toggleDetail flips, and the icon and label are derived
     * from it.
     */
    @BindView(R.id.detail_group)
    public Group mGroupDetail;
    @BindView(R.id.view_img_gather_detail)
    public ImageView mIVGatherDetail;         // 收车详情
    @BindView(R.id.view_lbl_gather_detail)
    public TextView mTVGatherDetail;         // 收车详情


    // 轿车预览
    @BindView(R.id.lbl_vehicle_title)
    TextView mTVVehicleTitle;
    @BindView(R.id.layout_vehicle_information_detail)
    LinearLayout mLLVehicleInfo;

    /**
     * 展开或收起单号详情
     */
    @OnClick(R.id.view_background_gather_detail)
    public void toggleDetail() {
        // Visibility is flipped first because the next two lines read the new value; for example,
        // VISIBLE becomes GONE, which gives the down icon and the expansion_details text.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mIVGatherDetail.setImageResource(mGroupDetail.getVisibility() == View.VISIBLE ? R.drawable.ic_up_extension_number_green : R.drawable.ic_down_extension_number_green);
        mTVGatherDetail.setText(mGroupDetail.getVisibility() == View.VISIBLE ? R.string.gather_detail : R.string.expansion_details);
    }

    @Override
    protected void bindData(OrderDetail orderDetail) {
        mTVOrderNumber.setText(getString(R.string.order_number_with_colon) + "  " + orderDetail.orderNumber);  // 单号
        mTVSenderName.setText(TextUtils.isEmpty(orderDetail.originUserName) ? "待平台人员补充" : orderDetail.originUserName);  // 发件人姓名,待平台人员补充
        // A missing name shows the placeholder in grey #999999, and a present one shows in
        // #333333; the receiver below follows the same rule.
        mTVSenderName.setTextColor(TextUtils.isEmpty(orderDetail.originUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        mTVSenderCity.setText(orderDetail.originCityName + " " + orderDetail.originRegionName);    // 发件人城市
        mTVSenderAddress.setText(orderDetail.originAddress);     // 发件人地址
        // 收件人信息
        mTVReceiverName.setText(!TextUtils.isEmpty(orderDetail.deliverUserName) ? orderDetail.deliverUserName : "待平台人员补充");// 待平台人员补充
        mTVReceiverName.setTextColor(TextUtils.isEmpty(orderDetail.deliverUserName) ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        mTVReceiverCity.setText(orderDetail.deliverCityName + " " + orderDetail.deliverRegionName);    // 收件人城市
        mTVReceiverAddress.setText(orderDetail.deliverAddress);    // 收件人地址

        // 轿车预览标题
        String vehicleModelTitle = "";
        // With a vehicle list, the title is each vehicleModelCount followed by a space, so two
        // entries "x" and "y" give "x y " with a trailing space.
        if (orderDetail.vehicleListVo != null && orderDetail.vehicleListVo.size() != 0) {
            for (OrderDetail.Vehicle vehicle : orderDetail.vehicleListVo) {
                vehicleModelTitle += vehicle.vehicleModelCount + " ";
            }
            mTVVehicleTitle.setText(vehicleModelTitle);
        } else {
            // Without a list, smallCount and largeCount are joined by a space only when smallCount
            // is non-empty: "2" and "3" give "2 3", while an empty smallCount gives just "3".
            vehicleModelTitle = orderDetail.smallCount + (!TextUtils.isEmpty(orderDetail.smallCount) ? " " : vehicleModelTitle) + orderDetail.largeCount;
            mTVVehicleTitle.setText(vehicleModelTitle);
        }

        // 轿车预览车辆明细
        mLLVehicleInfo.removeAllViews();
        mLLVehicleInfo.setVisibility(View.VISIBLE);
        if (orderDetail.vehicleListVo != null && orderDetail.vehicleListVo.size() != 0) {
            for (int i = 0; i < orderDetail.vehicleListVo.size(); i++) {
                // 车型Title
                mLLVehicleInfo.addView(createVehicleTitleView(orderDetail.vehicleListVo.get(i).vehicleModel + ":" + orderDetail.vehicleListVo.get(i).vins.size() + "台"));
                // 车型车架号
                for (String vin : orderDetail.vehicleListVo.get(i).vins) {
                    mLLVehicleInfo.addView(createVehicleVinView(vin));
                }
                // 分割线，最后一个车型后不加
                if (i != orderDetail.vehicleListVo.size() - 1) {
                    mLLVehicleInfo.addView(createVehicleLineView());
                }
            }
        }
    }

    /**
     * 轿车预览车型单元格
     *
     * @return
     */
    protected View createVehicleTitleView(String vehicleInformation) {
        // Subclasses can override these factories to change the preview rows; each default passes
        // this activity as the Context.
        return VehicleViewHelper.createVehicleTitleView(vehicleInformation, this);
    }

    /**
     * 轿车预览车架号单元格
     *
     * @return
     */
    protected View createVehicleVinView(String vin) {
        return VehicleViewHelper.createVehicleVinView(vin, this);
    }

    /**
     * 车型间隔线
     *
     * @return
     */
    protected View createVehicleLineView() {
        return VehicleViewHelper.createVehicleLineView(this);
    }
}
