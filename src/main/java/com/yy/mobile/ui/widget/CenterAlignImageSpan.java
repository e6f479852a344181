package com.yy.mobile.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * A CustomImageSpan that always centres its image on the text line, with optional blank space on
 * each side.
 */
public class CenterAlignImageSpan extends CustomImageSpan {
    public CenterAlignImageSpan(Drawable d) {
        this(d, 0f, 0f);
    }

    public CenterAlignImageSpan(Drawable d, float marginLeft, float marginRight) {
        super(d, ALIGN_CENTER, marginLeft, marginRight);
    }
}
