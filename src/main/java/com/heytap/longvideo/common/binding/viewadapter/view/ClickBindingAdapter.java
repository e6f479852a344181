package com.heytap.longvideo.common.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.heytap.longvideo.common.binding.command.BindingCommand;

public class ClickBindingAdapter {
    /** With throttling, taps closer together than this run the command once. */
    private static final long THROTTLE_MS = 1000;

    private ClickBindingAdapter() {
    }

    /**
     * A tap on the view runs the command. With isThrottleFirst, only the first of quick taps
     * does.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && last != 0 && now - last < THROTTLE_MS) {
                    return;
                }
                last = now;
                clickCommand.execute();
            }
        });
    }
}
