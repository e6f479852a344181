/*
 * Subclasses the kit's NearToolbar to add one setter that passes a colour to the divider helper
 * inherited from NearToolbar and then asks for a redraw.
 */
package com.heytap.nearx.theme1.color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.NearToolbar;

/**
 * The theme 1 toolbar: the kit's NearToolbar, whose bottom divider background can be set.
 */
public class Toolbar extends NearToolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBottomDividerBackground(int color) {
        mDividerHelper.setDividerBackgroundColor(color);
        // Setting the colour does not repaint by itself; invalidate() makes the next draw use it.
        invalidate();
    }
}
