package com.yy.mobile.ui.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one tap through and drops the taps that follow it within
 * MIN_INTERVAL_MS, so a quick double tap acts once.
 */
public abstract class NoRepeatClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onNoRepeatClick(v);
        }
    }

    public abstract void onNoRepeatClick(View view);
}
