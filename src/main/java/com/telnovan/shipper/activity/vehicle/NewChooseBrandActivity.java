/*
 * Picks a vehicle brand and series from a sectioned list, or from a keyword search, on top of the
 * shared brand and series screen it extends. initView wires three inputs: the index bar scrolls
 * the brand list, the search box runs search, and a search row finishes at once with its brand and
 * series. onBrandsLoaded builds the bar's letters from mBrandList, and onSeriesLoaded opens the
 * series panel over the brands, which hideSubBrand closes again. Searches share mSearchedList with
 * SearchAdapter and the row click listener, and mSearchDisposable with onDestroy, which cancels a
 * search still running.
 */
package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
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
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SearchedVehicleInfo;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.controller.BrandController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand and series picker: the brands in an A–Z list with an index bar, the tapped brand's series
 * in a panel over it, and a search box that looks up vehicles by brand or series. The result is
 * [brand, series] as a SimpleBrandInfo array under KEY_BRAND_DATA: the brand carries its id and
 * brandName, the series its id, name and sysVehicleClass.
 */
public class NewChooseBrandActivity extends BaseBrandSeriesActivity {

    /**
     * Its letters are set in onBrandsLoaded, so a letter shows only when some loaded brand has it.
     */
    @BindView(R.id.side_bar)
    WaveSideBar mWaveSideBar;
    /**
     * Shown and hidden together with mLVSubBrand, and a tap on it calls hideSubBrand.
     */
    @BindView(R.id.sub_brand_background)
    View mVSubBrandBackground;
    /**
     * Visible only while the trimmed search text is not empty.
     */
    @BindView(R.id.searched_brand_list_view)
    ListView mLVSearchedBrandList;
    @BindView(R.id.search)
    EditText mETSearch;

    /**
     * Replaced as a whole by each search. SearchAdapter and the row click listener both read this
     * field, so a clicked position always matches the row drawn.
     */
    private List<SearchedVehicleInfo> mSearchedList = new ArrayList<>();

    private SearchAdapter mSearchAdapter;
    /**
     * Disposed when newer text arrives and in onDestroy, so an older response cannot overwrite
     * newer results or reach a destroyed screen.
     */
    private Disposable mSearchDisposable;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_brand_new;
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchAdapter = new SearchAdapter();
        mLVSearchedBrandList.setAdapter(mSearchAdapter);

        mLVSearchedBrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A searched vehicle already names both levels, so it is returned at once.
                SearchedVehicleInfo info = mSearchedList.get(position);
                // The name goes to the constructor and is also set as brandName, which the
                // returned brand has to carry.
                SimpleBrandInfo brand = new SimpleBrandInfo((int) info.vehicleBrandId, info.vehicleBrandName);
                brand.setBrandName(info.vehicleBrandName);
                // Besides id and name, the series gets the vehicle's grade as its third value.
                SimpleBrandInfo series = new SimpleBrandInfo((int) info.vehicleSeriesId, info.vehicleSeriesName, info.vehicleGrade);
                finishWithResult(brand, series);
            }
        });
        mWaveSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // An exact match is enough here, since the bar lists only letters that getIndex
                // produced for these same brands. The first match is the first brand of that
                // letter.
                for (int i = 0; i < mBrandList.size(); i++) {
                    if (getIndex(mBrandList.get(i)).equals(index)) {
                        mLVBrand.setSelection(i);
                        break;
                    }
                }
            }
        });
        // Only afterTextChanged acts. Typing "abc" starts three searches, and each one cancels the
        // one before.
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of spaces alone count as empty, which hides the list.
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so the result consumers never run on a destroyed
        // activity.
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            mSearchDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.sub_brand_background)
    public void hideSubBrand() {
        mLVSubBrand.setVisibility(View.GONE);
        mVSubBrandBackground.setVisibility(View.GONE);
        // With no brand current, the brand list has no chosen brand until a new one is tapped.
        mCurrentBrand = null;
    }

    /**
     * Each letter's brands sit together, so the index bar can jump to the first of them.
     */
    @Override
    protected void onBrandsLoaded() {
        // Distinct letters in order of first appearance. For brands indexed A, A, B, D the bar
        // gets A, B, D.
        List<String> indexes = new ArrayList<>();
        for (SimpleBrandInfo info : mBrandList) {
            if (!indexes.contains(getIndex(info))) {
                indexes.add(getIndex(info));
            }
        }
        mWaveSideBar.setIndexItems(indexes.toArray(new String[0]));
        mBrandAdapter.notifyDataSetChanged();
    }

    /**
     * The series panel slides over the brands.
     */
    @Override
    protected void onSeriesLoaded() {
        // The adapter is refreshed before selecting row 0, so the new brand's series open at their
        // top.
        mSeriesAdapter.notifyDataSetChanged();
        mLVSubBrand.setSelection(0);
        mVSubBrandBackground.setVisibility(View.VISIBLE);
        mLVSubBrand.setVisibility(View.VISIBLE);
    }

    /**
     * Empty text hides the result list. Otherwise the list shows and the request for the latest
     * text replaces any earlier one still running.
     */
    private void search(String keyword) {
        // Cancelled even for empty text, so a late response cannot refill a list that was just
        // cleared.
        if (mSearchDisposable != null && !mSearchDisposable.isDisposed()) {
            mSearchDisposable.dispose();
        }
        if (TextUtils.isEmpty(keyword)) {
            mLVSearchedBrandList.setVisibility(View.GONE);
            // An empty list makes the adapter report zero rows.
            mSearchedList = new ArrayList<>();
            mSearchAdapter.notifyDataSetChanged();
            return;
        }
        mLVSearchedBrandList.setVisibility(View.VISIBLE);
        // The request runs on a new thread, and the result comes back on the main thread, where
        // the adapter may be touched.
        mSearchDisposable = BrandController.getInstance().searchVehicleInfo(keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<SearchedVehicleInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<SearchedVehicleInfo>> message) throws Exception {
                        // A failed message or a null object gives an empty list and no toast.
                        mSearchedList = message.isSuccess() && message.getObject() != null
                                ? message.getObject() : new ArrayList<SearchedVehicleInfo>();
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a request error reaches here. mSearchedList stays as it was.
                        Toast.makeText(NewChooseBrandActivity.this, "搜索车型失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Each call reads the mSearchedList field anew, so reassigning it and then notifying is
     * enough.
     */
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
                // The item layout's root is a TextView, which the cast below relies on.
                convertView = getLayoutInflater().inflate(R.layout.item_choose_address, null);
            }
            ((TextView) convertView).setText(getItem(position).vehicleBrandName + "-" + getItem(position).vehicleSeriesName);
            return convertView;
        }
    }

    /**
     * Started for a result, so the caller gets [brand, series] under KEY_BRAND_DATA in
     * onActivityResult.
     */
    public static void LAUNCH(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NewChooseBrandActivity.class), requestCode);
    }
}
