/*
 * Radio button that, when checked and showLine is set, draws a filled bar of lineColor along its
 * bottom edge, centred horizontally. The bar's width is lineWidth if positive, otherwise
 * widthPercent of the measured width, worked out in onMeasure.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ixnofen.R;

public class LineRadioButton extends RadioButton {

    private Paint mPaint;
    private Rect mRect;
    private int lineColor;
    private boolean showLine;

    private int lineWidth;
    private int lineHeight;

    private float widthPercent;

    public LineRadioButton(Context context) {
        this(context, null);
    }

    public LineRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this attribute path sets defaults: the color constant, a height of 5 px and 75%
        // width. The one-argument constructor leaves color, height and percent at 0 until setters
        // are called.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LineRadioButton);
            lineColor = a.getColor(R.styleable.LineRadioButton_line_color, color);
            showLine = a.getBoolean(R.styleable.LineRadioButton_isShowLine, false);
            lineWidth = (int) a.getDimension(R.styleable.LineRadioButton_line_width, 0);
            lineHeight = (int) a.getDimension(R.styleable.LineRadioButton_line_height, 5);
            widthPercent = a.getFloat(R.styleable.LineRadioButton_line_width_percent, 0.75f);
            a.recycle();
        }
        init();
    }

    static final int color = 0xFFFAC200;

    private void init() {
        mRect = new Rect();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        if (mPaint != null) {
            mPaint.setColor(lineColor);
        }
        invalidate();
    }

    @Override
    public void setLineHeight(int height) {
        this.lineHeight = height;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineWidthPercent(float percent) {
        this.widthPercent = percent;
        // Uses the current measured width, which is 0 before the first measure; a 0 result is then
        // recomputed from the percent in onMeasure.
        this.lineWidth = (int) (percent * getMeasuredWidth());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a non-positive lineWidth is derived, so once set it stays fixed across later
        // re-measures.
        if (lineWidth <= 0) {
            lineWidth = (int) (widthPercent * getMeasuredWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showLine) return;
        if (isChecked()) {
            final int sc = canvas.save();
            // Example: width 200 and lineWidth 150 give l = 25 and r = 175, and the bar covers the
            // bottom lineHeight pixels.
            int l = (getMeasuredWidth() - lineWidth) / 2;
            int r = getMeasuredWidth() - l;
            mRect.left = l;
            mRect.top = getHeight() - lineHeight;
            mRect.right = r;
            mRect.bottom = getHeight();
            canvas.drawRect(mRect, mPaint);
            canvas.restoreToCount(sc);
        }
    }
}
