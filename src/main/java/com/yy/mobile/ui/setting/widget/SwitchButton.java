/*
 * Keeps one checked flag, and every change goes through the private setChecked. That method
 * redraws the view and tells the listener whether a tap or code made the change. Measuring asks
 * for a 51x31dp default, and drawing derives the track and knob from the actual size.
 */
package com.yy.mobile.ui.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch for setting rows: a rounded track (green when on, grey when off) with a white
 * knob at its right or left end. A tap toggles it.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        /**
         * @param fromUser true when a tap or toggle() made the change, false for setChecked
         */
        void onCheckedChanged(SwitchButton button, boolean checked, boolean fromUser);
    }

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    /**
     * Returns early when the value does not change, so the listener only sees real changes.
     * Calling setChecked(true) twice notifies once.
     */
    private void setChecked(boolean checked, boolean fromUser) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked, fromUser);
        }
    }

    /**
     * Toggles before super.performClick, so a click listener added with setOnClickListener already
     * reads the new state.
     */
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    /**
     * Converts dp to px using the current display density, truncating toward zero.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses 51x31dp when the parent leaves the size open. resolveSize still obeys an exact
        // size, and caps the default at an at-most limit.
        setMeasuredDimension(resolveSize(dp(51), widthMeasureSpec), resolveSize(dp(31), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends of the track semicircles.
        float radius = h / 2f;
        mPaint.setColor(mChecked ? COLOR_ON : COLOR_OFF);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The knob is 2dp smaller than the track's half-height, and its center sits one
        // half-height in from the chosen end. For a 31dp tall view that gives a radius of 15.5dp
        // and a 13.5dp knob.
        float knob = radius - dp(2);
        canvas.drawCircle(mChecked ? w - radius : radius, radius, knob, mPaint);
    }
}
