package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The free-mic speakers' grid: it is as tall as all its rows, as the speaker panel sizes it to
 * the speaker count.
 */
public class FreeMicGridView extends GridView {

    public FreeMicGridView(Context context) {
        super(context);
    }

    public FreeMicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int allRows = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, allRows);
    }
}
