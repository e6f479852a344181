/*
 * Draws a `TextView`'s text either with an outline or with a drop shadow. In outline mode `onDraw`
 * draws twice: first a bold stroked pass in the outer colour, then a plain fill pass in the inner
 * colour on top of it. Otherwise it draws a single pass in the default colour with a shadow. The
 * colour is written into `TextView`'s private `mCurTextColor` before each pass, because `TextView`
 * paints with that field.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Field;

public class BottomTextView extends TextView {
    private static final String TAG = "BottomTextView";
    public int mInnerColor;
    public int mOuterColor;
    public boolean mIsDrawSide;
    public int mDefaultColor;
    /**
     * This is the view's own paint, so the changes made here affect what `super.onDraw` draws.
     */
    TextPaint mTextPaint = this.getPaint();

    public BottomTextView(Context context, int outerColor, int innerColor, boolean isDrawSide, int defaultColor) {
        super(context);
        // 18 sp, converted using the display's font scale.
        mTextPaint.setTextSize(sp2px(context, 18));
        this.mInnerColor = innerColor;
        this.mOuterColor = outerColor;
        this.mIsDrawSide = isDrawSide;
        this.mDefaultColor = defaultColor;
    }

    public BottomTextView(Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor, boolean isDrawSide, int defaultColor) {
        super(context, attrs, defStyle);
        mTextPaint.setTextSize(sp2px(context, 18));
        this.mInnerColor = innerColor;
        this.mOuterColor = outerColor;
        this.mIsDrawSide = isDrawSide;
        this.mDefaultColor = defaultColor;
    }

    public BottomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(sp2px(context, 18));
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.BottomTextView);
        try {
            // These two defaults have zero alpha. Only the default colour falls back to opaque
            // white.
            this.mInnerColor = attrArray.getColor(R.styleable.BottomTextView_innnerColor, 0xffffff);
            this.mOuterColor = attrArray.getColor(R.styleable.BottomTextView_outerColor, 0xffffff);
            this.mDefaultColor = attrArray.getColor(R.styleable.BottomTextView_defaultColor, 0xffffffff);
            this.mIsDrawSide = attrArray.getBoolean(R.styleable.BottomTextView_isDrawSide, false);
        } finally {
            attrArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsDrawSide) {
            // Clears any shadow set by an earlier pass, so the outline itself is drawn without a
            // shadow.
            mTextPaint.setShadowLayer(0, 0, 0, 0);
            setTextColorUseReflection(mOuterColor);
            mTextPaint.setStrokeWidth(2);                //描边宽度
            mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);    //描边种类
            mTextPaint.setFakeBoldText(true);                //外层text采用粗体
            // The outline pass. The final `super.onDraw` call below then draws the inner fill over
            // it.
            super.onDraw(canvas);

            setTextColorUseReflection(mInnerColor);
            mTextPaint.setStrokeWidth(0);                //描边宽度
            mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);    //描边种类
            mTextPaint.setFakeBoldText(false);

        } else {
            setTextColorUseReflection(mDefaultColor);
            // Shadow with radius 2, offset 3 px right and down, and a semi-transparent black
            // colour.
            mTextPaint.setShadowLayer(2, 3, 3, 0x5a000000);

        }
        super.onDraw(canvas);
    }

    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            // If the field cannot be reached, the error is logged and only the paint colour is
            // set.
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        mTextPaint.setColor(color);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 18 sp at a scaled density of 3.0 gives 54 + 0.5, which truncates to 54 px.
        return (int) (spValue * fontScale + 0.5f);
    }
}
