package com.yy.mobile.ui.swivelChair;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner shown over a game or web panel until its content has loaded; the owner removes it.
 */
public class SCLoadingView extends FrameLayout {

    public SCLoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
