/*
 * Date and time-slot picker with two wheels: one lists days from today to about 360 days ahead,
 * and the other lists up to three delivery slots. Choosing a date recomputes the slots, so today
 * offers only slots that have not yet ended. sure returns the selected date and slot as a
 * two-element SimpleDateData array under KEY_DATA with RESULT_OK. Callers start the picker with
 * LAUNCH and read the result with PARSE_DATA. init loads the wheel data and initView applies the
 * adapter, style and selection listener.
 */
package com.telnovan.shipper.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.shipper.R;
import com.telnovan.shipper.activity.base.BaseActivity;
import com.telnovan.shipper.bean.SimpleDateData;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChooseDateActivity extends BaseActivity{

    public static final String KEY_DATA = "date_data";
    /**
     * Number of days ahead, counted from now, that the date list covers.
     */
    private static final int DATE_LIMIT = 360;

    private List<SimpleDateData> mDateDataList;
    private List<SimpleDateData> mTimeDataList;

    @BindView(R.id.date)
    WheelView<SimpleDateData> mWheelDate;

    @BindView(R.id.time)
    WheelView<SimpleDateData> mWheelTime;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_choose_date;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The time wheel starts with all three slots because getTimeData() passes false, even
        // though the first date may be today.
        mDateDataList = getDateData();
        mWheelDate.setWheelData(mDateDataList);
        mTimeDataList = getTimeData();
        mWheelTime.setWheelData(mTimeDataList);
    }

    @Override
    protected void initView() {
        super.initView();

        // One style object is shared by both wheels; each wheel shows three rows.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.holoBorderColor = Color.parseColor("#E2E5E8");
        style.textColor = Color.parseColor("#b2b1b1");
        style.selectedTextColor = Color.BLACK;
        style.textSize = 36;
        mWheelDate.setWheelAdapter(new WheelDataAdapter());
        mWheelDate.setWheelSize(3);
        mWheelDate.setSkin(WheelView.Skin.Holo);
        mWheelDate.setStyle(style);
        mWheelDate.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<SimpleDateData>() {
            @Override
            public void onItemSelected(int pos, SimpleDateData data) {
                // The day label "今天" marks today's entry, so only that entry limits the slots by
                // the current hour.
                mTimeDataList = getTimeData(data.text.equals("今天"));
                mWheelTime.setWheelData(mTimeDataList);
            }
        });

        mWheelTime.setWheelAdapter(new WheelDataAdapter());
        mWheelTime.setWheelSize(3);
        mWheelTime.setSkin(WheelView.Skin.Holo);
        mWheelTime.setStyle(style);
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the closing animation for both cancel and sure, since both go through finish.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.sure)
    public void sure() {
        Intent intent = new Intent();
        // The result is built from each wheel's current position in its list, so the lists must
        // still match the data shown on the wheels.
        intent.putExtra(KEY_DATA, new SimpleDateData[]{
                        mDateDataList.get(mWheelDate.getCurrentPosition()),
                        mTimeDataList.get(mWheelTime.getCurrentPosition())});
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private List<SimpleDateData> getDateData() {
        List<SimpleDateData> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int currentYear = calendar.get(Calendar.YEAR);
        Calendar limit = Calendar.getInstance(Locale.getDefault());
        limit.add(Calendar.DAY_OF_MONTH, DATE_LIMIT);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        SimpleDateFormat labelWithYearFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        // Counts down through the special first two days: 2 for today, 1 for tomorrow, and 0 for
        // every later day, which gets a dated label.
        int num = 2;
        while (calendar.before(limit)) {
            if (num == 2) {
                // Today is left out from 22:00 on, the end of the last slot, when
                // getTimeData(true) would return no slots.
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 22)
                    dateList.add(new SimpleDateData("今天", sdf.format(calendar.getTime())));
                num--;
            } else if (num == 1) {
                dateList.add(new SimpleDateData("明天", sdf.format(calendar.getTime())));
                num--;
            } else {
                // The year is added to the label only for dates in a later year than now, for
                // example after a year boundary.
                if (calendar.get(Calendar.YEAR) == currentYear)
                    dateList.add(new SimpleDateData(labelFormat.format(calendar.getTime()),
                            sdf.format(calendar.getTime())));
                else
                    dateList.add(new SimpleDateData(labelWithYearFormat.format(calendar.getTime()),
                            sdf.format(calendar.getTime())));
            }
            // The time of day stays the same while the day advances, so the loop stops once the
            // date reaches the limit set by DATE_LIMIT.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dateList;
    }

    public static void LAUNCH(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseDateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static SimpleDateData[] PARSE_DATA(Intent intent) {
        // Passes a two-element array matching the date-and-slot pair that sure stores.
        return parseArrayFromDataIntent(new SimpleDateData[2], KEY_DATA, intent);
    }

    private List<SimpleDateData> getTimeData() {
        return getTimeData(false);
    }

    private List<SimpleDateData> getTimeData(boolean today) {
        List<SimpleDateData> timeList = new ArrayList<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A slot is offered while the current hour is before its end, or always when the date is
        // not today; at 14:00 today only the afternoon and evening slots remain.
        if (hour < 12 || !today)
            timeList.add(new SimpleDateData("上午 (6:00-12:00)", "6:00-12:00"));
        if (hour < 18 || !today)
            timeList.add(new SimpleDateData("下午 (13:00-18:00)", "13:00-18:00"));
        if (hour < 22 || !today)
            timeList.add(new SimpleDateData("晚上 (19:00-22:00)", "19:00-22:00"));

        return timeList;
    }

    /**
     * Shows each entry's text label; rows are reused when the wheel supplies a convertView, and a
     * new WheelItem is created otherwise.
     */
    private class WheelDataAdapter extends BaseWheelAdapter<SimpleDateData> {

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) convertView = new WheelItem(ChooseDateActivity.this);
            ((WheelItem)convertView).setText(mList.get(position).text);
            return convertView;
        }
    }
}
