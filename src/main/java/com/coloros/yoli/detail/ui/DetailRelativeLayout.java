/*
 * Catches Back before the input method handles it and sends a completed press to the Activity's
 * onBackPressed. The Back press therefore reaches the Activity even while the soft keyboard has
 * focus. setActivity must be called first; without it, every key goes through normal dispatch.
 */
package com.coloros.yoli.detail.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 *
 * @desc：
 *      在输入法处理之前拦截返回键，
 *      交给Activity处理返回操作
 */
public class DetailRelativeLayout extends RelativeLayout {
    private Activity mActivity;

    public DetailRelativeLayout(Context context) {
        super(context);
    }

    public DetailRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only Back is handled here, and only once an Activity has been set.
        if (mActivity != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                // The first down event (no repeat) starts tracking and is consumed, so that a
                // matching up can be recognised later.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
                    mActivity.onBackPressed();
                    return true;
                }
            }

        }
        // Other keys, or Back with no dispatcher state, fall through to the default pre-IME
        // handling.
        return super.dispatchKeyEventPreIme(event);
    }
}
