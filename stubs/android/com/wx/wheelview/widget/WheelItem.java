package com.wx.wheelview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the wx WheelView library's row view, which no registry serves: one centred line of
 * text that the wheel colours and sizes.
 */
public class WheelItem extends FrameLayout {

    private final TextView mText;

    public WheelItem(Context context) {
        super(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setSingleLine(true);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    void setTextColor(int color) {
        mText.setTextColor(color);
    }

    void setTextSizePx(float size) {
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
