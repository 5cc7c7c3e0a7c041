package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telnovan.shipper.R;
import com.telnovan.shipper.view.side_bar.SideBar;

/**
 * Brand and series picker in two columns: brands on the left with an A–Z side bar, the tapped
 * brand's series on the right. The result is [brand, series] as a SimpleBrandInfo array under
 * KEY_BRAND_DATA, as NewChooseBrandActivity returns it.
 */
public class DoubleColumnChooseBrandActivity extends BaseBrandSeriesActivity {

    @BindView(R.id.side_bar)
    SideBar mSideBar;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_brand_double_column;
    }

    @Override
    protected BrandAdapter createBrandAdapter() {
        return new ChosenBrandAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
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
    protected void onBrandsLoaded() {
        mBrandAdapter.notifyDataSetChanged();
    }

    /**
     * The right column shows the series, and the brand rows are drawn again for the highlight.
     */
    @Override
    protected void onSeriesLoaded() {
        mBrandAdapter.notifyDataSetChanged();
        mSeriesAdapter.notifyDataSetChanged();
        mLVSubBrand.setSelection(0);
    }

    /**
     * The chosen brand's row is white, the others grey, so the row the right column belongs to
     * stands out.
     */
    private class ChosenBrandAdapter extends BrandAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = super.getView(position, convertView, parent);
            convertView.findViewById(R.id.name).setBackgroundColor(getItem(position) == mCurrentBrand ? Color.WHITE : Color.parseColor("#f4f5f8"));
            return convertView;
        }
    }

    public static void LAUNCH(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DoubleColumnChooseBrandActivity.class), requestCode);
    }
}
