/*
 * Shows a list of addresses that can be filtered, and reports the picked one over the event bus.
 * The list and a trigger string come from the saved state, or from the fragment arguments when
 * there is no saved state. A keyword event with a matching trigger narrows the rows to names that
 * contain the keyword. Tapping a row clears the keyword, restores the full list and posts a click
 * event with the trigger and the row's code and name. The adapter reads the fragment's list and
 * keyword only through getAddressInfoByKeyword, so every change to either must be followed by
 * refreshList and notifyDataSetChanged.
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
import com.telnovan.shipper.bean.SimpleAddressInfo;
import com.telnovan.shipper.bean.event.AddressMessageClickEvent;
import com.telnovan.shipper.bean.event.AddressMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentChooseAddress extends BaseFragment {
    /**
     * Bundle keys used by both init and onSaveInstanceState, so any arguments passed in must use
     * the same keys.
     */
    public static final String KEY_TRIGGER = "trigger";
    public static final String KEY_ADDRESS_LIST = "addressList";

    @BindView(R.id.list_view)
    public ListView mListView;

    private ArrayList<SimpleAddressInfo> mAddressInfoList = new ArrayList<>();
    private AddressAdapter mAdapter;
    private String mKeyWord = "";
    private String mTrigger = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_list;
    }

    @Override
    protected void initView(View view) {
        mAdapter = new AddressAdapter();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyword is cleared so that after a pick the list shows every address again.
                mKeyWord = "";
                mAdapter.refreshList();
                mAdapter.notifyDataSetChanged();
                // The code and name are read back from the tapped row, whose tag and text getView
                // set from that item.
                EventBus.getDefault().post(new AddressMessageClickEvent(mTrigger,view.getTag().toString(),((TextView)view).getText().toString()));
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, and when both are null the list and
        // trigger keep their defaults.
        if (savedInstanceState != null ||getArguments()!=null) {
            if (savedInstanceState == null)
                savedInstanceState = getArguments();
            mAddressInfoList = savedInstanceState.getParcelableArrayList(KEY_ADDRESS_LIST);
            mTrigger = savedInstanceState.getString(KEY_TRIGGER);
            // This relies on mAdapter already existing from initView, and it moves the adapter off
            // the list object it captured when it was built onto the restored list.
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
        outState.putParcelableArrayList(KEY_ADDRESS_LIST, mAddressInfoList);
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
    public void Event(AddressMessageEvent event) {
        // Several pickers can listen on the same bus, and only the one whose trigger matches takes
        // the keyword.
        if (event.getTrigger().equals(mTrigger)) {
            mKeyWord = event.getKeyword();
            mAdapter.refreshList();
            mAdapter.notifyDataSetChanged();
        }
    }

    public class AddressAdapter extends BaseAdapter {
        private List<SimpleAddressInfo> infoList = new ArrayList<>();

        public AddressAdapter() {
            // This stores the fragment's list object as it is at construction, and because init
            // later replaces that field, refreshList has to run afterwards.
            infoList = mAddressInfoList;
        }

        public void refreshList() {
            infoList = getAddressInfoByKeyword();
        }

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public SimpleAddressInfo getItem(int i) {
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
            ((TextView)view).setText(getItem(i).getName());
            // Even rows get the light grey and odd rows get white; the colour is set on every bind
            // because row views are recycled.
            view.setBackgroundColor(Color.parseColor(i%2==0?"#f4f5f8":"#ffffff"));
            view.setTag(getItem(i).getCode());
            return view;
        }
    }

    private List<SimpleAddressInfo> getAddressInfoByKeyword(){
        // An empty or null keyword returns the fragment's own list rather than a copy.
        if(TextUtils.isEmpty(mKeyWord))return mAddressInfoList;
        List<SimpleAddressInfo> list = new ArrayList<>();
        for (SimpleAddressInfo info:mAddressInfoList){
            // The test is a case-sensitive substring match, so keyword "an" keeps "Hunan" but
            // drops "Anhui".
            if(info.getName().contains(mKeyWord))list.add(info);
        }
        return list;
    }
}
