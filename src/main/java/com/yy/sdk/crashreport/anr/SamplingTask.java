/*
 * Runs sample() repeatedly on one background HandlerThread shared by all instances, re-posting
 * itself every sampleInterval ms while running. start and stop flip an AtomicBoolean and post or
 * remove the pending runnable; subclasses supply sample().
 */
package com.yy.sdk.crashreport.anr;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

abstract class SamplingTask {
    /**
     * Static, so the thread is created once when the class loads and serves every instance.
     */
    private static LoopThread looperThread = new LoopThread("loop");

    protected AtomicBoolean running = new AtomicBoolean(false);
    protected long sampleInterval;

    SamplingTask(long sampleIntervalMillis) {
        // Only 0 is replaced, with 53 ms; any other value, even a negative one, is kept.
        this.sampleInterval = sampleIntervalMillis == 0L ? 53 : sampleIntervalMillis;
    }

    public void setSampleInterval(long sampleIntervalMillis) {
        // Example: 5 becomes 1000, while 10 is kept as 10.
        if (sampleIntervalMillis < 10L) {
            sampleInterval = 1000L;
        } else
            sampleInterval = sampleIntervalMillis;
    }

    public void start() {
        if (running.get()) {
            return;
        }

        running.set(true);
        // Removing before posting leaves at most one pending copy of the runnable.
        looperThread.getHandler().removeCallbacks(mRunnable);
        looperThread.getHandler().post(mRunnable);
    }

    public void stop() {

        if (!running.get()) {
            return;
        }

        running.set(false);
        // A run already in progress completes, sees running as false and does not re-post.
        looperThread.getHandler().removeCallbacks(mRunnable);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            sample();
            // The interval is read at each re-post, so a change takes effect after the next
            // sample.
            if (running.get())
                looperThread.getHandler().postDelayed(this, sampleInterval);
        }
    };

    abstract void sample();

    private static class LoopThread {
        private Handler handler = null;

        LoopThread(String tag) {
            HandlerThread handlerThread = new HandlerThread("AnrChecker-" + tag);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }

        public Handler getHandler() {
            return handler;
        }
    }
}
