/*
 * Lets the user pick an address by drilling down province, city and region lists, by tapping a
 * hottest-city chip, or by searching, and returns the pick to the caller as a SimpleAddressInfo
 * array under KEY_ADDRESS_DATA. A launch flag selects city mode, where the region list is hidden
 * and the result holds two entries (province, city) instead of three. Each drill-down adapter
 * reads a list field of the activity. A tap clears or replaces the levels below it and asks
 * AreaController for the next level through SimpleRequest, whose callback assigns the field and
 * notifies the adapter. mCurrentProvince and mCurrentCity hold the current path and must be set
 * before refreshCityInfo and refreshRegion run.
 */
package com.telnovan.shipper.activity.address_book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nex3z.flowlayout.FlowLayout;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.AreaInfo;
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.controller.AreaController;
import com.telnovan.shipper.net.SimpleRequest;
import com.telnovan.shipper.utils.PixelConverter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2ChooseAddressActivity extends BaseActivity {

    /**
     * Extra key for the result array; PARSE_ADDRESS_INFO_DATA and
     * PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA read it back.
     */
    public static final String KEY_ADDRESS_DATA = "address_data";

    @BindView(R.id.root_hottest_city)
    FlowLayout mFLHottestCity;

    @BindView(R.id.province)
    ListView mLVProvince;

    @BindView(R.id.city)
    ListView mLVCity;

    @BindView(R.id.region)
    ListView mLVRegion;

    @BindView(R.id.search_list)
    ListView mLVSearch;

    @BindView(R.id.search)
    public EditText mETSearch;

    /**
     * Used both as the launch extra and as the saved-state key for city mode; false means the full
     * province, city and region pick.
     */
    public static final String KEY_CHOOSE_CITY = "choose_city";
    private boolean mIsChooseCity = false;

    /**
     * The province and city along the current path. Both are null until a province row or a
     * hottest city is tapped, and mCurrentCity is cleared again whenever a new province is tapped.
     */
    private SimpleAddressInfo mCurrentProvince;
    private SimpleAddressInfo mCurrentCity;

    /**
     * The search request in flight, kept so the next text change can dispose it.
     */
    private Disposable mSearchDisposable;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The intent is read only when there is no saved state; otherwise the field keeps the
        // value getValueFromSavedInstance reads from the saved bundle.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mIsChooseCity = intent.getBooleanExtra(KEY_CHOOSE_CITY, false);
        }

        // City mode hides the region list, because a city tap then ends the pick.
        mLVRegion.setVisibility(mIsChooseCity ? View.GONE : View.VISIBLE);

        mProvinceAdapter = new ProvinceAdapter();
        mLVProvince.setAdapter(mProvinceAdapter);
        mLVProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-renders the provinces so the tapped row is highlighted, then replaces the
                // city list with this province's cities. The old province's cities and regions go.
                mCurrentProvince = mProvinces.get(position);
                // Dropping mCurrentCity keeps any row in the new city list from being highlighted.
                mCurrentCity = null;
                mCities = new ArrayList<>();
                mCityAdapter.notifyDataSetChanged();
                mRegions = new ArrayList<>();
                mRegionAdapter.notifyDataSetChanged();
                mProvinceAdapter.notifyDataSetChanged();
                // refreshCityInfo reads mCurrentProvince, so it must run after the assignment
                // above.
                refreshCityInfo();
            }
        });

        mCityAdapter = new CityRegionAdapter(true);
        mLVCity.setAdapter(mCityAdapter);
        mLVCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In city mode the tap ends the pick with [province, tapped city]. Otherwise it
                // records the city, re-renders the list to highlight it and loads its regions.
                if (mIsChooseCity) {
                    Intent intent = new Intent();
                    SimpleAddressInfo[] data = {
                            mCurrentProvince,
                            mCities.get(position)
                    };
                    intent.putExtra(KEY_ADDRESS_DATA, data);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    mCurrentCity = mCities.get(position);
                    mCityAdapter.notifyDataSetChanged();
                    refreshRegion();
                }
            }
        });

        mRegionAdapter = new CityRegionAdapter(false);
        mLVRegion.setAdapter(mRegionAdapter);
        mLVRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A region tap always finishes with three entries, taking the province and city
                // set earlier by province and city taps or by a hottest-city tap.
                Intent intent = new Intent();
                SimpleAddressInfo[] data = {
                        mCurrentProvince,
                        mCurrentCity,
                        mRegions.get(position)
                };
                intent.putExtra(KEY_ADDRESS_DATA, data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSearchAdapter = new SearchAdapter();
        mLVSearch.setAdapter(mSearchAdapter);
        mLVSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaInfo info = mSearchAdapter.getItem(position);
                // Two slots in city mode and three otherwise, so the result has the same shape as
                // the other paths. Each slot is built from the search row's own names and codes,
                // not from the current path.
                SimpleAddressInfo[] simpleAddressInfos = new SimpleAddressInfo[mIsChooseCity ? 2: 3];
                simpleAddressInfos[0] = new SimpleAddressInfo(info.province, info.provinceCode);
                simpleAddressInfos[1] = new SimpleAddressInfo(info.city, info.cityCode);
                if (!mIsChooseCity)
                    simpleAddressInfos[2] = new SimpleAddressInfo(info.region, info.regionCode);
                Intent intent = new Intent();
                intent.putExtra(KEY_ADDRESS_DATA, simpleAddressInfos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box itself, trimmed, so text made only of spaces counts as empty and
                // hides the result list.
                String searchKey = mETSearch.getText().toString().trim();
                if (!searchKey.equals("")) {
                    mLVSearch.setVisibility(View.VISIBLE);
                    // A request is sent for every change of non-empty text, and its response
                    // replaces the rows shown. The request for the earlier text is disposed, so
                    // its late response cannot replace the newer rows.
                    if (mSearchDisposable != null) {
                        mSearchDisposable.dispose();
                    }
                    final SimpleRequest<List<AreaInfo>> request = new SimpleRequest<List<AreaInfo>>();
                    mSearchDisposable = request.request(V2ChooseAddressActivity.this, AreaController.getInstance().searchArea(searchKey), null, null, new SimpleRequest.Executor<List<AreaInfo>>() {
                        @Override
                        public void execute(List<AreaInfo> data) {
                            // A null response leaves the previous rows in place.
                            if (data != null) {
                                mSearchAdapter.setAreaInfoList(data);
                                mSearchAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    mLVSearch.setVisibility(View.GONE);
                }
            }
        });
        {
            // The hottest cities and the province list are requested here, during setup.
            final SimpleRequest<List<AreaInfo>> request = new SimpleRequest<List<AreaInfo>>();
            request.request(this, AreaController.getInstance().getHottestCities(), new SimpleRequest.Executor<List<AreaInfo>>() {
                @Override
                public void execute(List<AreaInfo> data) {
                    setHottestCity(data);
                }
            });
        } {
            final SimpleRequest<List<SimpleAddressInfo>> request = new SimpleRequest<List<SimpleAddressInfo>>();
            request.request(this, AreaController.getInstance().getProvinces(), new SimpleRequest.Executor<List<SimpleAddressInfo>>() {
                @Override
                public void execute(List<SimpleAddressInfo> data) {
                    mProvinces = data;
                    mProvinceAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Backs the search result list. Rows show the city label in city mode and the full label
     * otherwise, and taps read rows back through getItem.
     */
    public class SearchAdapter extends BaseAdapter {
        private List<AreaInfo> mAreaInfoList = new ArrayList<AreaInfo>();

        public void setAreaInfoList(List<AreaInfo> infoList) {
            // Every new result list passes through shrinkAreaInfo before it is shown.
            mAreaInfoList = shrinkAreaInfo(infoList);
        }

        // In city mode, keep one result per city among those matching the search text
        private List<AreaInfo> shrinkAreaInfo(List<AreaInfo> infoList) {
            // Results that share a cityCode collapse into one HashMap entry, and the later result
            // wins, so the row order follows the map and not the response. For example, results
            // with city codes A, A and B give two rows. The filter reads the current search text,
            // which may differ from the text the request was sent for. Outside city mode the list
            // is returned unchanged.
            if (mIsChooseCity && infoList != null) {
                Map<String, AreaInfo> cityMap = new HashMap<String, AreaInfo>();
                for (AreaInfo item : infoList) {
                    if (item.provinceCityContain(mETSearch.getText().toString().trim()))
                        cityMap.put(item.cityCode, item);
                }
                return new ArrayList<AreaInfo>(cityMap.values());
            }
            return infoList;
        }

        @Override
        public int getCount() {
            return mAreaInfoList.size();
        }

        @Override
        public AreaInfo getItem(int position) {
            return mAreaInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated, with its holder stored as the tag, only when convertView is null.
            // Recycled rows reuse the stored holder.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_choose_address_city, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AreaInfo item = getItem(position);
            holder.data.setText(mIsChooseCity ? item.getCityLabel() : item.getLabel());

            return convertView;
        }

        public class ViewHolder {

            @BindView(R.id.data)
            TextView data;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * The three drill-down adapters read these lists on every getCount, getItem and getView. The
     * lists are only ever replaced by assignment, followed by a notify on the matching adapter,
     * and are never changed in place.
     */
    List<SimpleAddressInfo> mProvinces = new ArrayList<>();
    List<SimpleAddressInfo> mCities = new ArrayList<>();
    List<SimpleAddressInfo> mRegions = new ArrayList<>();

    /**
     * Only notifyDataSetChanged is called on these three. mSearchAdapter keeps its concrete type
     * because setAreaInfoList and its typed getItem are used.
     */
    BaseAdapter mProvinceAdapter;
    BaseAdapter mCityAdapter;
    BaseAdapter mRegionAdapter;
    SearchAdapter mSearchAdapter;

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Restores the flag written in putValueToSaveInstance, so a recreated screen stays in the
        // same mode.
        mIsChooseCity = savedInstanceState.getBoolean(KEY_CHOOSE_CITY);
    }

    @Override
    protected void putValueToSaveInstance(Bundle savedInstanceState) {
        super.putValueToSaveInstance(savedInstanceState);
        savedInstanceState.putBoolean(KEY_CHOOSE_CITY, mIsChooseCity);
    }

    /**
     * Matches by code rather than by object, because a hottest-city tap builds a new
     * SimpleAddressInfo. With no current province, or no match, it returns 0. For example, codes
     * [A, B, C] with current code C give 2.
     */
    private int getProvincePosition() {
        if (mCurrentProvince != null) {
            for (int i = 0; i < mProvinces.size(); i++) {
                if (mProvinces.get(i).getCode().equals(mCurrentProvince.getCode())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void setHottestCity(List<AreaInfo> infoList) {
        // Old chips are removed first, so a repeated load replaces them rather than appending; a
        // null list leaves the layout empty.
        mFLHottestCity.removeAllViews();
        if (infoList != null) {
            for (AreaInfo item : infoList) {
                View view = getHottestCityItem(item);
                mFLHottestCity.addView(view);
            }
        }
    }

    /**
     * Loads the cities of mCurrentProvince into mCities, so mCurrentProvince must be non-null.
     */
    private void refreshCityInfo() {
        {
            final SimpleRequest<List<SimpleAddressInfo>> request = new SimpleRequest<List<SimpleAddressInfo>>();
            request.request(this, AreaController.getInstance().getCities(mCurrentProvince.getCode()), new SimpleRequest.Executor<List<SimpleAddressInfo>>() {
                @Override
                public void execute(List<SimpleAddressInfo> data) {
                    mCities = data;
                    mCityAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Loads the counties of mCurrentCity into mRegions. Both callers run only outside city mode,
     * with mCurrentCity already set.
     */
    private void refreshRegion() {
        final SimpleRequest<List<SimpleAddressInfo>> request = new SimpleRequest<List<SimpleAddressInfo>>();
        request.request(this, AreaController.getInstance().getCounties(mCurrentCity.getCode()), new SimpleRequest.Executor<List<SimpleAddressInfo>>() {
            @Override
            public void execute(List<SimpleAddressInfo> data) {
                mRegions = data;
                mRegionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds one chip for the hottest-city layout. The AreaInfo is stored as the view tag so the
     * shared click listener knows which city was tapped. Its size is 72 by 33 dp, converted to
     * pixels.
     */
    private View getHottestCityItem(AreaInfo info) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTag(info);
        view.setText(info.city);
        view.setTextColor(Color.parseColor("#3E3E3E"));
        view.setTextSize(14);
        view.setBackgroundResource(R.drawable.corner_radius_gray_with_border_2dp);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PixelConverter.dip2px(this, 72), PixelConverter.dip2px(this, 33));
        view.setLayoutParams(lp);
        view.setOnClickListener(mHottestClickListener);

        return view;
    }

    /**
     * Shared by all hottest-city chips. In city mode it finishes with [province, city]. Otherwise
     * it moves the path to that city: it sets the current province and city, re-renders the
     * provinces to highlight the match, reloads cities and regions, and scrolls the province list.
     */
    private View.OnClickListener mHottestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AreaInfo info = (AreaInfo) v.getTag();
            if (mIsChooseCity) {
                Intent intent = new Intent();
                SimpleAddressInfo[] data = {
                        new SimpleAddressInfo(info.province, info.provinceCode),
                        new SimpleAddressInfo(info.city, info.cityCode),
                };
                intent.putExtra(KEY_ADDRESS_DATA, data);

                setResult(RESULT_OK, intent);
                finish();
            } else {
                mCurrentProvince = new SimpleAddressInfo(info.province, info.provinceCode);
                mCurrentCity = new SimpleAddressInfo(info.city, info.cityCode);
                mProvinceAdapter.notifyDataSetChanged();
                refreshCityInfo();
                refreshRegion();
                // If the provinces have not loaded or none matches, getProvincePosition gives 0
                // and the list scrolls to the top.
                mLVProvince.setSelection(getProvincePosition());
            }
        }
    };

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_address_v2;
    }

    @Override
    protected String getInitTitle() {
        return "地址选择";
    }

    /**
     * Starts the full three-level pick; read its result with PARSE_ADDRESS_INFO_DATA.
     */
    public static void LAUNCH(Activity activity, int code) {
        Intent intent = new Intent(activity, V2ChooseAddressActivity.class);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Starts the city-mode pick; read its result with PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA.
     */
    public static void LAUNCH_CHOOSE_CITY(Activity activity, int code) {
        Intent intent = new Intent(activity, V2ChooseAddressActivity.class);
        intent.putExtra(KEY_CHOOSE_CITY, true);
        activity.startActivityForResult(intent, code);
    }

    public static SimpleAddressInfo[] PARSE_ADDRESS_INFO_DATA(Intent intent) {
        // The three-slot array matches the province, city and region result of the full pick.
        return parseArrayFromDataIntent(new SimpleAddressInfo[3], KEY_ADDRESS_DATA, intent);
    }

    public static SimpleAddressInfo[] PARSE_CHOOSE_CITY_ADDRESS_INFO_DATA(Intent intent) {
        // Two slots here, matching the province and city result of city mode.
        return parseArrayFromDataIntent(new SimpleAddressInfo[2], KEY_ADDRESS_DATA, intent);
    }

    /**
     * Backs the province list from mProvinces and marks the row whose code equals
     * mCurrentProvince's.
     */
    public class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mProvinces.size();
        }

        @Override
        public SimpleAddressInfo getItem(int i) {
            return mProvinces.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_choose_address_province, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.data.setText(getItem(i).getName());
            // Both branches set the background, because a recycled row may still carry the
            // highlight from another province.
            if (mCurrentProvince != null && getItem(i).getCode().equals(mCurrentProvince.getCode())) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                view.setBackgroundResource(R.drawable.gray_background_with_border);
            }
            return view;
        }

        class ViewHolder {

            @BindView(R.id.data)
            TextView data;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * One class serves both the city and region lists. isCity picks which activity list it reads,
     * so a newly assigned mCities or mRegions is seen on the next notify.
     */
    public class CityRegionAdapter extends BaseAdapter {

        private boolean isCity;

        public CityRegionAdapter(boolean isCity) {
            this.isCity = isCity;
        }

        @Override
        public int getCount() {
            List<SimpleAddressInfo> arr = isCity ? mCities : mRegions;
            return arr.size();
        }

        @Override
        public SimpleAddressInfo getItem(int i) {
            List<SimpleAddressInfo> arr = isCity ? mCities : mRegions;
            return arr.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_choose_address_city, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.data.setText(getItem(i).getName());
            // The default color is reset on every bind so a recycled row loses an old highlight.
            // Only the city list highlights, by matching mCurrentCity's code.
            holder.data.setTextColor(Color.parseColor("#6D6D6D"));
            if (isCity && mCurrentCity != null && mCurrentCity.getCode().equals(getItem(i).getCode())) {
                holder.data.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            return view;
        }

        class ViewHolder {

            @BindView(R.id.data)
            TextView data;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
