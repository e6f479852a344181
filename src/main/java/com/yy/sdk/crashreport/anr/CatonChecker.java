/*
 * Process-wide singleton that owns one lazily created StackSampler for the main thread and
 * forwards interval changes and time-window queries to it. start() starts sampling at most once
 * per instance. Later start() calls return without changing the interval, though setSampleInterval
 * still can.
 */
package com.yy.sdk.crashreport.anr;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;

public class CatonChecker {

    public static final String TAG = "CatonChecker";
    public static final long DEFAULT_INTERVAL = 1000L;

    static CatonChecker ins;
    Object stackLock = new Object();
    /**
     * volatile, so the double-checked creation below publishes a fully built sampler to other
     * threads.
     */
    private volatile StackSampler stackSampler;
    private boolean started = false;

    CatonChecker() {
        Log.i("CatonChecker", "caton init, use 2.2.18");
    }

    static public synchronized CatonChecker getIns() {
        if (ins == null)
            ins = new CatonChecker();
        return ins;
    }


    /**
     * mainthread 的采样器
     */
    public StackSampler getStackSampler() {
        // Double-checked locking: the unsynchronized first check avoids taking stackLock after
        // creation. The sampler begins with DEFAULT_INTERVAL until start or setSampleInterval
        // changes it.
        if (stackSampler == null) {
            synchronized (stackLock) {
                if (stackSampler == null) {
                    stackSampler = new StackSampler(Looper.getMainLooper().getThread(), DEFAULT_INTERVAL);
                }
            }
        }
        return stackSampler;
    }

    /**
     * synchronized on the instance so two first calls cannot both start. Example: a second
     * ANRDetector built with a different period leaves the first period in place.
     */
    synchronized public void start(long sampleInterval) {

        if (started) {
            return;
        }
        started = true;
        getStackSampler().setSampleInterval(sampleInterval);
        getStackSampler().start();
    }

    public void setSampleInterval(long sampleIntervalMillis) {
        getStackSampler().setSampleInterval(sampleIntervalMillis);
    }

    /**
     * Returns formatted trace blocks for samples taken strictly between the two times;
     * getOriStackEntries returns only the frame lines.
     */
    public ArrayList<String> getThreadStackEntries(long startTime, long endTime) {


        return getStackSampler().getThreadStackEntries(startTime, endTime);
    }


    public ArrayList<String> getOriStackEntries(long startTime, long endTime) {


        return getStackSampler().getOriStackEntries(startTime, endTime);
    }


    /**
     * 应用 ANR 回调
     */
    public interface AppAnrListener {
        void onAppAnr(String eventType);
    }

}
