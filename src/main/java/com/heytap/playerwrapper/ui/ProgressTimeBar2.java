/*
 * Adapts the time bar's scrub callbacks so that listeners are typed to ProgressTimeBar2 and get
 * this bar as the source, whatever bar object the base class passes.
 */
package com.heytap.playerwrapper.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.browser.player.ui.widget.DefaultTimeBar;
import com.heytap.browser.player.ui.widget.TimeBar;

/**
 * The bottom progress bar of the feed player view: the browser player's time bar, whose drags
 * are reported with this bar as their source.
 */
public class ProgressTimeBar2 extends DefaultTimeBar {

    /**
     * Same three callbacks as TimeBar.ScrubListener, typed to this subclass so callers need no
     * cast.
     */
    public interface OnScrubListener {
        void onScrubStart(ProgressTimeBar2 timeBar, long position);

        void onScrubMove(ProgressTimeBar2 timeBar, long position);

        void onScrubStop(ProgressTimeBar2 timeBar, long position, boolean canceled);
    }

    public ProgressTimeBar2(Context context) {
        super(context);
    }

    public ProgressTimeBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call wraps the listener in a new adapter object and registers that adapter, not the
     * listener itself.
     */
    public void addListener(final OnScrubListener listener) {
        addListener(new TimeBar.ScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                // The base's timeBar argument is ignored; the outer instance is passed instead.
                listener.onScrubStart(ProgressTimeBar2.this, position);
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                listener.onScrubMove(ProgressTimeBar2.this, position);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // The position and the canceled flag are passed on unchanged.
                listener.onScrubStop(ProgressTimeBar2.this, position, canceled);
            }
        });
    }
}
