/*
 * Adds nothing to HorizontalScrollView except two constructors; the AttributeSet one lets the view
 * be inflated from layout XML.
 */
package com.duowan.qa.ybug.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row of items that scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
