/*
 * Hosts the order list as six tabbed pages, one fragment per order status, under a search box.
 * init builds the pager and tab strip, applies a start page set earlier through setOrderInitIndex,
 * makes the keyboard search key post a SearchOrderEvent with the trimmed text, and last registers
 * with EventBus so a ShowOrderListEvent can switch pages. Page indexes follow the order the
 * fragments are handed to FragmentAdapter, from all orders at 0 to cancelled at 5.
 */
package com.telnovan.shipper.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.shipper.R;
import com.telnovan.shipper.bean.event.SearchOrderEvent;
import com.telnovan.shipper.bean.event.ShowOrderListEvent;
import com.telnovan.shipper.fragment.order.FragmentOrderAll;
import com.telnovan.shipper.fragment.order.FragmentOrderBidding;
import com.telnovan.shipper.fragment.order.FragmentOrderCancelled;
import com.telnovan.shipper.fragment.order.FragmentOrderDelivered;
import com.telnovan.shipper.fragment.order.FragmentOrderInTransportation;
import com.telnovan.shipper.fragment.order.FragmentOrderToBePaid;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrder extends BaseFragment {
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.view_pager_title)
    public TabLayout mPagerTabStrip;
    @BindView(R.id.search)
    EditText mETSearch;

    private FragmentAdapter mFragmentAdapter;

    /**
     * Start page waiting for init to apply it; -1 means none is pending.
     */
    private int mOrderInitIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With six pages no page is ever more than five away from the current one, so a limit of 6
        // keeps all six fragments alive instead of rebuilding them on swipes.
        mViewPager.setOffscreenPageLimit(6);
        mFragmentAdapter = new FragmentAdapter(
                getChildFragmentManager(),
                new FragmentOrderAll(),
                new FragmentOrderToBePaid(),
                new FragmentOrderBidding(),
                new FragmentOrderInTransportation(),
                new FragmentOrderDelivered(),
                new FragmentOrderCancelled()
        );
        mViewPager.setAdapter(mFragmentAdapter);
        mPagerTabStrip.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        mPagerTabStrip.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));
        mPagerTabStrip.setTabMode(TabLayout.MODE_SCROLLABLE);
        mPagerTabStrip.setTabTextColors(Color.parseColor("#838383"), Color.parseColor("#000000"));
        // Tabs take their labels from getPageTitle, so the title array must list statuses in the
        // same order as the fragments above.
        mPagerTabStrip.setupWithViewPager(mViewPager);

        // Applied only after setAdapter, since the pager has no pages to select before that; reset
        // to -1 so a later init does not jump back to it.
        if (mOrderInitIndex != -1) {
            mViewPager.setCurrentItem(mOrderInitIndex);
            mOrderInitIndex = -1;
        }

        addStatusMargin(mETSearch, 10);
        mETSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EventBus.getDefault().post(new SearchOrderEvent(mETSearch.getText().toString().trim()));
                    InputMethodManager inputMethodManager = (InputMethodManager) requireActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(mETSearch.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShowOrderListEvent event) {
        // The event's type is used directly as a page index; ViewPager clamps a value below 0 to
        // page 0 and one above 5 to page 5.
        mViewPager.setCurrentItem(event.getOrderListType());
    }

    /**
     * Takes effect only at the next init; a call made after init has run is stored but does not
     * move the visible pager.
     */
    public void setOrderInitIndex(int initIndex) {
        this.mOrderInitIndex = initIndex;
    }

    class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments = new ArrayList<>();
        /**
         * Read from the fragment's resources when the adapter is built, which needs the fragment
         * attached; the array needs at least one entry per fragment or getPageTitle throws
         * ArrayIndexOutOfBoundsException.
         */
        private String[] mTitles = FragmentOrder.this.getResources()
                .getStringArray(R.array.order_status_group);

        public FragmentAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);
            for (Fragment fragment : fragments) {
                mFragments.add(fragment);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
