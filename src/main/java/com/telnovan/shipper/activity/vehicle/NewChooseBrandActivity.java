package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SearchedVehicleInfo;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.controller.BrandController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Brand and series picker: the brands in an A–Z list with an index bar, the tapped brand's series
 * in a panel over it, and a search box that looks up vehicles by brand or series. The result is
 * [brand, series] as a SimpleBrandInfo array under KEY_BRAND_DATA: the brand carries its id and
 * brandName, the series its id, name and sysVehicleClass.
 */
public class NewChooseBrandActivity extends BaseActivity {

    public static final String KEY_BRAND_DATA = "brand_data";

    @BindView(R.id.brand_list_view)
    ListView mLVBrand;
    @BindView(R.id.side_bar)
    WaveSideBar mWaveSideBar;
    @BindView(R.id.sub_brand_list_view)
    ListView mLVSubBrand;
    @BindView(R.id.sub_brand_background)
    View mVSubBrandBackground;
    @BindView(R.id.searched_brand_list_view)
    ListView mLVSearchedBrandList;
    @BindView(R.id.search)
    EditText mETSearch;

    /**
     * Sorted by index letter, so each letter's brands sit together and the index bar can jump to
     * the first of them.
     */
    private List<SimpleBrandInfo> mBrandList = new ArrayList<>();
    private List<SimpleBrandInfo> mSeriesList = new ArrayList<>();
    private List<SearchedVehicleInfo> mSearchedList = new ArrayList<>();
    /**
     * The brand whose series the panel shows.
     */
    private SimpleBrandInfo mCurrentBrand;

    private BrandAdapter mBrandAdapter;
    private SeriesAdapter mSeriesAdapter;
    private SearchAdapter mSearchAdapter;
    private Disposable mSearchDisposable;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_brand_new;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.brand);
    }

    @Override
    protected void initView() {
        super.initView();
        mBrandAdapter = new BrandAdapter();
        mLVBrand.setAdapter(mBrandAdapter);
        mSeriesAdapter = new SeriesAdapter();
        mLVSubBrand.setAdapter(mSeriesAdapter);
        mSearchAdapter = new SearchAdapter();
        mLVSearchedBrandList.setAdapter(mSearchAdapter);

        mLVBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSubBrand(mBrandList.get(position));
            }
        });
        mLVSubBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWithResult(mCurrentBrand, mSeriesList.get(position));
            }
        });
        mLVSearchedBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A searched vehicle already names both levels, so it is returned at once.
                SearchedVehicleInfo info = mSearchedList.get(position);
                SimpleBrandInfo brand = new SimpleBrandInfo((int) info.vehicleBrandId, info.vehicleBrandName);
                brand.setBrandName(info.vehicleBrandName);
                SimpleBrandInfo series = new SimpleBrandInfo((int) info.vehicleSeriesId, info.vehicleSeriesName, info.vehicleGrade);
                finishWithResult(brand, series);
            }
        });
        mWaveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                for (int i = 0; i < mBrandList.size(); i++) {
                    if (getIndex(mBrandList.get(i)).equals(index)) {
                        mLVBrand.setSelection(i);
                        break;
                    }
                }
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
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final Dialog loadingDialog = getLoadingDialog("获取品牌信息", "请稍等..");
        loadingDialog.show();
        BrandController.getInstance().getAllBrand()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<SimpleBrandInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<SimpleBrandInfo>> message) throws Exception {
                        loadingDialog.dismiss();
                        if (!message.isSuccess() || message.getObject() == null) {
                            Toast.makeText(NewChooseBrandActivity.this, "获取品牌信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        refreshBrandList(message.getObject());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(NewChooseBrandActivity.this, "获取品牌信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            mSearchDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.sub_brand_background)
    public void hideSubBrand() {
        mLVSubBrand.setVisibility(View.GONE);
        mVSubBrandBackground.setVisibility(View.GONE);
        mCurrentBrand = null;
    }

    private void refreshBrandList(List<SimpleBrandInfo> list) {
        mBrandList = new ArrayList<>(list);
        // The sort is stable, so brands keep the server's order within a letter. "#" goes last.
        Collections.sort(mBrandList, new Comparator<SimpleBrandInfo>() {
            @Override
            public int compare(SimpleBrandInfo o1, SimpleBrandInfo o2) {
                String index1 = getIndex(o1);
                String index2 = getIndex(o2);
                if (index1.equals(index2)) return 0;
                if (index1.equals("#")) return 1;
                if (index2.equals("#")) return -1;
                return index1.compareTo(index2);
            }
        });
        List<String> indexes = new ArrayList<>();
        for (SimpleBrandInfo info : mBrandList) {
            if (!indexes.contains(getIndex(info))) {
                indexes.add(getIndex(info));
            }
        }
        mWaveSideBar.setIndexItems(indexes.toArray(new String[0]));
        mBrandAdapter.notifyDataSetChanged();
    }

    private void showSubBrand(final SimpleBrandInfo brand) {
        final Dialog loadingDialog = getLoadingDialog("获取品牌系列信息", "请稍等..");
        loadingDialog.show();
        BrandController.getInstance().getBrandSeriesById(brand.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<SimpleBrandInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<SimpleBrandInfo>> message) throws Exception {
                        loadingDialog.dismiss();
                        if (!message.isSuccess() || message.getObject() == null) {
                            Toast.makeText(NewChooseBrandActivity.this, "获取品牌系列信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            return;
                        }
                        mCurrentBrand = brand;
                        mSeriesList = message.getObject();
                        mSeriesAdapter.notifyDataSetChanged();
                        mLVSubBrand.setSelection(0);
                        mVSubBrandBackground.setVisibility(View.VISIBLE);
                        mLVSubBrand.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(NewChooseBrandActivity.this, "获取品牌系列信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Empty text hides the result list. Otherwise the list shows and the request for the latest
     * text replaces any earlier one still running.
     */
    private void search(String keyword) {
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            mSearchDisposable.dispose();
        }
        if (TextUtils.isEmpty(keyword)) {
            mLVSearchedBrandList.setVisibility(View.GONE);
            mSearchedList = new ArrayList<>();
            mSearchAdapter.notifyDataSetChanged();
            return;
        }
        mLVSearchedBrandList.setVisibility(View.VISIBLE);
        mSearchDisposable = BrandController.getInstance().searchVehicleInfo(keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<SearchedVehicleInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<SearchedVehicleInfo>> message) throws Exception {
                        mSearchedList = message.isSuccess() && message.getObject() != null
                                ? message.getObject() : new ArrayList<SearchedVehicleInfo>();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(NewChooseBrandActivity.this, "搜索车型失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void finishWithResult(SimpleBrandInfo brand, SimpleBrandInfo series) {
        Intent intent = new Intent();
        intent.putExtra(KEY_BRAND_DATA, new SimpleBrandInfo[]{brand, series});
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The upper-cased first letter of brandPrefix, or "#" when it does not start with a letter.
     */
    private static String getIndex(SimpleBrandInfo info) {
        String prefix = info.getBrandPrefix();
        if (!TextUtils.isEmpty(prefix)) {
            char c = Character.toUpperCase(prefix.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /**
     * A row shows its letter above the name when it is the first brand of that letter.
     */
    private class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBrandList.size();
        }

        @Override
        public SimpleBrandInfo getItem(int position) {
            return mBrandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_choose_brand, null);
            }
            String index = getIndex(getItem(position));
            TextView letter = convertView.findViewById(R.id.letter);
            letter.setText(index);
            letter.setVisibility(position == 0 || !getIndex(getItem(position - 1)).equals(index) ? View.VISIBLE : View.GONE);
            ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getBrandName());
            return convertView;
        }
    }

    private class SeriesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSeriesList.size();
        }

        @Override
        public SimpleBrandInfo getItem(int position) {
            return mSeriesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_choose_address, null);
            }
            ((TextView) convertView).setText(getItem(position).getName());
            return convertView;
        }
    }

    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mSearchedList.size();
        }

        @Override
        public SearchedVehicleInfo getItem(int position) {
            return mSearchedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_choose_address, null);
            }
            ((TextView) convertView).setText(getItem(position).vehicleBrandName + "-" + getItem(position).vehicleSeriesName);
            return convertView;
        }
    }

    public static void LAUNCH(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewChooseBrandActivity.class), requestCode);
    }

    /**
     * Reads the two-slot array written under KEY_BRAND_DATA: [0] the brand, [1] the series.
     */
    public static SimpleBrandInfo[] PARSE_BRAND_INFO_DATA(Intent data) {
        return parseArrayFromDataIntent(new SimpleBrandInfo[2], KEY_BRAND_DATA, data);
    }
}
