/*
 * Makes a RelativeLayout square by measuring it with its width constraint on both axes.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that is always as tall as it is wide.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec also serves as the height spec, so both sides get the same constraint;
        // when the width is exact, e.g. 300px, the layout measures 300 by 300 and its children are
        // laid out in that square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
