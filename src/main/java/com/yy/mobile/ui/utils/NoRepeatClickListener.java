package com.yy.mobile.ui.utils;

import android.view.View;

import com.yy.mobile.base.listener.SingleClickListener;

/**
 * A click listener that ignores taps repeated within a second of the last accepted one.
 */
public abstract class NoRepeatClickListener extends SingleClickListener {

    public NoRepeatClickListener() {
        super(1000);
    }

    @Override
    public void onSingleClick(View v) {
        onNoRepeatClick(v);
    }

    public abstract void onNoRepeatClick(View v);
}
