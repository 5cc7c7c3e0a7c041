/*
 * Base for the app's activities: onCreate inflates the layout from getRootLayout and binds views.
 * It then either restores tagged fragments from the saved Bundle or calls initFragment, runs the
 * subclass hooks, sets up the title bar, title button, back button and transparent status bar, and
 * registers with EventBus until onDestroy. Fragments live in a tag-to-fragment map; showFragment
 * adds, hides and shows them and records the current tag, which onSaveInstanceState writes out
 * with every tag and each added fragment. A LogoutEvent sends the activity to LoginActivity, a
 * touch outside a focused EditText hides the keyboard, and two static helpers copy Parcelable
 * extras into caller arrays or lists.
 */
package com.telnovan.shipper.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.login.LoginActivity;
import com.telnovan.shipper.bean.event.LogoutEvent;
import com.telnovan.shipper.bean.event.ShowFragmentEvent;
import com.telnovan.shipper.utils.DialogUtil;
import com.telnovan.shipper.utils.PixelConverter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类
 * <p>
 * 用于处理事件绑定、系统状态栏
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Bundle key under which saveFragment stores mCurrentFragmentTag and restoreFragment reads it
     * back.
     */
    private static final String TAG_CURRENT_SHOWING_FRAGMENT = "CURRENT_SHOWING_FRAGMENT";
    /**
     * Bundle key for the list of every fragment tag in mFragmentMap; subclass values written in
     * putValueToSaveInstance go into the same Bundle, so they need different keys.
     */
    public static final String KEYS = "base_keys";


    /**
     * Stays null when the layout has no view_title, and every use checks for null; its parent must
     * be a ConstraintLayout, since initDefaultTitle casts its layout params to
     * ConstraintLayout.LayoutParams.
     */
    @BindView(R.id.view_title)
    @Nullable
    ConstraintLayout mCLTitle;

    /**
     * A value may be null after a restore when neither the FragmentManager nor createFragmentByTag
     * supplies a fragment; the empty tag below means no fragment is showing yet.
     */
    private Map<String, Fragment> mFragmentMap = new HashMap<>();
    // To record current showing fragment tag
    private String mCurrentFragmentTag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootLayout());
        // Binding must follow setContentView because the lookups search the inflated views, and
        // initView and every later hook can then use the bound fields.
        ButterKnife.bind(this);
        initView();
        // On recreation, restoreFragment runs before getValueFromSavedInstance, so subclass code
        // there already sees the restored map; initFragment runs only on a fresh start, because on
        // recreation the fragments come back from the Bundle.
        if (savedInstanceState != null) {
            restoreFragment(savedInstanceState);
            getValueFromSavedInstance(savedInstanceState);
        } else {
            initFragment();
        }
        // init runs after the fragments exist and before the title setup, so getInitTitle and the
        // title button hooks can rely on state set in init.
        init(savedInstanceState);
        initDefaultTitle();
        setTitleButton();
        setDefaultBack();
        initSystemBar();
        // EventBus throws when the same subscriber registers twice, hence the check; onDestroy
        // unregisters so the bus does not keep holding a destroyed activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PushAgent.getInstance(this).onAppStart();
    }

    @LayoutRes
    protected abstract int getRootLayout();

    protected void initView() {
    }

    protected void initFragment() {

    }

    protected void init(@Nullable Bundle savedInstanceState) {

    }

    protected void getValueFromSavedInstance(@Nullable Bundle savedInstanceState) {

    }

    //友盟统计 开始页面统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    //友盟统计 结束页面统计
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    // 保存时存入对应参数
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Tags, fragments and subclass values all go into the Bundle before
        // super.onSaveInstanceState, and onCreate later hands that same Bundle to restoreFragment.
        saveKeys(outState);
        saveFragment(outState);
        putValueToSaveInstance(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void putValueToSaveInstance(Bundle outState) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture that starts outside the focused EditText hides
        // the keyboard once; the event is passed on to super in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---------- back logic ----------------

    @Override
    public void onBackPressed() {
        // The back key and the title back area both end in clickBack, so overriding clickBack
        // changes both.
        clickBack();
    }

    // ---------------------- back logic -----


    // ---------------- logout logic -----------

    /**
     * 覆盖该函数来决定是否退出登录
     *
     * @return
     */
    protected boolean doLogoutLogic() {
        // Returning false keeps this activity open when a LogoutEvent arrives.
        return true;
    }

    /**
     * MAIN delivers on the main thread whatever thread posted, so starting the activity and
     * finish() are safe here. Every registered BaseActivity receives the event; the flags let the
     * first start open the login screen and hand the later ones to it, so one is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (doLogoutLogic()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }
    // ----------------- logout logic --------------

    // ----------------  handle system bar , make root view translucent
    public void initSystemBar() {
        Window w = getWindow();
        // KitKat gets a translucent status bar. From Lollipop that flag is cleared and content is
        // laid out under a transparent bar instead. From M, the second setSystemUiVisibility
        // replaces the first with the same layout flags plus dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = w.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    // -------------- default title

    protected String getInitTitle() {
        // Empty makes initDefaultTitle leave the title label's text as the layout sets it.
        return "";
    }

    protected void setBaseTitle(String title) {
        // Does nothing when the layout has no view_lbl_title; that view must be a TextView.
        View view = findViewById(R.id.view_lbl_title);
        if (view != null) {
            TextView textView = (TextView) view;
            textView.setText(title);
        }
    }

    private void initDefaultTitle() {
        String title = getInitTitle();
        if (!TextUtils.isEmpty(title)) {
            View view = findViewById(R.id.view_lbl_title);
            if (view != null) {
                TextView textView = (TextView) view;
                textView.setText(title);
            }
        }
        // Because initSystemBar lets content draw under the status bar, the title bar is pushed
        // down by the status bar height.
        if (mCLTitle != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mCLTitle.getLayoutParams();
            lp.topMargin = getStatusBarHeight();
            mCLTitle.setLayoutParams(lp);
        }
    }


    // ---------------  title button

    protected String getTitleButtonText() {
        return null;
    }

    protected String getTitleButtonColor() {
        return null;
    }

    protected View.OnClickListener getTitleButtonClickListener() {
        return null;
    }

    // --------- title button
    private void setTitleButton() {
        // Each hook is applied only when it returns non-null, so a subclass can override just one
        // of them; title_button must be a TextView.
        if (findViewById(R.id.title_button) != null) {
            //设置文字
            TextView button = findViewById(R.id.title_button);
            if (getTitleButtonText() != null) {
                button.setText(getTitleButtonText());
            }
            //设置点击事件
            if (getTitleButtonClickListener() != null) {
                button.setOnClickListener(getTitleButtonClickListener());
            }
            //设置颜色
            if (getTitleButtonColor() != null) {
                // Color.parseColor takes strings such as "#333333" and throws
                // IllegalArgumentException on one it cannot parse.
                button.setTextColor(Color.parseColor(getTitleButtonColor()));
            }
        }
    }
    // ---------------  title button

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The focused view's window position and size give its box, and a down event strictly
            // inside it keeps the keyboard. Example: an EditText at (20, 300) sized 600x80 spans x
            // 20..620 and y 300..380, so a tap at (100, 350) returns false and one at (100, 500)
            // returns true; a tap exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focus, or focus on a view that is not an EditText, never hides the keyboard here.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // ---------------------  fragment logic

    /**
     * To put a Fragment to mFragmentMap
     *
     * @param fragmentTag
     * @param fragment
     */
    protected void putFragment(String fragmentTag, Fragment fragment) {
        // Registering a tag makes it eligible for showFragment and for saving; putting the same
        // tag again replaces the earlier fragment.
        mFragmentMap.put(fragmentTag, fragment);
    }

    protected Fragment getFragment(String fragmentTag) {
        return mFragmentMap.get(fragmentTag);
    }

    protected String getCurrentFragmentTag() {
        return mCurrentFragmentTag;
    }

    protected void showFragment(String showFragmentTag) {
        // Showing the current tag again does nothing; a null tag throws here, since equals is
        // called on it.
        if (showFragmentTag.equals(mCurrentFragmentTag)) {
            return;
        }
        Fragment fragment = getFragment(showFragmentTag);
        // An unknown tag or a null entry leaves the screen and mCurrentFragmentTag unchanged.
        // Otherwise three separate transactions add the fragment if needed, hide the current one
        // and show the new one. For example, going from "a" to "b" hides a, shows b, records "b"
        // and posts ShowFragmentEvent("b").
        if (fragment != null) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .add(getFragmentLayoutId(), fragment)
                        .commit();
            }
            if (!TextUtils.isEmpty(mCurrentFragmentTag) && getFragment(mCurrentFragmentTag) != null) {
                getSupportFragmentManager().beginTransaction()
                        .hide(getFragment(mCurrentFragmentTag))
                        .commit();
            }
            getSupportFragmentManager().beginTransaction()
                    .show(fragment)
                    .commit();
            mCurrentFragmentTag = showFragmentTag;
            EventBus.getDefault().post(new ShowFragmentEvent(showFragmentTag));
        }
    }

    /**
     * 恢复状态时，若找不到已保存的 Fragment，则根据 tag 重新创建
     *
     * @return 对应 tag 的 Fragment
     */
    protected Fragment createFragmentByTag(String tag) {
        // The default returns null, so a tag whose fragment was not added before saving comes back
        // as a null entry unless a subclass overrides this.
        return null;
    }

    @IdRes
    protected int getFragmentLayoutId() {
        // Container id for showFragment's add; the default -1 names no view, so a subclass that
        // shows fragments overrides it.
        return -1;
    }

    protected boolean showBackButton() {
        // False hides the back icon in setDefaultBack instead of wiring the click area.
        return true;
    }

    private void saveKeys(Bundle outState) {
        // Every tag is saved, including those whose fragment was never added, so restoreFragment
        // can rebuild them through createFragmentByTag; the order follows the HashMap's iteration.
        String[] keyArray = new String[mFragmentMap.keySet().size()];
        keyArray = mFragmentMap.keySet().toArray(keyArray);
        outState.putStringArrayList(KEYS, new ArrayList<>(Arrays.asList(keyArray)));
    }

    // ---------------- back button logic

    private void setDefaultBack() {
        // Nothing is set up unless the layout has both back and click_area_back.
        if (findViewById(R.id.back) != null && findViewById(R.id.click_area_back) != null) {
            if (showBackButton()) {
                findViewById(R.id.click_area_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickBack();
                    }
                });
            } else {
                findViewById(R.id.back).setVisibility(View.GONE);
            }
        }
    }

    protected void clickBack() {
        finish();
    }
    // ----------- back logic

    /**
     * 恢复保存的 Fragment
     *
     * @param outState
     */
    private void restoreFragment(Bundle outState) {

        // All saved tags go in first with null values, and then each one is resolved. The second
        // loop only replaces values of keys already present, which is not a structural change to
        // the HashMap, so putting while iterating its entry set is allowed.
        for (String key : outState.getStringArrayList(KEYS)) {
            mFragmentMap.put(key, null);
        }
        for (Map.Entry<String, Fragment> entry : mFragmentMap.entrySet()) {
            // The FragmentManager returns the instance it re-created for a key that saveFragment
            // stored, or null when nothing was stored under that key.
            Fragment fragment = getSupportFragmentManager().getFragment(outState, entry.getKey());
            if (fragment != null) {
                mFragmentMap.put(entry.getKey(), fragment);
            } else {
                mFragmentMap.put(entry.getKey(), createFragmentByTag(entry.getKey()));
            }
        }
        // This may be null if the Bundle has no entry; showFragment then treats it as no current
        // fragment, because TextUtils.isEmpty accepts null.
        mCurrentFragmentTag = outState.getString(TAG_CURRENT_SHOWING_FRAGMENT);
    }

    /**
     * to save all added fragment
     *
     * @param outState
     */
    private void saveFragment(Bundle outState) {
        // A value is null when restoreFragment could not rebuild it. Only added fragments are
        // written, because FragmentManager.putFragment stores a reference the manager resolves on
        // restore.
        for (Map.Entry<String, Fragment> entry : mFragmentMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue().isAdded()) {
                getSupportFragmentManager().putFragment(outState, entry.getKey(), entry.getValue());
            }
        }
        outState.putString(TAG_CURRENT_SHOWING_FRAGMENT, mCurrentFragmentTag);
    }

    /**
     * 获取状态栏的高度（额外加 5dp）
     *
     * @return
     */
    protected int getStatusBarHeight() {
        // The result is the system dimen status_bar_height plus dip2px of 5dp; for example, a 72
        // px status bar with dip2px returning 15 gives 87.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId) + PixelConverter.dip2px(this, 5.0F);
    }

    protected Dialog getLoadingDialog(String title, String message) {
        return DialogUtil.getLoadingDialog(this, title, message);
    }

    protected Dialog getConfirmDialog(String title, String message,
                                      DialogInterface.OnClickListener yesButtonListener,
                                      DialogInterface.OnClickListener noButtonListener ) {
        return DialogUtil.getConfirmDialog(this, title, message, yesButtonListener, noButtonListener);
    }


    /**
     * 解析 Intent 中的 Parcelable 数组
     * @param arrayTemp 用来接收返回数组的地址，长度要和原来的一样
     * @param key
     * @param data
     * @param <T> 示例 Fruit
     */
    protected static <T> T[] parseArrayFromDataIntent(T[] arrayTemp, String key, Intent data) {
        // Returns null when data is null, the key is absent or the extra is null. Otherwise each
        // element is copied into arrayTemp in order and that same array is returned, so arrayTemp
        // needs at least as many slots as the extra has elements, and a component type that
        // accepts them.
        if (null != data) {
            T[] array = null;
            if (data.hasExtra(key)) {
                Parcelable[] parcelableArrayExtra = data.getParcelableArrayExtra(key);
                if (null != parcelableArrayExtra) {
                    for (int i = 0; i < parcelableArrayExtra.length; i++) {
                        arrayTemp[i] = (T) parcelableArrayExtra[i];
                    }
                    array = arrayTemp;
                }
            }
            return array;
        }
        return null;
    }

    protected static <T> void parseArrayFromDataIntent(List<T> mListTemp, String key, Intent data) {
        // Appends to mListTemp without clearing it; a null Intent, a missing key or a null extra
        // leaves the list unchanged.
        if (null != data) {
            if (data.hasExtra(key)) {
                ArrayList<? extends Parcelable > parcelableArrayExtra = data.getParcelableArrayListExtra(key);
                if (null != parcelableArrayExtra) {
                    for (Parcelable e : parcelableArrayExtra) {
                        mListTemp.add((T) e);
                    }
                }
            }
        }
    }


}
