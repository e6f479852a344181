/*
 * A NearCircleProgressBar that differs only in state restore: any exception thrown while restoring
 * saved state is caught and its stack trace printed, so a bad saved state does not crash the
 * screen.
 */
package com.heytap.yoli.mine.information;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;

public class CommonLoadingView extends NearCircleProgressBar {
    public CommonLoadingView(Context context) {
        // The shorter constructors chain to the three-argument one with null attributes and
        // default style 0.
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
