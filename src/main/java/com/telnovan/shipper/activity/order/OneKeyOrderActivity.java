/*
 * Screen for a quick order: the user picks a start and an end area and a vehicle brand, then
 * enters a contact number and a car count, and sends an order. Each pick is made in a separate
 * activity started with its own request code. onActivityResult stores the returned arrays in
 * mStart, mEnd or mCarType and refreshes the matching labels. placeOrder checks that both areas
 * and the contact are set, then sends the fields through SimpleRequest. On success it posts a
 * PlaceOrderEvent, shows a notice and closes the screen.
 */
package com.telnovan.shipper.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.address_book.V2ChooseAddressActivity;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.activity.vehicle.ChooseBrandActivity;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.bean.UserInfo;
import com.telnovan.shipper.bean.event.PlaceOrderEvent;
import com.telnovan.shipper.controller.OrderController;
import com.telnovan.shipper.controller.UserInfoController;
import com.telnovan.shipper.net.SimpleRequest;

import org.greenrobot.eventbus.EventBus;

public class OneKeyOrderActivity extends BaseActivity {

    /**
     * These three codes must stay distinct, because onActivityResult tells the pickers' results
     * apart only by request code.
     */
    public static final int REQUEST_CODE_START = 100;
    public static final int REQUEST_CODE_END = 200;
    public static final int REQUEST_CODE_CAR_TYPE = 300;

    @BindView(R.id.view_start_area)
    View mVStartArea;
    @BindView(R.id.start_city)
    TextView mTVStartCity;
    @BindView(R.id.start_region)
    TextView mTVStartRegion;
    @BindView(R.id.view_end_area)
    View mVEndArea;
    @BindView(R.id.end_city)
    TextView mTVEndCity;
    @BindView(R.id.end_region)
    TextView mTVEndRegion;
    @BindView(R.id.view_lbl_start)
    TextView mTVStart;
    @BindView(R.id.view_lbl_end)
    TextView mTVEnd;
    @BindView(R.id.lbl_car_type)
    TextView mTVCarType;
    @BindView(R.id.car_number)
    AppCompatSpinner mSpCarNumber;
    @BindView(R.id.txt_contact)
    EditText mETContact;

    /**
     * Picker results. mStart and mEnd hold the province at index 0 and the city at index 1, as the
     * city-mode picker returns them. mCarType is read at indexes 0 and 1.
     */
    private SimpleBrandInfo[] mCarType;
    private SimpleAddressInfo[] mStart;
    private SimpleAddressInfo[] mEnd;
    /**
     * Starts at 1 and changes only when the spinner reports a selection.
     */
    private int mCarCount = 1;


    @Override
    protected String getInitTitle() {
        return "一键下单";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Prefills the contact field with the stored phone number. When no user info is stored,
        // the field starts empty.
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        if (userInfo != null) {
            mETContact.setText(userInfo.phoneNumber);
        }

        mSpCarNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the car_count string array, so an entry such as "3" sets
                // mCarCount to 3. Any entry that is not an integer makes parseInt throw.
                String[] number = getResources().getStringArray(R.array.car_count);
                mCarCount = Integer.parseInt(number[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used. If a picker is cancelled, the previous selection and
        // labels stay as they were.
        if (requestCode == REQUEST_CODE_START && resultCode == RESULT_OK) {
            mStart = V2ChooseAddressActivity.PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA(data);
            refreshAreaInfo();
        } else if (requestCode == REQUEST_CODE_END && resultCode == RESULT_OK) {
            mEnd = V2ChooseAddressActivity.PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA(data);
            refreshAreaInfo();
        } else if (requestCode == REQUEST_CODE_CAR_TYPE && resultCode == RESULT_OK) {
            mCarType = ChooseBrandActivity.PARSE_BRAND_INFO_DATA(data);
            refreshCarType();
        }
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_one_key_order;
    }

    @OnClick(R.id.click_area_start)
    public void clickStartArea() {
        V2ChooseAddressActivity.LAUNCH_CHOOSE_CITY(this, REQUEST_CODE_START);
    }

    @OnClick(R.id.click_area_end)
    public void clickEndArea() {
        V2ChooseAddressActivity.LAUNCH_CHOOSE_CITY(this, REQUEST_CODE_END);
    }

    @OnClick(R.id.view_background_car_type)
    public void clickCarType() {
        ChooseBrandActivity.LAUNCH(this, REQUEST_CODE_CAR_TYPE);
    }

    @OnClick(R.id.lbl_place_an_order)
    public void placeOrder() {
        // The checks run in a fixed order, start, then end, then contact, and the first one
        // missing shows its toast and stops the order.
        if (mStart == null) {
            Toast.makeText(this, "请选择发车地", Toast.LENGTH_LONG).show();
            return;
        }
        if (mEnd == null) {
            Toast.makeText(this, "请选择收车地", Toast.LENGTH_LONG).show();
            return;
        }
        // The text is trimmed first, so a contact made only of spaces counts as empty.
        if (mETContact.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写联系电话", Toast.LENGTH_LONG).show();
            return;
        }


        // The dialog is handed to SimpleRequest together with the failure text, and the request
        // uses both.
        final Dialog dialog = getLoadingDialog("下单", "正在下单");

        // The arguments are positional and mix start and end, name and code. Any edit must keep
        // them in step with the parameter order of oneKeyOrder. Indexes 0 and 1 are read from both
        // arrays, so each picker result must hold at least two entries.
        new SimpleRequest<>().request(
                this,
                OrderController.getInstance().oneKeyOrder(
                        mETContact.getText().toString().trim(),
                        mEnd[1].getName(),
                        mStart[0].getCode(),
                        mStart[0].getName(),
                        mEnd[0].getName(),
                        mStart[1].getName(),
                        mStart[1].getCode(),
                        mEnd[0].getCode(),
                        mEnd[1].getCode(),
                        mCarCount
                ),
                "下单失败!请检查网络状态",
                dialog,
                new SimpleRequest.Executor() {
                    @Override
                    public void execute(Object data) {
                        // Subscribers to PlaceOrderEvent are notified before the screen closes
                        // with finish().
                        EventBus.getDefault().post(new PlaceOrderEvent());
                        Toast.makeText(OneKeyOrderActivity.this, "订单信息已为您发送给客服人员，稍后会有客服人员电话联系您，请保持电话畅通。", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }


    /**
     * Builds the label as brand name, model name and vehicle class, joined by "-". For example,
     * names A and B with class C give "A-B-C". A null selection leaves the label unchanged.
     */
    private void refreshCarType() {
        if (mCarType != null) {
            String text = "";
            text += mCarType[0].getName() + "-";
            text += mCarType[1].getName() + "-";
            text += mCarType[1].getSysVehicleClass();
            mTVCarType.setText(text);
            return;
        }

    }

    /**
     * Each call sets both ends, so it can run after either pick. A chosen end shows its area view
     * and hides its placeholder label. INVISIBLE keeps the hidden view's space in the layout.
     */
    private void refreshAreaInfo() {
        mVStartArea.setVisibility(mStart == null ? View.INVISIBLE : View.VISIBLE);
        mTVStart.setVisibility(mStart == null ? View.VISIBLE : View.INVISIBLE);
        mVEndArea.setVisibility(mEnd == null ? View.INVISIBLE : View.VISIBLE);
        mTVEnd.setVisibility(mEnd == null ? View.VISIBLE : View.INVISIBLE);
        // The texts are set only when at least two entries came back, and then index 0 fills the
        // city label and index 1 the region label.
        if (mStart != null && mStart.length > 1) {
            mTVStartCity.setText(mStart[0].getName());
            mTVStartRegion.setText(mStart[1].getName());
        }
        if (mEnd != null && mEnd.length > 1) {
            mTVEndCity.setText(mEnd[0].getName());
            mTVEndRegion.setText(mEnd[1].getName());
        }
    }
}
