/*
 * request() starts a dispatch only when none is in flight and the interval since the last release
 * has passed; otherwise the call is dropped, not queued. Each dispatch gets a fresh
 * ReleaseListener, and calling either of its methods releases the throttle by clearing startTime
 * and recording endTime.
 */
package com.ixtavio.cmn.biz.requeststatistic.throttle;

import android.os.SystemClock;

/**
 * Lets at most one dispatch run at a time and keeps a minimum interval after
 * the previous one was released.
 */
public final class RequestThrottle {
    /**
     * startTime > 0 marks a dispatch in flight and endTime > 0 holds the last release time, both
     * from elapsedRealtime. -1 means unset.
     */
    private volatile long startTime = -1;
    private volatile long endTime = -1;
    private Object lock = new Object();
    private int timeoutMs;
    private int intervalMs;
    private ReleaseListener pendingListener;
    private Dispatcher dispatcher;

    public interface ReleaseListener {
        void onComplete();

        void onTimeout();
    }

    public interface Dispatcher {
        void dispatch(ReleaseListener releaseListener);
    }

    public RequestThrottle(Dispatcher dispatcher, int intervalMs) {
        this.dispatcher = dispatcher;
        // Because timeoutMs is Integer.MAX_VALUE, an in-flight dispatch blocks requests until its
        // listener is called; elapsed time alone never frees it.
        this.timeoutMs = Integer.MAX_VALUE;
        this.intervalMs = intervalMs;
    }

    public RequestThrottle(Dispatcher dispatcher) {
        this(dispatcher, 0);
    }

    public final void request() {
        // The unlocked checks drop most calls cheaply. They are repeated under the lock because
        // another thread may start a dispatch in between. For example, with intervalMs 5000 and a
        // release at 10000, a request at 13000 is dropped (5000 > 3000), while one at 16000
        // proceeds.
        if (startTime > 0 && timeoutMs > SystemClock.elapsedRealtime() - startTime) {
            return;
        }

        if (endTime > 0 && intervalMs > SystemClock.elapsedRealtime() - endTime) {
            return;
        }

        synchronized (lock) {
            if (startTime > 0 && timeoutMs > SystemClock.elapsedRealtime() - startTime) {
                return;
            }

            if (endTime > 0 && intervalMs > SystemClock.elapsedRealtime() - endTime) {
                return;
            }

            startTime = SystemClock.elapsedRealtime();
            endTime = -1;
            pendingListener = new ReleaseListener() {
                @Override
                public final void onComplete() {
                    // Only the current listener may release. A listener from an earlier dispatch,
                    // or a second call after release, is ignored.
                    if (this != pendingListener) {
                        return;
                    }

                    synchronized (lock) {
                        if (pendingListener != this) {
                            return;
                        }

                        startTime = -1;
                        endTime = SystemClock.elapsedRealtime();
                        pendingListener = null;
                    }
                }

                @Override
                public final void onTimeout() {
                    if (this != pendingListener) {
                        return;
                    }

                    synchronized (lock) {
                        if (pendingListener != this) {
                            return;
                        }

                        startTime = -1;
                        endTime = SystemClock.elapsedRealtime();
                        pendingListener = null;
                    }
                }
            };
        }
        dispatcher.dispatch(pendingListener);
    }

}
