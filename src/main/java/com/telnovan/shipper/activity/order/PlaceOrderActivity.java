/*
 * Screen for filling in and submitting a vehicle shipping order. The user picks sender and
 * receiver addresses, a pickup date and vehicles in other screens, and those results come back
 * through onActivityResult into fields. Changes to them trigger OrderController requests for the
 * delivery time, suggested price, pickup fee and insurance quote, whose responses fill the labels
 * and the running total from reloadTotalPrice. The car-lift, used-car and insurance switches share
 * that state, and the mOnlyChange…ToCheck flags let code set a switch without its listener
 * starting a request. Launched with an order number, the screen first loads that order and
 * prefills the form through bindData; placeOrder validates with check() and submits everything in
 * one call.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.address_book.AddressBookActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.payment.PaymentSuccessActivity;
import com.telnovan.shipper.activity.vehicle.AddVehicleActivity;
import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.InsurancesInfo;
import com.telnovan.shipper.bean.OrderPriceDetail;
import com.telnovan.shipper.bean.PickupPriceInfo;
import com.telnovan.shipper.bean.ReplaceOrderDetail;
import com.telnovan.shipper.bean.SimpleDateData;
import com.telnovan.shipper.bean.SubInsurancesInfo;
import com.telnovan.shipper.bean.VehicleInfo;
import com.telnovan.shipper.bean.event.PlaceOrderEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.FloatUtils;
import com.telnovan.shipper.utils.PixelConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class PlaceOrderActivity extends BaseActivity{
    /**
     * Intent extra holding the order to copy; its presence switches init into the prefill path.
     */
    private static final String KEY_ORDER_NUMBER = "key_order_number";
    /**
     * Bundle keys for the vehicle list and first-vehicle flag, written in putValueToSaveInstance
     * and read back in getValueFromSavedInstance.
     */
    private static final String KEY_VALUE_VEHICLE_LIST = "key_vehicle_list";
    private static final String KEY_IS_FIRST_TIME_CHOOSE_VEHICLE = "key_first_time_choose_vehicle";
    /**
     * Request codes passed to the picker screens; onActivityResult uses them to tell which result
     * arrived.
     */
    private static final int REQUEST_CODE_SENDER_INFO = 100;
    private static final int REQUEST_CODE_RECEIVER_INFO = 200;
    private static final int REQUEST_CODE_ADD_VEHICLE = 300;
    private static final int REQUEST_CODE_CHOOSE_DATE = 400;
    @BindView(R.id.view_sender_info)
    TextView mTVSenderInfo;
    @BindView(R.id.view_receiver_info)
    TextView mTVReceiverInfo;
    @BindView(R.id.sender_group)
    Group mSenderGroup;
    @BindView(R.id.receiver_group)
    Group mReceiverGroup;
    @BindView(R.id.sender_name)
    TextView mTVSenderName;
    @BindView(R.id.receiver_name)
    TextView mTVReceiverName;
    @BindView(R.id.sender_phone_number)
    TextView mTVSenderPhoneNumber;
    @BindView(R.id.receiver_phone_number)
    TextView mTVReceiverPhoneNumber;
    @BindView(R.id.sender_city)
    TextView mTVSenderCity;
    @BindView(R.id.receiver_city)
    TextView mTVReceiverCity;
    @BindView(R.id.sender_address)
    TextView mTVSenderAddress;
    @BindView(R.id.receiver_address)
    TextView mTVReceiverAddress;
    @BindView(R.id.layout_vehicle_information)
    LinearLayout mLLVehicleInfo;
    @BindView(R.id.lbl_pick_up_time)
    TextView mTVPickUpTime;
    @BindView(R.id.lbl_estimated_delivered_time)
    TextView mTVDeliveredTime;
    @BindView(R.id.remark)
    EditText mETRemark;
    @BindView(R.id.switch_car_lift)
    SwitchCompat mSWCarLift;
    @BindView(R.id.switch_used_car)
    SwitchCompat mSWUsedCar;
    @BindView(R.id.lbl_expected_price)
    EditText mETExpectedPrice;
    @BindView(R.id.lbl_suggested_price)
    TextView mTVSuggestedPrice;

    @BindView(R.id.checkbox_buy_insurance_or_not)
    SwitchCompat mSWInsurance; //购买保险
    @BindView(R.id.lbl_total_insurance_amount)
    TextView mTVTotalInsuranceAmount; //保险车辆总价值
    @BindView(R.id.layout_insurance_information)
    LinearLayout mLLInsuranceInfo; //保险车辆明细
    @BindView(R.id.lbl_insurance_price)
    TextView mTVInsurancePrice; //保险费
    @BindView(R.id.lbl_pick_up_price)
    TextView mTVPickUpPrice; //提车费
    @BindView(R.id.lbl_total_price)
    TextView mTVTotalPrice; //总价格
    @BindView(R.id.view_scroll_view)
    ScrollView mScrollView;
    /**
     * Chosen addresses, null until picked; onActivityResult nulls the opposite one when both would
     * share an id.
     */
    private AddressInfo mSenderInfo;
    private AddressInfo mReceiverInfo;
    /**
     * Two entries from ChooseDateActivity: showPickupDate joins their text, and placeOrder sends
     * the value of each.
     */
    private SimpleDateData[] mPickUpDate;
    /**
     * Vehicles from AddVehicleActivity; each carries a list of VIN codes, and the total count is
     * the sum of those list sizes.
     */
    private ArrayList<VehicleInfo> mVehicleInfo = new ArrayList();
    private InsurancesInfo mInsurancesInfo;
    /**
     * Delivery time from the last successful getDeliverTime call, sent unchanged with the order;
     * it stays empty until that call succeeds.
     */
    private String mDeliverDate = "";
    /**
     * Pickup fee quote; null while the car-lift switch is off or no quote has arrived, and
     * reloadTotalPrice then adds nothing for it.
     */
    PickupPriceInfo mPickupPriceInfo;
    /**
     * Cleared after the first vehicle result when insurance is off, at which point the used-car
     * switch is turned on once.
     */
    private boolean mIsFirstTimeChooseVehicle = true;//是否第一次选择车辆信息
    /**
     * Despite its name, cleared only when a pickup-price response reaches reloadPickupPrice's
     * executor; until then a vehicle result fetches the pickup fee even with car lift off.
     */
    private boolean mIsFirstTimeChooseSender = true;//是否第一次选择发车人信息
    /**
     * Set just before code calls setChecked on the matching switch; that switch's listener
     * consumes the flag and returns at once, so a prefilled state fires no request.
     */
    private boolean mOnlyChangeCarLiftToCheck = false;
    private boolean mOnlyChangeUsedCarToCheck = false;
    private boolean mOnlyChangeInsuranceToCheck = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sender result: if it matches the current receiver by id, the receiver is dropped and its
        // placeholder shown again, so both ends can never be the same address.
        if (requestCode == REQUEST_CODE_SENDER_INFO && resultCode == Activity.RESULT_OK && data != null) {
            mSenderInfo = AddressBookActivity.PARSE_ADDRESS_INFO_DATA(data);
            if (mReceiverInfo != null && mReceiverInfo.getId() == mSenderInfo.getId()) {
                mReceiverInfo = null;
                mReceiverGroup.setVisibility(View.INVISIBLE);
                mTVReceiverInfo.setVisibility(View.VISIBLE);
            }
            showSenderInfo();
            // The delivery time and suggested price depend on both cities, so both are asked for
            // again; each method returns early until its inputs are all set.
            showDeliverDate();
            reloadSuggestedPrice();
            // The pickup fee is priced from the sender address, so a new sender needs a new quote,
            // but only while that fee is being charged.
            if (mSWCarLift.isChecked()) {
                reloadPickupPrice();
            }
        } else if (requestCode == REQUEST_CODE_RECEIVER_INFO && resultCode == Activity.RESULT_OK && data != null) {
            mReceiverInfo = AddressBookActivity.PARSE_ADDRESS_INFO_DATA(data);
            // Mirror of the sender case: a receiver equal to the current sender by id clears the
            // sender.
            if (mSenderInfo != null && mSenderInfo.getId() == mReceiverInfo.getId()) {
                mSenderInfo = null;
                mSenderGroup.setVisibility(View.INVISIBLE);
                mTVSenderInfo.setVisibility(View.VISIBLE);
            }
            showReceiverInfo();
            showDeliverDate();
            reloadSuggestedPrice();
        } else if (requestCode == REQUEST_CODE_CHOOSE_DATE && resultCode == Activity.RESULT_OK && data != null) {
            // A new pickup date changes the delivery time, which getDeliverTime computes from the
            // first date entry.
            mPickUpDate = ChooseDateActivity.PARSE_DATA(data);
            showPickupDate();
            showDeliverDate();

        } else if (requestCode == REQUEST_CODE_ADD_VEHICLE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the whole list, so the old entries are cleared before parsing
            // rather than merged.
            mVehicleInfo.clear();
            AddVehicleActivity.PARSE_VEHICLE_INFO(mVehicleInfo, data);
            refreshVehicleInfo();
            // The insurance quote is priced per vehicle and must be refetched; otherwise the first
            // vehicle result turns on the used-car switch, whose listener does nothing here
            // because insurance is off.
            if (mSWInsurance.isChecked()) {
                reloadInsuranceInfo();
            } else if (mIsFirstTimeChooseVehicle) {
                mIsFirstTimeChooseVehicle = false;
                mSWUsedCar.setChecked(true);
            }
            // A car-lift or first-time fetch; on success reloadPickupPrice turns the car-lift
            // switch on itself.
            if (mSWCarLift.isChecked() || mIsFirstTimeChooseSender) {
                reloadPickupPrice();
            }
            reloadSuggestedPrice();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a fresh start loads the order to copy, so recreation with saved state does not
        // fetch and overwrite it again.
        if (savedInstanceState == null && getIntent().hasExtra(KEY_ORDER_NUMBER)) {
            //从再次下单进入
            mIsFirstTimeChooseVehicle = false;
            mIsFirstTimeChooseSender = false;
            String orderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
            Dialog loadingDialog = getLoadingDialog("获取订单详情", "正在获取订单详情");
            loadingDialog.show();
            OrderController.getInstance().getReplaceOrderDetail(orderNumber)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage<ReplaceOrderDetail>>() {
                        @Override
                        public void accept(ControllerMessage<ReplaceOrderDetail> message) throws Exception {
                            loadingDialog.dismiss();
                            // On success the form is filled from the copied order; on failure or
                            // error the screen closes, since copying needs that detail.
                            if (message.isSuccess()) {
                                bindData(message.getObject());
                            } else {
                                Toast.makeText(PlaceOrderActivity.this, "获取订单详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(PlaceOrderActivity.this, "获取订单详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Turning car lift on needs a sender and at least one vehicle; without them the switch is
        // reset to off, which runs this listener again through the off branch.
        mSWCarLift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mOnlyChangeCarLiftToCheck) {
                    mOnlyChangeCarLiftToCheck = false;
                    return;
                }
                if (b) {
                    if (mSenderInfo == null) {
                        Toast.makeText(PlaceOrderActivity.this, "请先选择发车人信息", Toast.LENGTH_LONG).show();
                        mSWCarLift.setChecked(false);
                    } else if (mVehicleInfo == null || mVehicleInfo.size() == 0) {
                        Toast.makeText(PlaceOrderActivity.this, "请先选择车辆信息", Toast.LENGTH_LONG).show();
                        mSWCarLift.setChecked(false);
                    } else {
                        Toast.makeText(PlaceOrderActivity.this, "提车费用已计算，请在价格信息栏查看", Toast.LENGTH_LONG).show();
                        reloadPickupPrice();
                    }
                } else {
                    // Turning car lift off drops the quote, clears the fee label and recomputes
                    // the total without it.
                    mPickupPriceInfo = null;
                    refreshPickupPrice();
                    reloadTotalPrice();
                }
            }
        });
        mSWUsedCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The insurance quote depends on the used-car flag, so toggling it refetches the
                // quote while insurance is on.
                if (mOnlyChangeUsedCarToCheck) {
                    mOnlyChangeUsedCarToCheck = false;
                    return;
                }
                if (mSWInsurance.isChecked()) {
                    reloadInsuranceInfo();
                }
            }
        });

        mSWInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mOnlyChangeInsuranceToCheck) {
                    mOnlyChangeInsuranceToCheck = false;
                    return;
                }
                // Insurance needs vehicles to price; otherwise it is reset to off, which re-enters
                // through the clearing branch.
                if (b) {
                    if (mVehicleInfo == null || mVehicleInfo.size() == 0) {
                        Toast.makeText(PlaceOrderActivity.this, "请先填写车辆信息", Toast.LENGTH_LONG).show();
                        mSWInsurance.setChecked(false);
                    } else {
                        reloadInsuranceInfo();
                    }
                } else {
                    clearInsuranceInfo();
                    reloadTotalPrice();
                }
            }
        });

        // Every edit of the expected price recomputes the total, including partial input, which
        // reloadTotalPrice treats as an empty total.
        mETExpectedPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                reloadTotalPrice();
            }
        });
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.place_order);
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Only these two values are kept across recreation by this class; the addresses, dates and
        // quotes start again unset.
        mVehicleInfo = savedInstanceState.getParcelableArrayList(KEY_VALUE_VEHICLE_LIST);
        mIsFirstTimeChooseVehicle = savedInstanceState.getBoolean(KEY_IS_FIRST_TIME_CHOOSE_VEHICLE);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putParcelableArrayList(KEY_VALUE_VEHICLE_LIST, mVehicleInfo);
        outState.putBoolean(KEY_IS_FIRST_TIME_CHOOSE_VEHICLE, mIsFirstTimeChooseVehicle);
    }

    @OnClick(R.id.place_order)
    public void placeOrder() {
        // check() guarantees the addresses, pickup date, vehicles and a parseable price, so the
        // Float.valueOf below parses what check() already accepted.
        if (check()) {
            Dialog loadingDialog = getLoadingDialog("正在下单", "请稍等");
            loadingDialog.show();
            // The first and second pickup-date entries are sent as separate values, along with the
            // three switch states as flags.
            OrderController.getInstance().placeOrder(mSenderInfo, mReceiverInfo, mDeliverDate, mPickUpDate[0].value,
                    mPickUpDate[1].value, mSWInsurance.isChecked(), mSWCarLift.isChecked(), mSWUsedCar.isChecked(),
                    mETRemark.getText().toString().trim(), Float.valueOf(mETExpectedPrice.getText().toString().trim()), mVehicleInfo)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage<OrderPriceDetail>>() {
                        @Override
                        public void accept(ControllerMessage<OrderPriceDetail> orderPriceDetailControllerMessage) throws Exception {
                            loadingDialog.dismiss();
                            // On success the order is posted on the default EventBus for any
                            // subscribers, the success screen opens with the new order number, and
                            // this screen closes.
                            if (orderPriceDetailControllerMessage.isSuccess()) {
                                EventBus.getDefault().post(new PlaceOrderEvent());
                                Toast.makeText(PlaceOrderActivity.this, "下单成功!", Toast.LENGTH_LONG).show();
                                PaymentSuccessActivity.LAUNCH_PLACE_SUCCESS(PlaceOrderActivity.this, orderPriceDetailControllerMessage.getObject().orderNumber);
                                finish();
                            } else
                                Toast.makeText(PlaceOrderActivity.this, TextUtils.isEmpty(orderPriceDetailControllerMessage.getMessage())
                                        ? "下单失败!" : orderPriceDetailControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(PlaceOrderActivity.this, "下单失败!", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    @OnClick(R.id.view_sender_info)
    public void gotoSenderInfo() {
        AddressBookActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_SENDER_INFO);
    }

    @OnClick(R.id.view_receiver_info)
    public void gotoReceiverInfo() {
        AddressBookActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_RECEIVER_INFO);
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_place_order;
    }

    @OnClick(R.id.add_vehicle)
    public void gotoAddVehicle() {
        AddVehicleActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_ADD_VEHICLE, mVehicleInfo);
    }

    @OnClick(R.id.lbl_pick_up_time)
    public void gotoChooseDate() {
        ChooseDateActivity.LAUNCH(this, REQUEST_CODE_CHOOSE_DATE);
    }

    /**
     * Checks run in form order and stop at the first missing item, so only one toast is shown per
     * tap.
     */
    private boolean check() {
        if (mSenderInfo == null) {
            Toast.makeText(this, "请选择发车人信息", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mReceiverInfo == null) {
            Toast.makeText(this, "请选择收车人信息", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mPickUpDate == null) {
            Toast.makeText(this, "请选择提车时间", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mVehicleInfo == null || mVehicleInfo.size() == 0) {
            Toast.makeText(this, "请选择车辆信息", Toast.LENGTH_LONG).show();
            return false;
        }
        if (mETExpectedPrice.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请输入期望价格", Toast.LENGTH_LONG).show();
            return false;
        }
        // An unfinished number such as "." cannot be sent as the price.
        try {
            // Parsed only to reject text that Float.valueOf cannot read; the parsed value is
            // dropped here.
            Float.valueOf(mETExpectedPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入期望价格", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;

    }

    /**
     * 用于再次下单时,绑定初始化数据
     */
    private void bindData(ReplaceOrderDetail data) {
        // An address id above zero marks a stored address; zero or less leaves that side unset for
        // the user to pick.
        if (data.originAddressId > 0) {
            mSenderInfo = data.getOriginAddressInfo();
            showSenderInfo();
        }
        if (data.deliverAddressId > 0) {
            mReceiverInfo = data.getDeliverAddressInfo();
            showReceiverInfo();
        }
        if (!TextUtils.isEmpty(data.remark)) {
            mETRemark.setText(data.remark);
        }
        // Vehicles are replaced only when the copied order lists some, so an empty list keeps the
        // current one.
        if (data.detailForms != null && data.detailForms.size() > 0) {
            mVehicleInfo = convert(data.detailForms);
            refreshVehicleInfo();
        }
        // The flag makes the insurance listener skip this programmatic check, and the quote is
        // fetched here with the order's own used flag because the used-car switch is set only
        // further down.
        if (data.insurance) {
            mOnlyChangeInsuranceToCheck = true;
            mSWInsurance.setChecked(true);
            new SimpleRequest<InsurancesInfo>().request(this, OrderController.getInstance().getInsuranceInfo(data.used, mVehicleInfo),
                    null, null, new SimpleRequest.Executor<InsurancesInfo>() {
                        @Override
                        public void execute(InsurancesInfo insurancesInfo) {
                            mInsurancesInfo = insurancesInfo;
                            refreshInsuranceInfo();
                        }
                    });
        }
        // The car-lift switch is set without a request, and the copied amountPickUpSum further
        // down stands in as the fee.
        if (data.pickup) {
            mOnlyChangeCarLiftToCheck = true;
            mSWCarLift.setChecked(true);
        }
        if (data.used) {
            mOnlyChangeUsedCarToCheck = true;
            mSWUsedCar.setChecked(true);
        }
        // Zero amounts are treated as absent; a non-zero pickup sum builds a quote holding only
        // that sum, and refreshPickupPrice then recomputes the total with it.
        if (data.amountSuggested != 0) {
            refreshSuggestedPrice(data.amountSuggested);
        }
        if (data.amountPickUpSum != 0) {
            mPickupPriceInfo = new PickupPriceInfo();
            mPickupPriceInfo.amountPickUpSum = data.amountPickUpSum;
            refreshPickupPrice();
        }
    }

    /**
     * Maps copied-order vehicle rows onto VehicleInfo; empty id strings become 0, and a
     * non-numeric id string makes Integer.parseInt throw a NumberFormatException.
     */
    private ArrayList<VehicleInfo> convert(List<ReplaceOrderDetail.VehicleDetailInfo> list) {
        ArrayList<VehicleInfo> vehicleInfoArrayList = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return vehicleInfoArrayList;
        } else {
            for (ReplaceOrderDetail.VehicleDetailInfo info : list) {
                VehicleInfo vehicleInfo = new VehicleInfo();
                // The brand id is filled from the row's id field.
                vehicleInfo.setBrandId(TextUtils.isEmpty(info.id) ? 0 : Integer.parseInt(info.id));
                vehicleInfo.setBrandName(info.vehicleBrandName);
                vehicleInfo.setGrade(info.vehicleGrade);
                vehicleInfo.setSeriesId(TextUtils.isEmpty(info.vehicleSeriesId) ? 0 : Integer.parseInt(info.vehicleSeriesId));
                vehicleInfo.setSeriesName(info.vehicleSeriesName);
                vehicleInfo.setVinCodes(info.vins);
                vehicleInfoArrayList.add(vehicleInfo);
            }
        }
        return vehicleInfoArrayList;
    }

    /**
     * Fills the sender block and swaps the tap-to-choose placeholder for it; a null sender leaves
     * the view unchanged.
     */
    private void showSenderInfo() {
        if (mSenderInfo != null) {
            mTVSenderName.setText(mSenderInfo.getRealName());
            mTVSenderPhoneNumber.setText(mSenderInfo.getTelphone());
            mTVSenderCity.setText(mSenderInfo.getRegionDetail());
            mTVSenderAddress.setText(mSenderInfo.getAddress());
            mTVSenderInfo.setVisibility(View.GONE);
            mSenderGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showReceiverInfo() {
        if (mReceiverInfo != null) {
            mTVReceiverName.setText(mReceiverInfo.getRealName());
            mTVReceiverPhoneNumber.setText(mReceiverInfo.getTelphone());
            mTVReceiverCity.setText(mReceiverInfo.getRegionDetail());
            mTVReceiverAddress.setText(mReceiverInfo.getAddress());
            mTVReceiverInfo.setVisibility(View.GONE);
            mReceiverGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showPickupDate() {
        // Needs both entries; their display texts are joined with no separator.
        if (mPickUpDate != null && mPickUpDate.length > 1) {
            mTVPickUpTime.setText(mPickUpDate[0].text + mPickUpDate[1].text);
        }
    }

    private void showDeliverDate() {
        // Runs only when pickup date, sender and receiver are all set, so each caller can invoke
        // it freely; each call shows its own loading dialog.
        if (mPickUpDate != null && mSenderInfo != null && mReceiverInfo != null) {
            Dialog loadingDialog = getLoadingDialog("获取送达时间", "请稍等");
            loadingDialog.show();
            OrderController.getInstance().getDeliverTime(mSenderInfo.getCityCode(), mReceiverInfo.getCityCode(), mPickUpDate[0].value)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage<String>>() {
                        @Override
                        public void accept(ControllerMessage<String> stringControllerMessage) throws Exception {
                            loadingDialog.dismiss();
                            if (stringControllerMessage.isSuccess()) {
                                // The result is stored even if empty, while the label changes only
                                // for a non-empty time, so an empty reply keeps the old text
                                // shown.
                                mDeliverDate = stringControllerMessage.getObject();
                                if (!TextUtils.isEmpty(mDeliverDate))
                                    mTVDeliveredTime.setText(mDeliverDate);

                            } else {
                                Toast.makeText(PlaceOrderActivity.this,
                                        TextUtils.isEmpty(stringControllerMessage.getMessage())
                                                ? "获取送达时间失败!" : stringControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(PlaceOrderActivity.this, "获取送达时间失败!", Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * For example, an expected price of 1000 with insurance 35.5 and a pickup fee of 200, both
     * switches on, gives 1235.5 before formatting. An empty price field, or one that is not yet a
     * number (such as "."), clears the total.
     */
    private void reloadTotalPrice() {
        if (TextUtils.isEmpty(mETExpectedPrice.getText().toString().trim())) {
            mTVTotalPrice.setText("");
        } else {
            float totalPrice;
            try {
                totalPrice = Float.valueOf(mETExpectedPrice.getText().toString().trim());
            } catch (NumberFormatException e) {
                mTVTotalPrice.setText("");
                return;
            }
            // price info may still be loading while the switch is already on
            if (mSWInsurance.isChecked() && mInsurancesInfo != null) {
                totalPrice += mInsurancesInfo.getAllVehicleInsurances();
            }
            if (mSWCarLift.isChecked() && mPickupPriceInfo != null) {
                totalPrice += mPickupPriceInfo.amountPickUpSum;
            }
            mTVTotalPrice.setText(FloatUtils.FORMAT_LAST_TWO(totalPrice));
        }
    }

    /**
     * Returns quietly without a sender or vehicles, since the fee is priced from the sender id and
     * the vehicle list.
     */
    private void reloadPickupPrice() {
        if (mSenderInfo == null) return;
        if (mVehicleInfo == null || mVehicleInfo.size() == 0) return;
        new SimpleRequest<ControllerMessage<PickupPriceInfo>>().request(this, OrderController.getInstance().getPickupPriceInfo(mVehicleInfo, mSenderInfo.getId()),
                "获取提车费失败!请检查网络状态", null,
                null, new SimpleRequest.Executor<ControllerMessage<PickupPriceInfo>>() {
                    @Override
                    public void execute(ControllerMessage<PickupPriceInfo> pickPriceInfoControllerMessage) {
                        mIsFirstTimeChooseSender = false;
                        if (pickPriceInfoControllerMessage.isSuccess()) {
                            mPickupPriceInfo = pickPriceInfoControllerMessage.getObject();
                            // Success switches car lift on and failure off; any actual change runs
                            // the car-lift listener, where off clears the fee and recomputes the
                            // total.
                            mSWCarLift.setChecked(true);
                            refreshPickupPrice();
                        } else {
                            mSWCarLift.setChecked(false);
                            Toast.makeText(PlaceOrderActivity.this, pickPriceInfoControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, null);
    }

    /**
     * Needs both cities and at least one vehicle; otherwise nothing is requested and the shown
     * suggestion stays as it was.
     */
    private void reloadSuggestedPrice() {
        if (mSenderInfo == null) return;
        if (mReceiverInfo == null) return;
        if (mVehicleInfo == null || mVehicleInfo.size() == 0) return;
        Dialog loadingDialog = getLoadingDialog("正在获取建议价格", "请稍等...");
        loadingDialog.show();
        OrderController.getInstance().getSuggestedPrice(mVehicleInfo, mSenderInfo.getCityCode(), mReceiverInfo.getCityCode())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<Float>>() {
                    @Override
                    public void accept(ControllerMessage<Float> floatControllerMessage) throws Exception {
                        if (floatControllerMessage.isSuccess()) {
                            // The dialog is dismissed after the result is handled, in both the
                            // success and the failure branch.
                            refreshSuggestedPrice(floatControllerMessage.getObject());
                        } else {
                            Toast.makeText(PlaceOrderActivity.this, "获取建议价格失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(PlaceOrderActivity.this, "获取建议价格失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * No guard here, so callers ensure vehicles exist; the quote uses the current used-car switch
     * state.
     */
    private void reloadInsuranceInfo() {
        Dialog loadingDialog = getLoadingDialog("正在获取保险信息", "请稍等...");
        loadingDialog.show();
        OrderController.getInstance().getInsuranceInfo(mSWUsedCar.isChecked(), mVehicleInfo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<InsurancesInfo>>() {
                    @Override
                    public void accept(ControllerMessage<InsurancesInfo> insurancesInfoControllerMessage) throws Exception {
                        if (insurancesInfoControllerMessage.isSuccess()) {
                            mInsurancesInfo = insurancesInfoControllerMessage.getObject();
                            refreshInsuranceInfo();
                            reloadTotalPrice();
                        } else {
                            // A failed quote turns insurance off, and the switch listener then
                            // clears the insurance rows and recomputes the total.
                            mSWInsurance.setChecked(false);
                            Toast.makeText(PlaceOrderActivity.this, "获取保险信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                        loadingDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        mSWInsurance.setChecked(false);
                        Toast.makeText(PlaceOrderActivity.this, "获取保险信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * A present quote shows its fee and updates the total; with none the label is cleared, and the
     * callers that drop the quote recompute the total themselves.
     */
    private void refreshPickupPrice() {
        if (mPickupPriceInfo != null) {
            mTVPickUpPrice.setText(FloatUtils.FORMAT_LAST_TWO(mPickupPriceInfo.amountPickUpSum));
            reloadTotalPrice();
        } else {
            mTVPickUpPrice.setText("");
        }
    }

    private void refreshSuggestedPrice(Float price) {
        if (price != null) {
            mTVSuggestedPrice.setText(FloatUtils.FORMAT_LAST_TWO(price));
        }
    }

    private void refreshInsuranceInfo() {
        // Needs a non-null quote. Vehicle worth is shown divided by 10000 (万 units): a worth of
        // 250000 becomes 25.0 before formatting.
        mTVTotalInsuranceAmount.setText(FloatUtils.FORMAT_LAST_TWO(mInsurancesInfo.getAllVehicleWorth() / 10000.0F));
        mLLInsuranceInfo.removeAllViews();
        mTVInsurancePrice.setText(FloatUtils.FORMAT_LAST_TWO(mInsurancesInfo.getAllVehicleInsurances()));
        // One row per series, whose value text is the float itself plus " 万元", e.g. 250000 becomes
        // "25.0 万元", followed by a single separator.
        for (SubInsurancesInfo info : mInsurancesInfo.getList()) {
            mLLInsuranceInfo.addView(createCommonKeyValueView(info.getVehicleName(), info.getAllVehicleWorthOfSeries() / 10000.0F + " 万元"));
        }
        mLLInsuranceInfo.addView(createSplitLineView());
    }

    /**
     * Resets the quote to null so reloadTotalPrice adds no insurance, and empties its labels and
     * rows.
     */
    private void clearInsuranceInfo() {
        mInsurancesInfo = null;
        mTVTotalInsuranceAmount.setText("");
        mTVInsurancePrice.setText("");
        mLLInsuranceInfo.removeAllViews();
    }

    /**
     * Rebuilds the list from scratch: one row per vehicle type, then, with more than one type, a
     * separator and a total row, and always a closing separator; types with 2 and 3 VINs give rows
     * "2辆", "3辆" and "总台数 5辆".
     */
    private void refreshVehicleInfo() {
        mLLVehicleInfo.removeAllViews();
        if (mVehicleInfo != null) {
            for (VehicleInfo info : mVehicleInfo) {
                mLLVehicleInfo.addView(createVehicleSubItem(info));
            }
            if (mVehicleInfo.size() > 1) {
                mLLVehicleInfo.addView(createSplitLineView());
                mLLVehicleInfo.addView(createTotalVehicleView());
            }
            mLLVehicleInfo.addView(createSplitLineView());
        }
    }

    private View createVehicleSubItem(VehicleInfo vehicleInfo) {
        // The count shown is the number of VIN codes for that brand and series.
        return createCommonKeyValueView(vehicleInfo.getBrandName() + "-" + vehicleInfo.getSeriesName(), vehicleInfo.getVinCodes().size() + "辆");
    }

    private View createTotalVehicleView() {
        int totalSize = 0;
        for (VehicleInfo info : mVehicleInfo) {
            totalSize += info.getVinCodes().size();
        }
        return createCommonKeyValueView("总台数", totalSize + "辆");
    }

    /**
     * One-dip grey rule with 17dp side margins, matching the horizontal padding of the key-value
     * rows.
     */
    private View createSplitLineView() {
        View view = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PixelConverter.dip2px(this, 1));
        layoutParams.leftMargin = PixelConverter.dip2px(this, 17);
        layoutParams.rightMargin = PixelConverter.dip2px(this, 17);
        view.setBackgroundColor(Color.parseColor("#d7dbe5"));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Row for LinearLayout parents: the key is pinned left in grey, the value right in black, both
     * 16sp, with 17dp side and 15dp vertical padding.
     */
    private View createCommonKeyValueView(String key, String value) {
        RelativeLayout layout = new RelativeLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setPadding(PixelConverter.dip2px(this, 17), PixelConverter.dip2px(this, 15), PixelConverter.dip2px(this, 17), PixelConverter.dip2px(this, 15));
        layout.setLayoutParams(layoutParams);
        TextView keyTextView = new TextView(this);
        keyTextView.setText(key);
        keyTextView.setTextSize(16f);
        keyTextView.setTextColor(Color.parseColor("#637277"));
        RelativeLayout.LayoutParams keyTextViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        keyTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        keyTextView.setLayoutParams(keyTextViewLayoutParams);
        layout.addView(keyTextView);
        TextView valueTextView = new TextView(this);
        valueTextView.setText(value);
        valueTextView.setTextSize(16f);
        valueTextView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams valueTextViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        valueTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valueTextView.setLayoutParams(valueTextViewLayoutParams);
        layout.addView(valueTextView);
        return layout;
    }

    /**
     * Opens this screen to copy an existing order; init sees the extra and loads that order's
     * detail before the form is used.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, PlaceOrderActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
