/*
 * A Ticker that runs a task on its own HandlerThread, once at once and then again intervalMs after
 * each run. start replaces any earlier thread and task. stop removes the pending run and quits the
 * thread, after which isAlive reports false.
 */
package com.yy.yylivekit.trigger;

import android.os.Handler;
import android.os.HandlerThread;

import com.yy.yylivekit.log.YLKLog;

public final class TimerPulse implements Ticker {

    private static final String TAG = "TimerPulse";

    private final long intervalMs;
    private final String name;
    private Handler handler;
    private Runnable runnable;

    private HandlerThread thread;

    public TimerPulse(String name) {
        // Default period of 1000 ms.
        this(name, 1000);
    }

    public TimerPulse(String name, long interval) {
        YLKLog.i(TAG, "TimerPulse start " + name + "-Timer");
        this.intervalMs = interval;
        this.name = name;
    }

    @Override
    public boolean isAlive(){
        if (thread == null) {
            return false;
        } else {
            return thread.isAlive();
        }
    }

    @Override
    public void start(final Runnable task) {
        // Clears the previous loop first, so a second start does not leave the earlier loop
        // running.
        if (runnable!=null) {
            handler.removeCallbacks(runnable);
        }
        if (thread != null) {
            thread.quit();
        }

        YLKLog.i(TAG, "TimerPulse start runnable = [" + task + "], " + name + "-Timer");
        thread = new HandlerThread(name + "-Timer");
        thread.start();

        handler = new Handler(thread.getLooper());

        runnable = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Re-posts itself after the task returns, so intervalMs is the gap from the end of
                // one run to the start of the next, not a fixed rate.
                sendMsg(this, intervalMs);
            }
        };

        sendMsg(runnable, 0);
    }

    private void sendMsg(Runnable runnable, long delay) {
        // Skips posting when the thread was never started or is no longer alive.
        if (isAlive()) {
            handler.postDelayed(runnable, delay);
        }
    }

    @Override
    public void stop() {
        try {
            YLKLog.i(TAG, "TimerPulse remove runnable:" + runnable + ", " + name + "-Timer");
            if (handler != null) {
                handler.removeCallbacks(runnable);
                runnable = null;
            }

            if (thread != null && thread.quit()) {
                YLKLog.i(TAG, "TimerPulse close " + name + "-Timer");
                thread = null;
            }
        }catch (Exception e){
            YLKLog.i(TAG, "stop timePulse exception:"+e);
        }
    }
}
