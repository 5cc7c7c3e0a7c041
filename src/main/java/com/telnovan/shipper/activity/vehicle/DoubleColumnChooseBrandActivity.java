package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.telnovan.shipper.view.side_bar.SideBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Brand and series picker in two columns: brands on the left with an A–Z side bar, the tapped
 * brand's series on the right. The result is [brand, series] as a SimpleBrandInfo array under
 * KEY_BRAND_DATA, as NewChooseBrandActivity returns it.
 */
public class DoubleColumnChooseBrandActivity extends BaseActivity {

    public static final String KEY_BRAND_DATA = "brand_data";

    @BindView(R.id.brand_list_view)
    ListView mLVBrand;
    @BindView(R.id.sub_brand_list_view)
    ListView mLVSubBrand;
    @BindView(R.id.side_bar)
    SideBar mSideBar;

    /**
     * Sorted by index letter, with "#" last.
     */
    private List<SimpleBrandInfo> mBrandList = new ArrayList<>();
    private List<SimpleBrandInfo> mSeriesList = new ArrayList<>();
    /**
     * The brand whose series the right column shows; null before the first tap.
     */
    private SimpleBrandInfo mCurrentBrand;

    private BrandAdapter mBrandAdapter;
    private SeriesAdapter mSeriesAdapter;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_brand_double_column;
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

        mLVBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadSeries(mBrandList.get(position));
            }
        });
        mLVSubBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra(KEY_BRAND_DATA, new SimpleBrandInfo[]{mCurrentBrand, mSeriesList.get(position)});
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // A letter without brands jumps to the next letter that has some.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                for (int i = 0; i < mBrandList.size(); i++) {
                    if (compareIndex(getIndex(mBrandList.get(i)), letter) >= 0) {
                        mLVBrand.setSelection(i);
                        break;
                    }
                }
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
                            Toast.makeText(DoubleColumnChooseBrandActivity.this, "获取品牌信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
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
                        mBrandAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(DoubleColumnChooseBrandActivity.this, "获取品牌信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }

    private void loadSeries(final SimpleBrandInfo brand) {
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
                            Toast.makeText(DoubleColumnChooseBrandActivity.this, "获取品牌系列信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                            return;
                        }
                        mCurrentBrand = brand;
                        mSeriesList = message.getObject();
                        mBrandAdapter.notifyDataSetChanged();
                        mSeriesAdapter.notifyDataSetChanged();
                        mLVSubBrand.setSelection(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(DoubleColumnChooseBrandActivity.this, "获取品牌系列信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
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
     * Letters in alphabetical order, "#" after all of them.
     */
    private static int compareIndex(String index1, String index2) {
        if (index1.equals(index2)) return 0;
        if (index1.equals("#")) return 1;
        if (index2.equals("#")) return -1;
        return index1.compareTo(index2);
    }

    /**
     * The chosen brand's row is white, the others grey, so the row the right column belongs to
     * stands out.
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
            TextView name = convertView.findViewById(R.id.name);
            name.setText(getItem(position).getBrandName());
            name.setBackgroundColor(getItem(position) == mCurrentBrand ? Color.WHITE : Color.parseColor("#f4f5f8"));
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

    public static void LAUNCH(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DoubleColumnChooseBrandActivity.class), requestCode);
    }

    /**
     * Reads the two-slot array written under KEY_BRAND_DATA: [0] the brand, [1] the series.
     */
    public static SimpleBrandInfo[] PARSE_BRAND_INFO_DATA(Intent data) {
        return parseArrayFromDataIntent(new SimpleBrandInfo[2], KEY_BRAND_DATA, data);
    }
}
