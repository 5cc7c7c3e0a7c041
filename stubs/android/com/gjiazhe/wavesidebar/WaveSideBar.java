package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the WaveSideBar library, which no registry serves: a vertical bar of index items
 * (e.g. letters). Touching or sliding over it highlights the item under the finger and passes that
 * item to the OnSelectIndexItemListener each time it changes.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private String[] mIndexItems = new String[0];
    private int mSelected = -1;
    private OnSelectIndexItemListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems;
        mSelected = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    /**
     * Items are spaced at most 18dp apart and centred vertically.
     */
    private float itemHeight() {
        float max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        return mIndexItems.length == 0 ? max : Math.min(max, 1f * getHeight() / mIndexItems.length);
    }

    private float firstItemTop() {
        return (getHeight() - itemHeight() * mIndexItems.length) / 2;
    }

    /**
     * Draws each item as plain text, with only the touched one coloured and bold; the WaveSideBar
     * library also bends the items near the finger into a wave and shows the touched item in a
     * bubble, and this stub draws neither.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = itemHeight();
        float top = firstItemTop();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexItems.length; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#008C86") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mSelected);
            float baseline = top + height * i + height / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexItems[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - firstItemTop()) / itemHeight());
                index = Math.max(0, Math.min(index, mIndexItems.length - 1));
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelectIndexItem(mIndexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
