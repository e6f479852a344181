/*
 * Lays children out as a grid of equal cells, row by columns, and paints divider bars between the
 * cells. onMeasure first sizes the cells from the view's own measured size through caculate, then
 * forces every shown child to exactly one cell. onLayout places the children row by row from the
 * shared gridWidth and gridHeight, and dispatchDraw paints the dividers on top. Children beyond
 * row times columns are neither measured nor laid out.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

public class BagLayout extends ViewGroup {

    private static final String TAG = "BagLayout";
    /**
     * These field defaults apply only when no attributes are given; from XML, an unset column
     * count becomes 5.
     */
    int columns = 4;
    int row = 2;
    int divider = 2;

    public int gridWidth = 0;
    int gridHeight = 0;

    Paint paint;

    int dividerColor;

    public BagLayout(Context context) {

        this(context, null);

    }

    public BagLayout(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public BagLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.BagLayout);
            row = a.getInteger(R.styleable.BagLayout_row, 2);
            columns = a.getInteger(R.styleable.BagLayout_column, 5);

            a.recycle();
        }

        // Replaces any earlier divider value with 4dp in pixels; the same value becomes the stroke
        // width of paint.
        divider = (int) DisplayUtils2.convertDpToPixel(4, getContext());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerColor = getResources().getColor(R.color.common_color_10);
        paint.setColor(dividerColor);
        paint.setStrokeWidth(divider);
        paint.setStyle(Paint.Style.FILL);

    }

    public void setColumns(int columns) {

        // Values below 1 are clamped to 1, so caculate never divides by zero.
        this.columns = (columns <= 1) ? 1 : columns;

        requestLayout();

    }

    public void setRow(int row) {

        this.row = (row <= 1) ? 1 : row;

        requestLayout();

    }

    public void setDivider(int divider) {

        this.divider = divider;

    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paint.setColor(dividerColor);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();

        // Caps the count at the number of cells, so with 2 rows and 5 columns an eleventh child is
        // not placed.
        count = count > row * columns ? row * columns : count;

        for (int i = 0; i < row; i++) {

            int top = i * (gridHeight + divider);

            for (int j = 0; j < columns; j++) {

                // Children are indexed row by row: with 5 columns, child 7 sits in row 1, column
                // 2, at left 2 × (gridWidth + divider).
                int index = i * columns + j;

                if (index >= count) {

                    break;

                }

                View v = getChildAt(index);

                int left = j * (gridWidth + divider);

                v.layout(left, top, left + gridWidth, top + gridHeight);

            }

        }

    }

    public void caculate() {

        int width = getMeasuredWidth();

        // Example: width 400px, 5 columns and an 8px divider give (400 − 32) / 5 = 73px after
        // integer division, leaving 3px spare at the right edge.
        gridWidth = (width - (columns - 1) * divider) / columns;

        int h = getMeasuredHeight();

        gridHeight = (h - (row - 1) * divider) / row;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super.onMeasure sets this view's own measured size first, and caculate reads it back.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        caculate();

        int widthSpec = MeasureSpec.makeMeasureSpec(gridWidth,
                MeasureSpec.EXACTLY);

        int hegithSpec = MeasureSpec.makeMeasureSpec(gridHeight,
                MeasureSpec.EXACTLY);

        int count = getChildCount();

        count = (count > row * columns) ? row * columns : count;

        for (int i = 0; i < count; i++) {

            View v = getChildAt(i);

            v.measure(widthSpec, hegithSpec);

        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "dispatchDraw");
        }
        // With no divider width there is nothing to paint.
        if (divider == 0) {
            return;
        }
        int startX = 0;
        int startY = 0;

        for (int i = 0; i < row - 1; i++) {
            // Each horizontal bar starts just below a row of cells: with gridHeight 60 and divider
            // 8, the first bar is at y 60 and the second at y 128.
            startY = (i + 1) * gridHeight + i * divider;
            canvas.drawLine(startX, startY, getMeasuredWidth(), startY
                    + divider, paint);
        }
        startY = 0;
        for (int i = 0; i < columns - 1; i++) {
            startX = (i + 1) * gridWidth + i * divider;
            // Vertical bars run down to getBottom(), the bottom edge in parent coordinates.
            canvas.drawLine(startX, startY, startX + divider, getBottom(), paint);
        }

    }

}
