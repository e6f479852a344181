package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round portrait view that layouts and adapters name; it draws as CircleImageView does.
 */
public class CircleCompatImageView extends CircleImageView {

    public CircleCompatImageView(Context context) {
        super(context);
    }

    public CircleCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCompatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
