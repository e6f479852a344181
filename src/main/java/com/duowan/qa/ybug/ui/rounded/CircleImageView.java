package com.duowan.qa.ybug.ui.rounded;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image of the report pages and the floating menu; drawing and the border come from
 * the app's circle image view.
 */
public class CircleImageView extends com.yy.mobile.image.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
