package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.controller.BrandController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * What the two brand and series pickers share: the brands, loaded at start and sorted by index
 * letter; the series of a tapped brand; the rows of both lists; and the result, [brand, series] as
 * a SimpleBrandInfo array under KEY_BRAND_DATA. A failed brand load closes the screen, a failed
 * series load only says so.
 */
abstract class BaseBrandSeriesActivity extends BaseActivity {

    public static final String KEY_BRAND_DATA = "brand_data";

    @BindView(R.id.brand_list_view)
    ListView mLVBrand;
    @BindView(R.id.sub_brand_list_view)
    ListView mLVSubBrand;

    protected BrandAdapter mBrandAdapter;
    protected SeriesAdapter mSeriesAdapter;

    /**
     * Sorted by index letter, with "#" last; the sort is stable, so brands keep the server's order
     * within a letter.
     */
    protected List<SimpleBrandInfo> mBrandList = new ArrayList<>();
    protected List<SimpleBrandInfo> mSeriesList = new ArrayList<>();
    /**
     * The brand whose series are shown; null before the first tap.
     */
    protected SimpleBrandInfo mCurrentBrand;

    /**
     * Runs once the brands are in mBrandList.
     */
    protected abstract void onBrandsLoaded();

    /**
     * Runs once the tapped brand is mCurrentBrand and its series are in mSeriesList.
     */
    protected abstract void onSeriesLoaded();

    /**
     * The adapter of the brand list; a subclass may draw the rows its own way.
     */
    protected BrandAdapter createBrandAdapter() {
        return new BrandAdapter();
    }

    /**
     * A tapped brand loads its series, a tapped series is the result.
     */
    @Override
    protected void initView() {
        super.initView();
        mBrandAdapter = createBrandAdapter();
        mLVBrand.setAdapter(mBrandAdapter);
        mSeriesAdapter = new SeriesAdapter();
        mLVSubBrand.setAdapter(mSeriesAdapter);

        mLVBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadSeries(mBrandList.get(position));
            }
        });
        mLVSubBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWithResult(mCurrentBrand, mSeriesList.get(position));
            }
        });
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.brand);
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
                            Toast.makeText(BaseBrandSeriesActivity.this, "获取品牌信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        mBrandList = new ArrayList<>(message.getObject());
                        Collections.sort(mBrandList, new Comparator<SimpleBrandInfo>() {
                            @Override
                            public int compare(SimpleBrandInfo o1, SimpleBrandInfo o2) {
                                return compareIndex(getIndex(o1), getIndex(o2));
                            }
                        });
                        onBrandsLoaded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(BaseBrandSeriesActivity.this, "获取品牌信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    protected void loadSeries(final SimpleBrandInfo brand) {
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
                            Toast.makeText(BaseBrandSeriesActivity.this, "获取品牌系列信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            return;
                        }
                        mCurrentBrand = brand;
                        mSeriesList = message.getObject();
                        onSeriesLoaded();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(BaseBrandSeriesActivity.this, "获取品牌系列信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    protected void finishWithResult(SimpleBrandInfo brand, SimpleBrandInfo series) {
        Intent intent = new Intent();
        intent.putExtra(KEY_BRAND_DATA, new SimpleBrandInfo[]{brand, series});
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The upper-cased first letter of brandPrefix, or "#" when it does not start with a letter.
     */
    protected static String getIndex(SimpleBrandInfo info) {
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
     * Letters in alphabetical order, "#" after all of them.
     */
    protected static int compareIndex(String index1, String index2) {
        if (index1.equals(index2)) return 0;
        if (index1.equals("#")) return 1;
        if (index2.equals("#")) return -1;
        return index1.compareTo(index2);
    }

    /**
     * A brand row: its letter above the name when it is the first brand of that letter.
     */
    protected class BrandAdapter extends BaseAdapter {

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

    protected class SeriesAdapter extends BaseAdapter {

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

    /**
     * Reads the two-slot array written under KEY_BRAND_DATA: [0] the brand, [1] the series.
     */
    public static SimpleBrandInfo[] PARSE_BRAND_INFO_DATA(Intent data) {
        return parseArrayFromDataIntent(new SimpleBrandInfo[2], KEY_BRAND_DATA, data);
    }
}
