/*
 * Runs a self-reposting frame loop on a Handler. prepare() posts one PREPARE, which calls
 * prepared(). Each UPDATE refreshes the timer, passes it to the callback, invalidates the view,
 * lets the callback check lines, and then posts the next UPDATE. start() and pause() add or remove
 * that chain. quit() stops it for good until the next prepare() or start().
 */
package com.yy.mobile.ui.basicgunview.danmucanvas.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.yy.mobile.ui.basicgunview.danmucanvas.Bean.BaseDanmuItem;
import com.yy.mobile.ui.basicgunview.danmucanvas.utils.TimeTracker;

/**
 * Drives a danmaku view's frames on the looper it is given: after prepare() it reports prepared
 * once, and while started it redraws the view every frame interval and lets the callback check the
 * tracks.
 */
public class DrawHandler extends Handler {

    public interface DrawHandlerCallback {
        void prepared();

        void updateTimer(TimeTracker timer);

        void danmakuShown(BaseDanmuItem danmaku);

        void drawingFinished();

        void checkAvaiableLine();
    }

    private static final int PREPARE = 1;
    private static final int UPDATE = 2;

    private final View view;
    private final long frameIntervalMillis;
    private final TimeTracker timer = new TimeTracker();
    /**
     * These fields are volatile because setCallback and quit may run on a thread other than the
     * looper's.
     */
    private volatile DrawHandlerCallback callback;
    private volatile boolean quit;

    public DrawHandler(Looper looper, View view, long frameIntervalMillis) {
        super(looper);
        this.view = view;
        this.frameIntervalMillis = frameIntervalMillis;
    }

    public void setCallback(DrawHandlerCallback callback) {
        this.callback = callback;
    }

    public void prepare() {
        // Clearing quit lets a handler that was quit run again.
        quit = false;
        sendEmptyMessage(PREPARE);
    }

    public void start() {
        quit = false;
        // Pending UPDATEs are dropped first. Without this, a second start() would run two chains
        // and redraw twice per interval.
        removeMessages(UPDATE);
        // The timer is stamped before the first frame, so the first update does not measure time
        // spent paused.
        timer.update(SystemClock.uptimeMillis());
        sendEmptyMessage(UPDATE);
    }

    public void pause() {
        removeMessages(UPDATE);
    }

    public void quit() {
        quit = true;
        // A null token removes every pending message and callback, PREPARE included.
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        // This check catches a message that was already being delivered when quit() ran.
        if (quit) {
            return;
        }
        // The callback is read once, so a concurrent setCallback(null) cannot null it between the
        // two checks below.
        DrawHandlerCallback cb = callback;
        switch (msg.what) {
            case PREPARE:
                if (cb != null) {
                    cb.prepared();
                }
                break;
            case UPDATE:
                timer.update(SystemClock.uptimeMillis());
                if (cb != null) {
                    cb.updateTimer(timer);
                }
                view.invalidate();
                if (cb != null) {
                    cb.checkAvaiableLine();
                }
                // The delay counts from the end of handling, so the real period is the interval
                // plus the handling time. At 34 ms, that gives at most about 29 frames a second.
                sendEmptyMessageDelayed(UPDATE, frameIntervalMillis);
                break;
            default:
                break;
        }
    }
}
