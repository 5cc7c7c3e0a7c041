/*
 * Edits a list of vehicles, each with a chosen brand and series plus one or more VIN codes, and
 * hands the edited list back to the caller. The caller starts it with LAUNCH_FOR_RESULT and reads
 * the result with PARSE_VEHICLE_INFO, both using the same extra key. VehicleAdapter draws one row
 * per entry of mVehicleInfo. Row buttons change that list and redraw it, and TextWatcherWithIndex
 * writes typed VINs straight back into it. Choosing a model goes through NewChooseBrandActivity:
 * mCurrentPosition remembers the row that asked, and onActivityResult fills that row. init and
 * getValueFromSavedInstance both use mAdapter, so they depend on initView having created it.
 */
package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.bean.VehicleInfo;
import com.telnovan.shipper.utils.PixelConverter;

import java.util.ArrayList;
import java.util.List;

public class AddVehicleActivity extends BaseActivity {
    private VehicleAdapter mAdapter;
    /**
     * The one list shared by the adapter, the text watchers and the returned result. It may be
     * replaced wholesale from the intent or from saved state, so the adapter always reads it
     * through this field.
     */
    private ArrayList<VehicleInfo> mVehicleInfo = new ArrayList<>();
    private static final String KEY_VEHICLE_LIST = "vehicle_list";
    private static final String KEY_CURRENT_POSITION = "current_position";
    /**
     * Used both to start the model picker and to recognise its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_VEHICLE = 100;
    @BindView(R.id.list_view)
    ListView mListView;

    @Override
    protected String getInitTitle() {
        return getString(R.string.add_vehicle);
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a fresh start takes the list from the launch intent. A recreated instance keeps the
        // list read in getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mVehicleInfo = getIntent().getParcelableArrayListExtra(KEY_VEHICLE_LIST);
        }
        // An empty list gets one blank vehicle with one empty VIN, because getView reads
        // getVinCodes().get(0) for every row and would fail on a vehicle with no VINs.
        if (mVehicleInfo != null && mVehicleInfo.size() == 0) {
            mVehicleInfo.add(new VehicleInfo());
            mVehicleInfo.get(0).getVinCodes().add("");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new VehicleAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mVehicleInfo = savedInstanceState.getParcelableArrayList(KEY_VEHICLE_LIST);
        // The row whose brand picker is open gets the pick, so it outlives recreation too.
        mAdapter.mCurrentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION, -1);

    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        // The position is saved next to the list, so a picker result that arrives after recreation
        // still reaches the right row.
        outState.putParcelableArrayList(KEY_VEHICLE_LIST, mVehicleInfo);
        outState.putInt(KEY_CURRENT_POSITION, mAdapter.mCurrentPosition);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as backing out of the picker, leaves the row untouched.
        if (requestCode == REQUEST_CODE_CHOOSE_VEHICLE && resultCode == RESULT_OK) {
            if (mAdapter == null) {
                return;
            }
            // The parsed array is read as the brand at index 0 and the series at index 1, and the
            // series also supplies the grade. The values go into the row that was recorded when
            // the picker opened.
            SimpleBrandInfo[] info = NewChooseBrandActivity.PARSE_BRAND_INFO_DATA(data);
            if (info != null) {
                mAdapter.getItem(mAdapter.mCurrentPosition).setBrandId(info[0].getId());
                mAdapter.getItem(mAdapter.mCurrentPosition).setBrandName(info[0].getBrandName());
                mAdapter.getItem(mAdapter.mCurrentPosition).setSeriesId(info[1].getId());
                mAdapter.getItem(mAdapter.mCurrentPosition).setSeriesName(info[1].getName());
                mAdapter.getItem(mAdapter.mCurrentPosition).setGrade(info[1].getSysVehicleClass());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.add_vehicle_model)
    public void addVehicleModel() {
        VehicleInfo info = new VehicleInfo();
        // Each new vehicle starts with one empty VIN, for the same get(0) reason as in init.
        info.getVinCodes().add("");
        mVehicleInfo.add(info);
        mAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.save_and_return)
    public void save() {
        // When check() fails, it has already shown a toast and the screen stays open for
        // correction.
        if (check()) {
            Intent intent = new Intent();
            // The result uses the same key as the launch extra, which lets PARSE_VEHICLE_INFO read
            // it back.
            intent.putExtra(KEY_VEHICLE_LIST, mVehicleInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Walks the vehicles in order and stops at the first problem, showing one toast. A brand id of
     * 0 or less means no model was chosen. Each VIN must be non-empty and at least 5 characters
     * long: "AB12" fails, while "AB123" passes. This method sets no upper length bound.
     */
    private boolean check() {
        for (VehicleInfo vehicleInfo : mVehicleInfo) {
            if(vehicleInfo.getBrandId() <= 0){
                Toast.makeText(this,"请将信息填写完整",Toast.LENGTH_LONG).show();
                return false;
            }
            for (String s : vehicleInfo.getVinCodes()) {
                if(TextUtils.isEmpty(s) || s.length() < 5){
                    Toast.makeText(this,"请输入5到17位的vin号",Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return true;
    }

    public class VehicleAdapter extends BaseAdapter {
        /**
         * Row whose model picker was last opened, or -1 before any row has been chosen. The
         * clear-VIN button also overwrites it.
         */
        public int mCurrentPosition = -1;

        @Override
        public int getCount() {
            return mVehicleInfo.size();
        }

        @Override
        public VehicleInfo getItem(int position) {
            return mVehicleInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * With more than one vehicle, the tapped row is removed. With only one, the row is kept
         * together with its chosen model, and its VINs are reset to a single empty entry, so the
         * list never becomes empty.
         */
        private View.OnClickListener mClearClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mVehicleInfo.size() > 1) {
                    mVehicleInfo.remove(position);
                } else {
                    List<String> vins = new ArrayList<>();
                    vins.add("");
                    mVehicleInfo.get(0).setVinCodes(vins);
                }
                notifyDataSetChanged();
            }
        };

        /**
         * The tag holds "vehicle vin" positions, for example "2 1", which removes the second VIN
         * of the third vehicle. Remove icons exist only for VIN index 1 and up, so the first VIN
         * cannot be removed here.
         */
        private View.OnClickListener mRemoveVinClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = v.getTag().toString();
                String[] ar = s.split(" ");
                int parentPosition = Integer.parseInt(ar[0]);
                int vinPosition = Integer.parseInt(ar[1]);
                getItem(parentPosition).getVinCodes().remove(vinPosition);
                notifyDataSetChanged();
            }
        };

        private View.OnClickListener mAddVinClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The appended empty string becomes a new empty VIN field on the next redraw.
                getItem(position).getVinCodes().add("");
                notifyDataSetChanged();
            }
        };
        private View.OnClickListener mChooseVehicleModal = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position stored here is the one onActivityResult later writes the chosen
                // model into.
                mCurrentPosition = (int) v.getTag();
                NewChooseBrandActivity.LAUNCH(AddVehicleActivity.this, REQUEST_CODE_CHOOSE_VEHICLE);
            }
        };
        private View.OnClickListener mClearVinListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = (int) v.getTag();
                // Blanks only the first VIN, which is the fixed field, and leaves the extra VINs
                // as they are.
                if (getItem(mCurrentPosition).getVinCodes().size() > 0) {
                    getItem(mCurrentPosition).getVinCodes().set(0, "");
                    notifyDataSetChanged();
                }


            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_list_add_vehicle, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            VehicleInfo info = getItem(position);
            //清除车辆
            holder.clickClear.setTag(position);
            holder.clickClear.setOnClickListener(mClearClick);
            //第一条vin
            // a recycled row still carries the watcher of its previous position
            if (holder.vin.getTag() instanceof TextWatcherWithIndex) {
                // The old watcher has to be removed before setText. Otherwise setText would fire
                // it and write this row's text into the previous position's VIN slot.
                holder.vin.removeTextChangedListener(((TextWatcherWithIndex) holder.vin.getTag()).mTextWatcher);
            }
            // The text is set before the new watcher is attached, so filling the field does not
            // write back. The vin field's own tag keeps the watcher so that a later bind can
            // detach it.
            holder.vin.setText(info.getVinCodes().get(0));
            holder.vin.setTag(new TextWatcherWithIndex(position, 0, holder.vin));
            //其余vin
            holder.vinLayout.removeAllViews();
            for (int i = 0; i < info.getVinCodes().size(); i++) {
                //第0项不用创建
                if (i == 0) {
                    continue;
                }
                // Extra VIN fields are rebuilt on every bind because their count differs from
                // vehicle to vehicle. Each one is followed by a divider line.
                holder.vinLayout.addView(createVinView(position, i, info.getVinCodes().get(i)));
                holder.vinLayout.addView(createSplitLineView());
            }
            //添加vin
            holder.clickAdd.setTag(position);
            holder.clickAdd.setOnClickListener(mAddVinClick);
            //选择车型
            holder.pleaseChooseVehicle.setTag(position);
            holder.pleaseChooseVehicle.setOnClickListener(mChooseVehicleModal);
            //清除vin号
            holder.clearVin.setTag(position);
            holder.clearVin.setOnClickListener(mClearVinListener);

            // A brand id above 0 counts as a chosen model, the same test that check() applies.
            if (info.getBrandId() > 0) {
                holder.pleaseChooseVehicle.setText(info.getBrandName() + "-" + info.getSeriesName());
                holder.pleaseChooseVehicle.setTextColor(Color.BLACK);
            } else {
                holder.pleaseChooseVehicle.setText(R.string.choose_vehicle_model);
                holder.pleaseChooseVehicle.setTextColor(Color.parseColor("#637277"));
            }

            return view;
        }


        private View createSplitLineView() {
            View line = new View(AddVehicleActivity.this);
            line.setBackgroundColor(Color.parseColor("#e1e4ea"));
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelConverter.dip2px(AddVehicleActivity.this, 1)));
            return line;
        }

        /**
         * Builds the view for one extra VIN, at index 1 or higher. It contains an EditText limited
         * to ASCII letters and digits and to at most 17 characters, bound to slot
         * (vehiclePosition, vinPosition), and a remove icon tagged "vehiclePosition vinPosition"
         * for mRemoveVinClick.
         */
        private View createVinView(int vehiclePosition, int vinPosition, String vin) {
            LinearLayout linearLayout = new LinearLayout(AddVehicleActivity.this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            EditText editText = new EditText(AddVehicleActivity.this);
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
            // A width of 0 with weight 1 lets the field take all the width the 14dp icon leaves
            // free.
            LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            editTextLayoutParams.rightMargin = PixelConverter.dip2px(AddVehicleActivity.this, 3);
            editTextLayoutParams.weight = 1;
            editText.setLayoutParams(editTextLayoutParams);
            editText.setBackgroundColor(Color.WHITE);
            editText.setPadding(0, PixelConverter.dip2px(AddVehicleActivity.this, 20), 0, PixelConverter.dip2px(AddVehicleActivity.this, 20));
            editText.setHint(R.string.please_add_vin);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            editText.setHintTextColor(Color.parseColor("#b2b2b2"));
            editText.setSingleLine(true);
            editText.setGravity(Gravity.END);
            editText.setText(vin);
            // The text is set first and the watcher is attached afterwards, so the initial value
            // is not written back.
            editText.setTag(new TextWatcherWithIndex(vehiclePosition, vinPosition, editText));
            linearLayout.addView(editText);


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(PixelConverter.dip2px(AddVehicleActivity.this, 14), PixelConverter.dip2px(AddVehicleActivity.this, 14));
            lp.gravity = Gravity.CENTER_VERTICAL;
            ImageView image = new ImageView(AddVehicleActivity.this);
            image.setImageResource(R.drawable.ic_forbidden_red);
            image.setLayoutParams(lp);
            image.setOnClickListener(mRemoveVinClick);
            image.setTag(vehiclePosition + " " + vinPosition);
            linearLayout.addView(image);

            return linearLayout;
        }

        class ViewHolder {
            @BindView(R.id.view_lbl_pls_choose_vehicle_modal)
            TextView pleaseChooseVehicle;
            @BindView(R.id.clear_group)
            Group clearGroup;
            @BindView(R.id.view_lbl_clear)
            TextView clear;
            @BindView(R.id.txt_input_vin)
            EditText vin;
            @BindView(R.id.layout_vin)
            LinearLayout vinLayout;
            @BindView(R.id.view_lbl_add_vin)
            View addVin;
            @BindView(R.id.clear)
            ImageView clearVin;
            @BindView(R.id.click_area_add)
            View clickAdd;
            @BindView(R.id.click_area_clear)
            View clickClear;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Ties an EditText to one VIN slot: after each edit, the trimmed text is stored at vehicle
         * parentPosition, VIN index. Creating it attaches the listener, and getView finds it
         * through the EditText's tag to detach it when the row is recycled.
         */
        class TextWatcherWithIndex {
            EditText mEditText;
            int index;
            int parentPosition;
            TextWatcher mTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mEditText != null) {
                        // The list is looked up through the field on every change, so the write
                        // lands in whichever list is current, at the indices fixed when this
                        // object was created.
                        mVehicleInfo.get(parentPosition).getVinCodes().set(index, mEditText.getText().toString().trim());
                    }
                }
            };

            public TextWatcherWithIndex(int parentPosition, int index, EditText editText) {
                mEditText = editText;
                this.parentPosition = parentPosition;
                this.index = index;
                mEditText.removeTextChangedListener(mTextWatcher);
                mEditText.addTextChangedListener(mTextWatcher);
            }
        }
    }

    /**
     * The caller receives the edited list in its onActivityResult under the given requestCode.
     */
    public static void LAUNCH_FOR_RESULT(Activity activity, int requestCode, ArrayList<VehicleInfo> vehicleInfos) {
        Intent intent = new Intent(activity, AddVehicleActivity.class);
        intent.putExtra(KEY_VEHICLE_LIST, vehicleInfos);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the list that save() stored under the shared key into outInfo, using the base-class
     * helper.
     */
    public static void PARSE_VEHICLE_INFO(ArrayList<VehicleInfo> outInfo, Intent dataIn) {
        parseArrayFromDataIntent(outInfo, KEY_VEHICLE_LIST, dataIn);
    }

    @Override
    public int getRootLayout() {
        return R.layout.activity_add_vehicle;
    }
}
