// Stand-in for the NearX UI kit's NearCircleProgressBar (com.heytap.nearx.uikit, not served): the
// platform's round ProgressBar; the two colours tint its track and its arc.
package com.heytap.nearx.uikit.widget.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class NearCircleProgressBar extends ProgressBar {

    public NearCircleProgressBar(Context context) {
        super(context);
    }

    public NearCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBgCircleColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setCircleColor(int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        setProgressTintList(tint);
        setIndeterminateTintList(tint);
    }
}
