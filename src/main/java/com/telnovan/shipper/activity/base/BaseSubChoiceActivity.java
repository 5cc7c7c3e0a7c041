/*
 * Sets up a screen with a tabbed pager above a search box whose result list appears only while
 * there is search text; subclasses supply the pages and results. init styles the TabLayout as
 * scrollable with primary-colour selection, makes every tab present at that moment non-clickable,
 * and installs a text watcher that toggles the result list. The layout is fixed by getRootLayout.
 */
package com.telnovan.shipper.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.shipper.R;

public abstract class BaseSubChoiceActivity extends BaseActivity {

    @BindView(R.id.search)
    public EditText mETSearch;

    @BindView(R.id.view_pager)
    public ViewPager mVP;
    @BindView(R.id.view_pager_title)
    public TabLayout mPagerTabStrip;
    @BindView(R.id.searched_list_view)
    public ListView mSearchListView;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        mPagerTabStrip.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));//设置现在选中的title的底部横线的颜色
        mPagerTabStrip.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));//设置tab的文字颜色和选中时的文字颜色
        mPagerTabStrip.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tabMode为可滚动模式
        // Only tabs existing now are affected; tabs added later stay clickable unless this is
        // called again.
        resetAllTabLayoutItemUnClickable();

        //对搜索栏增加TextChanged监听器
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank and whitespace-only text both count as empty, so typing "  " hides the
                // list while "a" shows it.
                if (mETSearch.getText().toString().trim().equals("")) {
                    mSearchListView.setVisibility(View.GONE);
                } else {
                    mSearchListView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    protected void resetAllTabLayoutItemUnClickable() {
        // Relies on the TabLayout's first child being a LinearLayout that holds the tab views; the
        // cast fails otherwise.
        LinearLayout tabStrip = ((LinearLayout) mPagerTabStrip.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // Skips null children so a gap in the strip does not throw.
            if (tabView != null) {
                tabView.setClickable(false);
            }
        }
    }

    @Override
    protected int getRootLayout() {
        // Subclasses share this layout, which must contain the four ids bound above.
        return R.layout.activity_base_sub_choice;
    }

}
