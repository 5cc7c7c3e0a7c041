/*
 * Shows a list of brands or series that can be filtered, and reports the picked entry over the
 * event bus. The list, a trigger string and a flag that selects which name to show are restored
 * from the saved state, or from the fragment arguments when there is no saved state. A keyword
 * event with a matching trigger narrows the rows to entries whose brand name, name or brand prefix
 * contains the keyword. Tapping a row clears the keyword and posts a click event with the trigger,
 * the row's id and label, and the item's vehicle class. Every change to the list or keyword must
 * be followed by refreshList and notifyDataSetChanged.
 */
package com.telnovan.shipper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.bean.event.BrandMessageClickEvent;
import com.telnovan.shipper.bean.event.BrandMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentChooseBrand extends BaseFragment {
    public static final String KEY_TRIGGER = "trigger";
    /**
     * Bundle keys used by both init and onSaveInstanceState, so any arguments passed in must use
     * the same keys.
     */
    public static final String KEY_SERIES_LIST = "seriesList";
    public static final String KEY_IS_BRAND = "isBrand";

    @BindView(R.id.list_view)
    public ListView mListView;

    private ArrayList<SimpleBrandInfo> mBrandInfoList = new ArrayList<>();
    private BrandAdapter mAdapter;
    private String mKeyWord = "";
    private String mTrigger = "";
    /**
     * Picks the row label: the brand name when true and the plain name when false.
     */
    private boolean mIsBrand=true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_list;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new BrandAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the filtered list, so take the item before the filter is reset
                SimpleBrandInfo info = mAdapter.getItem(position);
                // The keyword is cleared so that after a pick the list shows every entry again.
                mKeyWord = "";
                mAdapter.refreshList();
                mAdapter.notifyDataSetChanged();
                // The id is read back from the row tag that getView set, so it is cast to int,
                // while the vehicle class comes from the item captured above.
                EventBus.getDefault().post(new BrandMessageClickEvent(mTrigger,(int)view.getTag(),((TextView)view).getText().toString(),info.getSysVehicleClass()));
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, and when both are null nothing is
        // restored, so the list stays empty.
        if (savedInstanceState != null ||getArguments()!=null) {
            if (savedInstanceState == null)
                savedInstanceState = getArguments();
            // The flag defaults to true when the key is absent, so brand names are shown unless
            // told otherwise.
            mIsBrand = savedInstanceState.getBoolean(KEY_IS_BRAND,true);
            mBrandInfoList = savedInstanceState.getParcelableArrayList(KEY_SERIES_LIST);
            mTrigger = savedInstanceState.getString(KEY_TRIGGER);
            // This relies on mAdapter already existing from initView.
            mAdapter.refreshList();
            mAdapter.notifyDataSetChanged();
        }
        // The check avoids a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Writes what init reads back from the saved state, so a recreated page keeps its list.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_BRAND, mIsBrand);
        outState.putParcelableArrayList(KEY_SERIES_LIST, mBrandInfoList);
        outState.putString(KEY_TRIGGER, mTrigger);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrandMessageEvent event) {
        // Only the picker whose trigger matches takes the keyword, so several instances can share
        // the bus.
        if (event.getTrigger().equals(mTrigger)) {
            mKeyWord = event.getKeyword();
            mAdapter.refreshList();
            mAdapter.notifyDataSetChanged();
        }
    }

    public class BrandAdapter extends BaseAdapter {
        /**
         * The adapter starts empty and, unlike the address adapter, never takes the fragment's
         * list on construction, so no rows show until refreshList runs.
         */
        private List<SimpleBrandInfo> infoList = new ArrayList<>();

        public void refreshList() {
            infoList = getBrandInfoByKeyword();
        }

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public SimpleBrandInfo getItem(int i) {
            return infoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view==null)
                view = getLayoutInflater().inflate(R.layout.item_choose_address,null);
            ((TextView)view).setText(mIsBrand?getItem(i).getBrandName():getItem(i).getName());
            // Even rows get the light grey and odd rows get white; the colour is set on every bind
            // because row views are recycled.
            view.setBackgroundColor(Color.parseColor(i%2==0?"#f4f5f8":"#ffffff"));
            view.setTag(getItem(i).getId());
            return view;
        }
    }

    private List<SimpleBrandInfo> getBrandInfoByKeyword(){
        // An empty or null keyword returns the fragment's own list rather than a copy.
        if(TextUtils.isEmpty(mKeyWord))return mBrandInfoList;
        List<SimpleBrandInfo> list = new ArrayList<>();

        for (SimpleBrandInfo info:mBrandInfoList){
            // Each && pair binds before the ||, so an item is kept when any one field is non-empty
            // and contains the keyword; for example, keyword "B" keeps an item with an empty brand
            // name and prefix "B".
            if(!TextUtils.isEmpty(info.getBrandName())&&info.getBrandName().contains(mKeyWord)||
                    !TextUtils.isEmpty(info.getName())&&info.getName().contains(mKeyWord)||
                    !TextUtils.isEmpty(info.getBrandPrefix())&&info.getBrandPrefix().contains(mKeyWord))
                list.add(info);
        }
        return list;
    }
}
