/*
 * Drives the turntable pointer's animation on a dedicated thread: while the running flag is set it
 * calls render() on the pointer once per frame, then sleeps out the rest of a fixed frame period
 * in milliseconds.
 */
package com.yy.mobile.ui.turntable.v2;

import com.yy.mobile.ui.turntable.TurnTableUtils;
import com.yy.mobile.ui.turntable.TurntablePointer;
import com.yy.mobile.util.log.MLog;

public class TurntablePointerRenderThread extends Thread {
    public static final String TAG = "TurntablePointRenderThread";
    private TurntablePointer pointer;
    /**
     * Must be set true before start(), or run() returns at once; clearing it from another thread
     * stops the loop after the current frame.
     */
    public volatile boolean running;

    private final int multiCoreFrameRate = 30;
    private final int singleCoreFrameRate = 68;
    private int frameRate = multiCoreFrameRate;

    public TurntablePointerRenderThread(TurntablePointer pointer) {
        this.pointer = pointer;
        // A single-core device gets the longer period, 68 ms instead of 30 ms, so it draws fewer
        // frames per second.
        if (TurnTableUtils.getNumberCores() == 1) {
            frameRate = singleCoreFrameRate;
        } else {
            frameRate = multiCoreFrameRate;
        }
    }

    @Override
    public void run() {
        try {
            while (running) {
                long nowtime = System.currentTimeMillis();
                if (pointer != null) {
                    pointer.render();
                }
                long time = System.currentTimeMillis() - nowtime;
                int chailong = (int) time;
                // Sleeps only the rest of the period: at 30 ms, a 12 ms render sleeps 18 ms, and a
                // render taking 30 ms or more skips the sleep.
                if (chailong >= 0 && chailong < frameRate) {
                    Thread.sleep(frameRate - chailong);
                }

            }

        } catch (Throwable e) {
            // Any throwable, including an interrupt during sleep, ends the thread here after it is
            // logged.
            MLog.info(TAG, "TurntablePointRenderThread run error " + e.toString());
        }
    }

}
