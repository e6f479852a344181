package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pulsing-balls refresh header under the app's widget package; all drawing is the
 * smartrefresh library's BallPulseHeader.
 */
public class BallPulseHeader extends com.yy.mobile.smartrefresh.layout.header.BallPulseHeader {

    public BallPulseHeader(Context context) {
        super(context);
    }

    public BallPulseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
