package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wx WheelView library's wheel, which no registry serves: a vertical list that
 * shows wheelSize rows and keeps the selected row in the middle. When scrolling stops it snaps to
 * the nearest row and selects it; a tap on a row selects it too. A change of selection is passed
 * to the OnWheelItemSelectedListener; new data alone does not call it. The style's textSize is in
 * pixels.
 */
public class WheelView<T> extends ListView {

    public enum Skin {
        None, Holo
    }

    public static class WheelViewStyle {
        public int holoBorderColor = Color.parseColor("#DDDDDD");
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private int mWheelSize = 3;
    private int mItemHeight;
    private int mCurrentPosition = 0;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mData = new ArrayList<>();
    private OnWheelItemSelectedListener<T> mListener;
    private final Paint mBorderPaint = new Paint();
    private final WheelAdapterWrapper mWrapper = new WheelAdapterWrapper();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mItemHeight = dp(45);
        mBorderPaint.setStrokeWidth(dp(1));
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        super.setAdapter(mWrapper);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - half();
                if (index >= 0 && index < mData.size()) {
                    select(index);
                }
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        adapter.setData(mData);
        mWrapper.notifyDataSetChanged();
    }

    /**
     * No check is made that wheelSize is odd, unlike the wx WheelView library, which throws for an
     * even size; here an even size leaves the selected row below the true middle, since half()
     * rounds down.
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        mWrapper.notifyDataSetChanged();
        requestLayout();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        mItemHeight = Math.max(dp(45), (int) (style.textSize * 1.8f));
        mWrapper.notifyDataSetChanged();
        requestLayout();
    }

    public void setWheelData(List<T> list) {
        mData = list == null ? new ArrayList<T>() : list;
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mData);
        }
        if (mCurrentPosition >= mData.size()) {
            mCurrentPosition = Math.max(0, mData.size() - 1);
        }
        mWrapper.notifyDataSetChanged();
        setSelection(mCurrentPosition);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private int half() {
        return mWheelSize / 2;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Rows are mItemHeight tall, so the first visible row and its offset give the row nearest the
     * middle.
     */
    private void settle() {
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        int target = getFirstVisiblePosition();
        if (-first.getTop() > mItemHeight / 2) {
            target++;
        }
        select(target);
    }

    private void select(int position) {
        if (mData.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, mData.size() - 1));
        boolean changed = position != mCurrentPosition;
        mCurrentPosition = position;
        setSelection(position);
        mWrapper.notifyDataSetChanged();
        if (changed && mListener != null) {
            mListener.onItemSelected(position, mData.get(position));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSkin == Skin.Holo) {
            mBorderPaint.setColor(mStyle.holoBorderColor);
            float top = half() * mItemHeight;
            float bottom = top + mItemHeight;
            canvas.drawLine(0, top, getWidth(), top, mBorderPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, mBorderPaint);
        }
    }

    /**
     * Puts half a wheel of blank rows before and after the data, so the first and the last item
     * can reach the middle row.
     */
    private class WheelAdapterWrapper extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size() + 2 * half();
        }

        @Override
        public Object getItem(int position) {
            int index = position - half();
            return index >= 0 && index < mData.size() ? mData.get(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - half();
            return index >= 0 && index < mData.size() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = position - half();
            View view;
            if (index < 0 || index >= mData.size()) {
                view = convertView != null ? convertView : new View(getContext());
            } else if (mWheelAdapter != null) {
                view = mWheelAdapter.getView(index, convertView, parent);
            } else {
                WheelItem item = convertView instanceof WheelItem ? (WheelItem) convertView : new WheelItem(getContext());
                item.setText(String.valueOf(mData.get(index)));
                view = item;
            }
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            int color = index == mCurrentPosition ? mStyle.selectedTextColor : mStyle.textColor;
            if (view instanceof WheelItem) {
                ((WheelItem) view).setTextColor(color);
                if (mStyle.textSize > 0) {
                    ((WheelItem) view).setTextSizePx(mStyle.textSize);
                }
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
                if (mStyle.textSize > 0) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.textSize);
                }
            }
            return view;
        }
    }
}
