/*
 * Lets the user pick a car brand and then one of its series, and returns both to the caller as a
 * two-slot SimpleBrandInfo array in the activity result. init loads the brand list off the main
 * thread and adds it as the first pager page. A BrandMessageClickEvent from the brand page loads
 * that brand's series as a second page; a click from the series page fills the result and
 * finishes. Swiping back to the first page drops the series page and clears the brand choice.
 * mCurrentFragmentCount and mCurrentSelect are the shared state that keeps the pages, the search
 * tag and the selection in step.
 */
package com.telnovan.shipper.activity.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseSubChoiceActivity;
import com.telnovan.shipper.bean.ControllerMessage;
import com.telnovan.shipper.bean.SimpleBrandInfo;
import com.telnovan.shipper.bean.event.BrandMessageClickEvent;
import com.telnovan.shipper.bean.event.BrandMessageEvent;
import com.telnovan.shipper.controller.BrandController;
import com.telnovan.shipper.fragment.FragmentChooseBrand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 选择品牌界面
 */
public class ChooseBrandActivity extends BaseSubChoiceActivity {

    /**
     * Extra key for the returned selection array; PARSE_BRAND_INFO_DATA reads back the same key.
     */
    public static final String KEY_BRAND_DATA = "brand_data";


    /**
     * Tags for each page: index 0 for the brand page and index 1 for the series page. Each
     * fragment receives its tag, and click events carry it back so Event can tell which page sent
     * them.
     */
    private String[] mTriggers = {"brand","series"};

    /**
     * Slot 0 holds the chosen brand (id and name), slot 1 the chosen series (id, name and grade);
     * both slots are returned together.
     */
    private SimpleBrandInfo[] mCurrentSelect = new SimpleBrandInfo[2];

    private FragmentAdapter mAdapter;

    /**
     * Number of pages shown: 0 until the brand list loads, 1 for brands only, 2 once series are
     * added. The search watcher indexes mTriggers with this value minus one once a page is shown.
     */
    private int mCurrentFragmentCount = 0;

    /**
     * The success callback uses mAdapter, which initView creates, so the adapter must exist by the
     * time the request completes. On failure a toast is shown and the activity finishes with no
     * result set.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        final Dialog loadingDialog = getLoadingDialog("获取品牌信息","请稍等..");
        loadingDialog.show();
        // The request runs on a new thread, and its results come back on the main thread, because
        // the dialog and the adapter may only be touched from the UI thread.
        BrandController.getInstance().getAllBrand()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<List<SimpleBrandInfo>>>() {
                    @Override
                    public void accept(ControllerMessage<List<SimpleBrandInfo>> listControllerMessage) throws Exception {
                        loadingDialog.dismiss();
                        // The count is set before the page is added, so the search watcher tags
                        // its text with mTriggers[0] from now on.
                        mCurrentFragmentCount = 1;
                        mAdapter.addFragment(createNewBrandFragment((ArrayList<SimpleBrandInfo>) listControllerMessage.getObject(),mTriggers[0],true));
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(ChooseBrandActivity.this,"获取品牌信息失败!请检查网络状态",Toast.LENGTH_LONG).show();
                        finish();
                    }
                });

    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.brand);
    }

    @Override
    protected void initView() {
        super.initView();
        // A limit of 2 keeps both pages alive while the user moves between them.
        mVP.setOffscreenPageLimit(2);
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mVP.setAdapter(mAdapter);
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping back undoes a brand choice. With pages [brand, series] and position 0,
                // the series page is removed, the brand slot is cleared and the count drops to 1,
                // so the user can choose another brand.
                if(mCurrentFragmentCount == 2 && position == 0){
                    mAdapter.removeLastFragment();
                    mAdapter.notifyDataSetChanged();
                    mCurrentSelect[0] = null;
                    mCurrentFragmentCount = 1;
                    // The adapter is set again so the pager rebuilds without the removed page.
                    mVP.setAdapter(mAdapter);
                    // Clearing the text fires the watcher, which now has a count of 1 and posts an
                    // empty filter tagged "brand".
                    mETSearch.setText("");
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before the brand list has loaded there is no page to filter.
                if (mCurrentFragmentCount > 0) {
                    EventBus.getDefault().post(new BrandMessageEvent(mTriggers[mCurrentFragmentCount-1], mETSearch.getText().toString().trim()));
                }
            }
        });
    }


    /**
     * Pages are kept in a plain list that only grows or shrinks at its end, so index 0 is always
     * the brand page.
     */
    class FragmentAdapter extends FragmentPagerAdapter{


        private List<Fragment> mFragmentList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment){
            mFragmentList.add(fragment);
            resetAllTabLayoutItemUnClickable();
        }

        /**
         * Needs at least one page. The fragment is removed from the FragmentManager as well as
         * from the list, so it is not kept after the pager drops it.
         */
        public void removeLastFragment(){

            Fragment fragment = mFragmentList.get(mFragmentList.size() -1);
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            mFragmentList.remove(fragment);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Once a brand is chosen, the first tab shows its name; every other tab shows the
            // prompt.
            if(position == 0 && mCurrentSelect[0] != null)
                return mCurrentSelect[0].getName();
            return "请选择";
        }
    }







    /**
     * A brand click only acts while one page exists, and a series click only while two exist;
     * clicks in any other state are ignored. The search box is cleared first in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BrandMessageClickEvent event){
        /** 此方法的执行逻辑是一条线跑完也就出去了。一定不要再有嵌套逻辑*/

        mETSearch.setText("");

        if(event.getTrigger().equals(mTriggers[0]) && mCurrentFragmentCount == 1){
            final Dialog loadingDialog = getLoadingDialog("获取品牌系列信息", "请稍等..");
            loadingDialog.show();
            BrandController.getInstance().getBrandSeriesById(event.getId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage<List<SimpleBrandInfo>>>() {
                        @Override
                        public void accept(ControllerMessage<List<SimpleBrandInfo>> listControllerMessage) throws Exception {
                            loadingDialog.dismiss();
                            mCurrentFragmentCount = 2;
                            mAdapter.addFragment(createNewBrandFragment((ArrayList<SimpleBrandInfo>) listControllerMessage.getObject(),mTriggers[1],false));
                            mAdapter.notifyDataSetChanged();
                            // The brand is stored with only its id and name; the grade is stored
                            // only for the series.
                            mCurrentSelect[0] = new SimpleBrandInfo(event.getId(),event.getName());
                            // Moving to position 1 while the count is 2 does not match the removal
                            // branch in onPageSelected, so the new page stays.
                            mVP.setCurrentItem(1);
                            mPagerTabStrip.getTabAt(0).setText(event.getName());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            loadingDialog.dismiss();
                            Toast.makeText(ChooseBrandActivity.this,"获取品牌信息失败!请检查网络状态",Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
        }
        else if(event.getTrigger().equals(mTriggers[1]) && mCurrentFragmentCount == 2){
            mCurrentSelect[1] = new SimpleBrandInfo(event.getId(),event.getName(),event.getGrade());
            Intent intent = new Intent();
            intent.putExtra(KEY_BRAND_DATA, mCurrentSelect);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }


    /**
     * Both pages use the same fragment class; the bundle keys "trigger", "seriesList" and
     * "isBrand" are what set them apart.
     */
    private Fragment createNewBrandFragment(ArrayList<SimpleBrandInfo> simpleBrandInfoList,String trigger, boolean isBrand){
        Fragment fragment = new FragmentChooseBrand();
        Bundle bundle = new Bundle();
        bundle.putString("trigger",trigger);
        bundle.putParcelableArrayList("seriesList",simpleBrandInfoList);
        bundle.putBoolean("isBrand",isBrand);
        fragment.setArguments(bundle);
        return fragment;
    }





    /**
     * Starts the picker for a result; the caller reads that result with PARSE_BRAND_INFO_DATA.
     */
    public static void LAUNCH(Activity activity,int requestCode){
        activity.startActivityForResult(new Intent(activity,ChooseBrandActivity.class),requestCode);
    }


    /**
     * Pairs with the result set in Event: a two-slot array matching the layout of mCurrentSelect
     * is passed together with KEY_BRAND_DATA.
     */
    public static SimpleBrandInfo[] PARSE_BRAND_INFO_DATA(Intent data){
        return parseArrayFromDataIntent(new SimpleBrandInfo[2],KEY_BRAND_DATA, data);
    }

}
