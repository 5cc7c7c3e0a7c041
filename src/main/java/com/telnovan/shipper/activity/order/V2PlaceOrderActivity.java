/*
 * Collects the inputs for a vehicle shipping order (sender and receiver locations, small and large
 * car counts, pickup date, optional pickup service and an expected price) and submits them through
 * OrderController. Locations come from the launching intent or from results of two picker screens,
 * and each sender or receiver side holds either a region array or an address-book entry, never
 * both at once. Changing a location or a car count triggers network requests for a pickup fee and
 * a suggested price. Those results write into the price field, whose watcher recomputes the total
 * and the per-car breakdown, so most refreshes end in refreshSumPrice and refreshDetailContent.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.address_book.AddressBookActivity;
import com.telnovan.shipper.activity.address_book.V2ChooseAddressActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.AddressInfo;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.bean.SuggestedPrice;
import com.telnovan.shipper.bean.event.PlaceOrderEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.DialogUtil;
import com.telnovan.shipper.utils.FloatUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class V2PlaceOrderActivity extends BaseActivity {
    /**
     * Intent extra keys; LAUNCH writes them only for non-null arrays, and init uses their presence
     * to decide whether to show preset locations.
     */
    private static final String KEY_SENDER_INFO = "sender_info";
    private static final String KEY_RECEIVER_INFO = "receiver_info";
    /**
     * Four distinct request codes let onActivityResult tell which of the four picker launches
     * returned, and whether the result is a region array or an address-book entry.
     */
    private static final int REQUEST_CODE_CHOOSE_SENDER_INFO = 100;
    private static final int REQUEST_CODE_CHOOSE_RECEIVER_INFO = 200;
    private static final int REQUEST_CODE_CHOOSE_SENDER_ADDRESS = 300;
    private static final int REQUEST_CODE_CHOOSE_RECEIVER_ADDRESS = 400;
    /**
     * Upper bound for either car count, enforced only by the text watchers on the two count
     * fields, which also see every change made by the plus and minus buttons.
     */
    private static final int MAX_CAR_NUMBER = 100;
    @BindView(R.id.txt_price)
    EditText mETSuggestedPrice;
    @BindView(R.id.lbl_sum_price)
    TextView mTVSumPrice;
    @BindView(R.id.check_pick_up)
    Switch mSWPickup;
    @BindView(R.id.lbl_number_small_car)
    EditText mTVSmallCar;
    @BindView(R.id.lbl_number_large_car)
    EditText mTVLargeCar;
    @BindView(R.id.sender_name)
    TextView mTVSenderName;
    @BindView(R.id.sender_address)
    TextView mTVSenderAddress;
    @BindView(R.id.receiver_name)
    TextView mTVReceiverName;
    @BindView(R.id.receiver_address)
    TextView mTVReceiverAddress;
    @BindView(R.id.lbl_sender_info)
    TextView mTVSenderInfo;
    @BindView(R.id.lbl_receiver_info)
    TextView mTVReceiverInfo;
    @BindView(R.id.view_sender_info)
    TextView mTVSenderInfoView;
    @BindView(R.id.view_receiver_info)
    TextView mTVReceiverInfoView;
    @BindView(R.id.lbl_pick_up_date)
    TextView mTVPickUpDate;
    @BindView(R.id.lbl_your_expected_price)
    TextView mTVExpectedPrice;
    @BindView(R.id.lbl_your_expected_price_average)
    TextView mTVExpectedPriceAverage;
    @BindView(R.id.group_detail_content)
    Group mGroupDetail;
    @BindView(R.id.group_detail_content_expected_price)
    Group mGroupDetailExpectPrice;
    @BindView(R.id.lbl_your_pick_up_fee)
    TextView mTVYourPickUpFee;
    @BindView(R.id.lbl_pick_up_fee)
    TextView mTVPickupFee;
    @BindView(R.id.lbl_your_pick_up_fee_average)
    TextView mTVPickUpFeeAverage;
    @BindView(R.id.group_detail_content_pick_up_fee)
    Group mGroupDetailPickUpFee;

    @BindView(R.id.sender_group)
    Group mSenderGroup;
    @BindView(R.id.receiver_group)
    Group mReceiverGroup;
    @BindView(R.id.group_pick_up)
    Group mPickupGroup;

    /**
     * Sender side is either this region array, read as province, city and area at indexes 0 to 2,
     * or mSenderAddress; onActivityResult nulls the other whenever one is set.
     */
    private SimpleAddressInfo[] mSenderInfo;
    private AddressInfo mSenderAddress;
    /**
     * Receiver region array has two entries, name and code read at indexes 0 and 1, with index 1
     * used as the city code; mutually exclusive with mReceiverAddress.
     */
    private SimpleAddressInfo[] mReceiverInfo;
    private AddressInfo mReceiverAddress;

    private int mSmallCarNumber = 0;
    private int mLargeCarNumber = 0;
    /**
     * Evaluated once at construction, so the default date follows the 16:00 cutoff rule in
     * getPickupDate as of when the screen opened.
     */
    private Calendar mPickupDate = getPickupDate();

    /**
     * Held so a newer pickup fee request can cancel one still in flight, keeping a late reply for
     * an older count or location from overwriting a newer value.
     */
    private Disposable mPickupFeeDisposable;
    /**
     * Last fee returned by the server; reset to 0 when the city has no pickup point or the request
     * fails, and refreshDetailContent treats 0 as no fee to show.
     */
    private float mPickupFee = 0;
    private Disposable mSuggestedPriceDisposable;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_place_order_v2_1;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.place_order);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (getIntent().getParcelableArrayExtra(KEY_SENDER_INFO) != null) {
            // The preallocated arrays size the typed result; sender carries three levels and
            // receiver two, matching the indexes read in the show and refresh methods.
            mSenderInfo = parseArrayFromDataIntent(new SimpleAddressInfo[3], KEY_SENDER_INFO, getIntent());
            showSenderInfo();
        }
        if (getIntent().getParcelableArrayExtra(KEY_RECEIVER_INFO) != null) {
            mReceiverInfo = parseArrayFromDataIntent(new SimpleAddressInfo[2], KEY_RECEIVER_INFO, getIntent());
            showReceiverInfo();
        }

        refreshPickupDate();

        mSWPickup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning pickup on fetches a fee, whose callback ends in refreshSumPrice; turning
                // it off only needs the sum recomputed, since refreshSumPrice ignores the fee when
                // unchecked.
                mPickupGroup.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    refreshPickupFee();
                } else {
                    refreshSumPrice();
                }
                refreshDetailContent();
            }
        });

        mETSuggestedPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the price field, whether typed or written by
                // refreshSuggestedPrice, recomputes the total and the breakdown.
                refreshSumPrice();
            }
        });

        mTVSmallCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as zero cars. Text over 100 is replaced with 100; the clear
                // and append edits re-enter this watcher, and the last nested call sees 100, which
                // is not over the cap, so recursion stops. Example: typing 150 leaves the field at
                // 100 and mSmallCarNumber at 100.
                int number;
                String numberStr = s.toString();
                if (!TextUtils.isEmpty(numberStr)) {
                    number = Integer.parseInt(numberStr);
                    if (number > MAX_CAR_NUMBER) {
                        s.clear();
                        s.append(String.valueOf(MAX_CAR_NUMBER));
                        number = MAX_CAR_NUMBER;
                    }
                } else {
                    number = 0;
                }
                mSmallCarNumber = number;
                // Both the fee and the suggested price depend on the count, so each edit restarts
                // both requests; earlier ones are cancelled through their disposables.
                refreshPickupFee();
                refreshSuggestedPrice();
            }
        });

        mTVLargeCar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same clamp and empty-to-zero rule as the small car watcher, applied to the large
                // car count.
                int number;
                String numberStr = s.toString();
                if (!TextUtils.isEmpty(numberStr)) {
                    number = Integer.parseInt(numberStr);
                    if (number > MAX_CAR_NUMBER) {
                        s.clear();
                        s.append(String.valueOf(MAX_CAR_NUMBER));
                        number = MAX_CAR_NUMBER;
                    }
                } else {
                    number = 0;
                }
                mLargeCarNumber = number;
                refreshPickupFee();
                refreshSuggestedPrice();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed or cancelled pick leaves the current selection untouched, because every branch
        // requires RESULT_OK.
        if (requestCode == REQUEST_CODE_CHOOSE_SENDER_INFO && resultCode == Activity.RESULT_OK) {
            mSenderInfo = V2ChooseAddressActivity.PARSE_ADDRESS_INFO_DATA(data);
            // Clearing the address-book entry keeps the two sender sources exclusive, so
            // refreshPickupFee and refreshSuggestedPrice read codes from the region array.
            mSenderAddress = null;
            showSenderInfo();
            refreshPickupFee();
            refreshSuggestedPrice();
        } else if (requestCode == REQUEST_CODE_CHOOSE_RECEIVER_INFO && resultCode == Activity.RESULT_OK) {
            mReceiverInfo = V2ChooseAddressActivity.PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA(data);
            mReceiverAddress = null;
            showReceiverInfo();
            // Receiver changes skip refreshPickupFee because the fee request uses only sender
            // codes and the car count.
            refreshSuggestedPrice();
        } else if (requestCode == REQUEST_CODE_CHOOSE_SENDER_ADDRESS && resultCode == Activity.RESULT_OK) {
            mSenderAddress = AddressBookActivity.PARSE_ADDRESS_INFO_DATA(data);
            mSenderInfo = null;
            showSenderAddress();
            refreshPickupFee();
            refreshSuggestedPrice();
        } else if (requestCode == REQUEST_CODE_CHOOSE_RECEIVER_ADDRESS && resultCode == Activity.RESULT_OK) {
            mReceiverAddress = AddressBookActivity.PARSE_ADDRESS_INFO_DATA(data);
            mReceiverInfo = null;
            showReceiverAddress();
            refreshSuggestedPrice();
        }
    }

    @OnClick(R.id.btn_add_small_car)
    public void addSmallCar() {
        mSmallCarNumber++;
        mTVSmallCar.setText(String.valueOf(mSmallCarNumber));
    }

    @OnClick(R.id.btn_minus_small_car)
    public void minusSmallCar() {
        // Floors the count at zero before writing it to the field, which in turn runs the watcher
        // and the refreshes.
        mSmallCarNumber--;
        if (mSmallCarNumber < 0) {
            mSmallCarNumber = 0;
        }
        mTVSmallCar.setText(String.valueOf(mSmallCarNumber));
    }

    @OnClick(R.id.btn_add_large_car)
    public void addLargeCar() {
        // Like addSmallCar, relies on the large car field's watcher for the cap and for refreshing
        // fee and price.
        mLargeCarNumber++;
        mTVLargeCar.setText(String.valueOf(mLargeCarNumber));
    }

    @OnClick(R.id.btn_minus_large_car)
    public void minusLargeCar() {
        // Floors at zero, then the watcher picks up the new text.
        mLargeCarNumber--;
        if (mLargeCarNumber < 0) {
            mLargeCarNumber = 0;
        }
        mTVLargeCar.setText(String.valueOf(mLargeCarNumber));
    }

    @OnClick(R.id.btn_sender_choose)
    public void chooseSenderInfo() {
        // Sender uses the full region chooser, and its result is parsed with the three-level
        // parser in onActivityResult.
        V2ChooseAddressActivity.LAUNCH(this, REQUEST_CODE_CHOOSE_SENDER_INFO);
    }

    @OnClick(R.id.btn_sender_book_choose)
    public void chooseSenderAddressBook() {
        AddressBookActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_SENDER_ADDRESS);
    }

    @OnClick(R.id.btn_receiver_choose)
    public void chooseReceiverInfo() {
        // Receiver uses the city-level chooser, matching the two-entry array parsed for
        // REQUEST_CODE_CHOOSE_RECEIVER_INFO.
        V2ChooseAddressActivity.LAUNCH_CHOOSE_CITY(this, REQUEST_CODE_CHOOSE_RECEIVER_INFO);
    }

    @OnClick(R.id.btn_receiver_book_choose)
    public void chooseReceiverAddressBook() {
        AddressBookActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_RECEIVER_ADDRESS);
    }

    @OnClick({R.id.tv_date, R.id.lbl_pick_up_date})
    public void choosePickupDate() {
        // The dialog starts at the current pickup date; DatePicker months are 0-based like
        // Calendar.MONTH, so they are stored without adjustment and the time of day is kept.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mPickupDate.set(Calendar.YEAR, year);
                mPickupDate.set(Calendar.MONTH, month);
                mPickupDate.set(Calendar.DATE, dayOfMonth);
                refreshPickupDate();
            }
        }, mPickupDate.get(Calendar.YEAR), mPickupDate.get(Calendar.MONTH), mPickupDate.get(Calendar.DATE));
        dialog.show();
    }

    @OnClick(R.id.btn_car_info)
    public void showVehicleDesc() {
        DialogUtil.getAlertDialog(this, "车型分类说明",
                "小型车：中小型轿车、中小型SUV等\n" +
                        "车身尺寸≤5000/2000/1800\n" +
                        "如丰田卡罗拉、大众朗逸、奔驰GLC等\n\n" +
                        "大型车：大型轿车、大型SUV、MPV等\n" +
                        "车身尺寸＞5000/2000/1800\n"
                        + "如奔驰S级、帕杰罗、上汽G10等").show();
    }

    @OnClick(R.id.btn_price_info)
    public void showPriceDesc() {
        DialogUtil.getAlertDialog(this, "价格信息说明",
                "1，期望价默认为平台建议价，可修改。\n" +
                        "2，成交后将发送二维码给收车人，可扫码支付。")
                .show();
    }

    @OnClick(R.id.btn_place_order)
    public void placeOrder() {
        // Checks run in order sender, receiver, car count, price text, price value, and the first
        // failure shows a toast and returns before any request is made.
        if (mSenderInfo == null && mSenderAddress == null) {
            Toast.makeText(this, "请选择发车地", Toast.LENGTH_LONG).show();
            return;
        }
        if (mReceiverInfo == null && mReceiverAddress == null) {
            Toast.makeText(this, "请选择收车地", Toast.LENGTH_LONG).show();
            return;
        }
        if (mSmallCarNumber + mLargeCarNumber == 0) {
            Toast.makeText(this, "运送车型不能为0", Toast.LENGTH_LONG).show();
            return;
        }
        String suggestPriceStr = mETSuggestedPrice.getText().toString().trim();
        if (TextUtils.isEmpty(suggestPriceStr)) {
            Toast.makeText(this, "请输入期望价", Toast.LENGTH_LONG).show();
            return;
        }
        // The field only holds what the user typed or what refreshSuggestedPrice wrote, and a zero
        // price is rejected just below.
        int amountSuggestedSum = Integer.parseInt(suggestPriceStr);
        if (amountSuggestedSum == 0) {
            Toast.makeText(this, "期望价不能为0", Toast.LENGTH_LONG).show();
            return;
        }
        Dialog progress = DialogUtil.getLoadingDialog(this, "下单", "正在下单");
        progress.show();
        // The loading dialog is passed to SimpleRequest along with the error message; the date is
        // sent as yyyy-MM-dd and the car counts are the clamped field values.
        new SimpleRequest<>().request(this,
                OrderController.getInstance().placeOrderV2(
                        mSenderInfo,
                        mSenderAddress,
                        mReceiverInfo,
                        mReceiverAddress,
                        amountSuggestedSum,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(mPickupDate.getTime()),
                        false,
                        mSWPickup.isChecked(),
                        mSmallCarNumber,
                        mLargeCarNumber),
                "下单失败!请检查网络状态", progress, new SimpleRequest.Executor<String>() {
                    @Override
                    public void execute(String orderId) {
                        // The event is posted before finishing so other listeners on the default
                        // bus can react to the new order; the success screen then receives the
                        // returned order id.
                        EventBus.getDefault().post(new PlaceOrderEvent());
                        Toast.makeText(V2PlaceOrderActivity.this, "下单成功!", Toast.LENGTH_LONG).show();
                        PlaceOrderSuccessActivity.LAUNCH(V2PlaceOrderActivity.this, orderId);
                        finish();
                    }
                });
    }

    @OnClick({R.id.btn_detail, R.id.lbl_your_expected_price_desc})
    public void toggleDetail() {
        // Flips the detail section, then refreshDetailContent decides which sub-groups show, since
        // they appear only while this group is visible.
        mGroupDetail.setVisibility(mGroupDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        refreshDetailContent();
    }

    private void showSenderInfo() {
        // Hides the address-book group and shows the region line; callers have already nulled
        // mSenderAddress, so only one sender display remains visible.
        mSenderGroup.setVisibility(View.GONE);
        mTVSenderInfoView.setVisibility(View.INVISIBLE);
        if (mSenderInfo != null) {
            mTVSenderInfo.setVisibility(View.VISIBLE);
            // Joins the three region names with spaces and expects all three entries to be
            // present.
            mTVSenderInfo.setText(mSenderInfo[0].getName()
                    + " " + mSenderInfo[1].getName()
                    + " " + mSenderInfo[2].getName());
        }
    }

    private void showSenderAddress() {
        // Mirror of showSenderInfo: hides the region line and shows name and detail from the
        // address-book entry.
        mTVSenderInfoView.setVisibility(View.INVISIBLE);
        mTVSenderInfo.setVisibility(View.INVISIBLE);
        if (mSenderAddress != null) {
            mSenderGroup.setVisibility(View.VISIBLE);
            mTVSenderName.setText(mSenderAddress.getRealName());
            mTVSenderAddress.setText(mSenderAddress.getAddressDetail());
        }
    }

    private void showReceiverInfo() {
        mReceiverGroup.setVisibility(View.GONE);
        mTVReceiverInfoView.setVisibility(View.INVISIBLE);
        if (mReceiverInfo != null) {
            mTVReceiverInfo.setVisibility(View.VISIBLE);
            // Receiver region shows only two names, matching its two-entry array.
            mTVReceiverInfo.setText(mReceiverInfo[0].getName()
                    + " " + mReceiverInfo[1].getName());
        }
    }

    private void showReceiverAddress() {
        mTVReceiverInfoView.setVisibility(View.INVISIBLE);
        mTVReceiverInfo.setVisibility(View.INVISIBLE);
        if (mReceiverAddress != null) {
            mReceiverGroup.setVisibility(View.VISIBLE);
            mTVReceiverName.setText(mReceiverAddress.getRealName());
            mTVReceiverAddress.setText(mReceiverAddress.getAddressDetail());
        }
    }

    private void refreshPickupDate() {
        // Display format differs from the yyyy-MM-dd format used when placing the order; only the
        // one in placeOrder is sent to the server.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        mTVPickUpDate.setText(dateFormat.format(mPickupDate.getTime()));
    }

    private void refreshPickupFee() {
        // Re-enabled on every call, undoing a disable from an earlier no-pickup-point reply, so a
        // new sender or count can retry.
        mSWPickup.setEnabled(true);

        if (mSenderInfo == null && mSenderAddress == null) {
            return;
        }

        // With pickup off no fee is fetched, and mPickupFee keeps its last value, which
        // refreshSumPrice ignores while unchecked.
        if (!mSWPickup.isChecked()) {
            return;
        }

        mTVPickupFee.setText("计算中");
        int totalCarCount = mSmallCarNumber + mLargeCarNumber;
        String cityCode;
        String areaCode;
        // Region array gives city and area codes at indexes 1 and 2; an address-book entry
        // supplies its own city and region codes.
        if (mSenderInfo != null) {
            cityCode = mSenderInfo[1].getCode();
            areaCode = mSenderInfo[2].getCode();
        } else {
            cityCode = mSenderAddress.getCityCode();
            areaCode = mSenderAddress.getRegionCode();
        }
        if (mPickupFeeDisposable != null && !mPickupFeeDisposable.isDisposed()) {
            mPickupFeeDisposable.dispose();
        }
        mPickupFeeDisposable = new SimpleRequest<>().request(this,
                OrderController.getInstance().getPickupFeeV2(cityCode, areaCode, totalCarCount),
                "", null, new SimpleRequest.Executor<Float>() {
                    @Override
                    public void execute(Float t) {
                        // A null fee means no pickup point: unchecking first fires the switch
                        // listener, which hides the pickup group and recomputes the sum, and then
                        // the switch is disabled until the next call.
                        if (t != null) {
                            mPickupFee = t;
                            mTVPickupFee.setText(String.valueOf(mPickupFee));
                        } else {
                            Toast.makeText(V2PlaceOrderActivity.this, "您所在的城市没有提\u2ecb点", Toast.LENGTH_LONG).show();
                            mSWPickup.setChecked(false);
                            mSWPickup.setEnabled(false);
                            mPickupFee = 0;
                            mTVPickupFee.setText("0");
                        }
                        refreshSumPrice();
                    }
                },
                null,
                new SimpleRequest.Executor<Throwable>() {

                    @Override
                    public void execute(Throwable t) {
                        // On failure the fee counts as zero so the total still shows the price
                        // alone.
                        mPickupFee = 0;
                        mTVPickupFee.setText("0");
                        refreshSumPrice();
                    }
                });
    }

    private void refreshSuggestedPrice() {
        // Needs both ends chosen, because the request uses the city code from each side.
        if ((mSenderInfo == null && mSenderAddress == null) ||
                (mReceiverInfo == null && mReceiverAddress == null)) {
            return;
        }
        if (mSmallCarNumber + mLargeCarNumber == 0) {
            // A request for the earlier count must not overwrite the zero later.
            if (mSuggestedPriceDisposable != null && !mSuggestedPriceDisposable.isDisposed()) {
                mSuggestedPriceDisposable.dispose();
            }
            mETSuggestedPrice.setText("0");
            return;
        }
        // Region arrays give the city at index 1 for both sides; address-book entries give their
        // city code.
        String departureCode = mSenderInfo != null ? mSenderInfo[1].getCode() : mSenderAddress.getCityCode();
        String destinationCode = mReceiverInfo != null ? mReceiverInfo[1].getCode() : mReceiverAddress.getCityCode();
        if (mSuggestedPriceDisposable != null && !mSuggestedPriceDisposable.isDisposed()) {
            mSuggestedPriceDisposable.dispose();
        }
        mSuggestedPriceDisposable = new SimpleRequest<>().request(this,
                OrderController.getInstance().getSuggestedPrice(departureCode,
                        destinationCode,
                        mSmallCarNumber,
                        mLargeCarNumber),
                "",
                null,
                new SimpleRequest.Executor<SuggestedPrice>() {
                    @Override
                    public void execute(SuggestedPrice t) {
                        if (t != null) {
                            // Writing the field fires its watcher, so the total and the breakdown
                            // follow without a direct call here.
                            mETSuggestedPrice.setText(String.valueOf(t.amountSuggestedSum));
                        } else {
                            mETSuggestedPrice.setText("0");
                        }
                    }
                },
                null,
                new SimpleRequest.Executor<Throwable>() {

                    @Override
                    public void execute(Throwable t) {
                        // A failed request leaves the price at 0, which placeOrder rejects until
                        // the user enters a price.
                        mETSuggestedPrice.setText("0");
                    }
                });
    }

    private void refreshSumPrice() {
        String suggestedPriceStr = mETSuggestedPrice.getText().toString().trim();
        if (TextUtils.isEmpty(suggestedPriceStr)) {
            mTVSumPrice.setText("0");
        } else {
            int suggestedPrice = Integer.parseInt(suggestedPriceStr);
            // The fee is added only when pickup is on, and the float sum is truncated to an int.
            // Example: price 1200 and fee 150.5 give 1350.5, shown as 1350.
            int sum = (int) (suggestedPrice + (mSWPickup.isChecked() ? 1f * mPickupFee : 0f));
            mTVSumPrice.setText(String.valueOf(sum));
        }
        refreshDetailContent();
    }

    private void refreshDetailContent() {
        // Both breakdown groups start hidden and each is shown again only when its data exists and
        // the detail section is open.
        mGroupDetailExpectPrice.setVisibility(View.GONE);
        mGroupDetailPickUpFee.setVisibility(View.GONE);

        String suggestedPriceStr = mETSuggestedPrice.getText().toString().trim();
        if (!suggestedPriceStr.equals("") && (mSmallCarNumber + mLargeCarNumber != 0)) {
            int suggestedPrice = Integer.parseInt(suggestedPriceStr);
            // Per-car average over both car types. Example: price 1000 with 2 small and 1 large
            // car gives about 333.33, shown alongside "x 3".
            float suggestedPriceAverage = 1f * suggestedPrice / (mSmallCarNumber + mLargeCarNumber);
            mTVExpectedPrice.setText(FloatUtils.FORMAT_LAST_TWO(suggestedPrice));
            mTVExpectedPriceAverage.setText(FloatUtils.FORMAT_LAST_TWO(suggestedPriceAverage) + " x " + (mSmallCarNumber + mLargeCarNumber));
            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailExpectPrice.setVisibility(View.VISIBLE);
            }
        }

        // A fee of 0 counts as no fee, covering an unchecked switch, no pickup point and a failed
        // request alike.
        if (mSWPickup.isChecked() && mPickupFee != 0 && (mSmallCarNumber + mLargeCarNumber != 0)) {
            mTVYourPickUpFee.setText(FloatUtils.FORMAT_LAST_TWO(mPickupFee));
            mTVPickUpFeeAverage.setText(FloatUtils.FORMAT_LAST_TWO(1f * mPickupFee / (mSmallCarNumber + mLargeCarNumber)) + " x " + (mSmallCarNumber + mLargeCarNumber));
            if (mGroupDetail.getVisibility() == View.VISIBLE) {
                mGroupDetailPickUpFee.setVisibility(View.VISIBLE);
            }
        }

    }

    private Calendar getPickupDate() {
        Calendar now = Calendar.getInstance();
        // From 16:00 on the default moves to the next day. Example: opening at 17:30 proposes
        // tomorrow, at 15:59 today.
        if (now.get(Calendar.HOUR_OF_DAY) >= 16) {
            now.add(Calendar.DATE, 1);
        }
        return now;
    }

    /**
     * Either array may be null and is then omitted from the intent, so init shows that side empty
     * until the user picks.
     */
    public static void LAUNCH(Activity activity,
                              SimpleAddressInfo[] senderInfo,
                              SimpleAddressInfo[] receiverInfo) {
        Intent intent = new Intent(activity, V2PlaceOrderActivity.class);
        if (senderInfo != null) {
            intent.putExtra(KEY_SENDER_INFO, senderInfo);
        }
        if (receiverInfo != null) {
            intent.putExtra(KEY_RECEIVER_INFO, receiverInfo);
        }
        activity.startActivity(intent);
    }
}
