/*
 * Throttles work so that acquire hands a new Permit to the Dispatcher2 only when enough time has
 * passed since the last acquire and since the last release, measured with elapsedRealtime.
 * Finishing or cancelling a permit calls release, which clears the acquire time and stamps the
 * release time, so the next wait counts from the release. Only the newest permit is tracked.
 */
package com.ixtavio.cmn.biz.monitor.throttle;

import android.os.SystemClock;

/**
 * 请求节流器
 */

public class RequestThrottler {

    /**
     * -1 means unset; each interval check applies only while its timestamp is above zero.
     */
    private volatile long lastAcquireTime = -1;
    private volatile long lastReleaseTime = -1;
    private int acquireIntervalMs;
    private int releaseIntervalMs;
    private Object lock = new Object();
    private Permit permit;
    private Dispatcher2 dispatcher;

    /**
     * 构造方法  acquireInterval 离上次acquire间隔需要的时间差
     * releaseInterval 离上次release间隔需要的时间差
     *
     * @param dispatcher
     * @param acquireIntervalMs
     * @param releaseIntervalMs
     */
    public RequestThrottler(Dispatcher2 dispatcher, int acquireIntervalMs, int releaseIntervalMs) {
        this.dispatcher = dispatcher;
        this.acquireIntervalMs = acquireIntervalMs;
        this.releaseIntervalMs = releaseIntervalMs;
    }

    /**
     * A permit already replaced by a later acquire is ignored. A second onComplete/onCancel on the
     * same permit finds it cleared and does nothing.
     */
    private void release(Permit permit) {
        if (permit != this.permit) {
            return;
        }
        synchronized (lock) {
            if (this.permit == permit) {
                // After release only releaseIntervalMs gates acquire. Example: releaseIntervalMs
                // 5000, released at 10000, so acquire is refused until 15000.
                lastAcquireTime = -1;
                lastReleaseTime = SystemClock.elapsedRealtime();
                this.permit = null;
            }
        }
    }

    /**
     * 资源调度，用来通知使用方，可以获取资源往下走
     */
    public interface Dispatcher2 {
        /**
         * 分发事件
         *
         * @param permit 用来通知可以做事情的资源，做完或不做后须调用 onComplete 或 onCancel 释放资源
         */
        void dispatch(Permit permit);
    }

    public interface Permit {
        void onComplete();

        void onCancel();
    }


    /**
     * 申请资源，间隔足够时才分发
     */
    public void acquire() {
        Permit current;
        // Cheap unlocked rejection first, repeated under the lock so two threads cannot both pass.
        // Example: acquireIntervalMs 3000, last acquire at 1000, acquire at 3500, gap 2500 < 3000,
        // rejected.
        if (lastAcquireTime > 0 && acquireIntervalMs > (SystemClock.elapsedRealtime() - lastAcquireTime)) {
            return;
        }
        if (lastReleaseTime > 0 && releaseIntervalMs > (SystemClock.elapsedRealtime() - lastReleaseTime)) {
            return;
        }
        synchronized (lock) {
            if (lastAcquireTime > 0 && acquireIntervalMs > (SystemClock.elapsedRealtime() - lastAcquireTime)) {
                return;
            }
            if (lastReleaseTime > 0 && releaseIntervalMs > (SystemClock.elapsedRealtime() - lastReleaseTime)) {
                return;
            }
            lastAcquireTime = SystemClock.elapsedRealtime();
            lastReleaseTime = -1;
            // The new permit replaces any earlier one, whose later release then becomes a no-op.
            current = permit = new Permit() {
                @Override
                public void onComplete() {
                    release(this);
                }

                @Override
                public void onCancel() {
                    release(this);
                }
            };
        }
        // Dispatch runs outside the lock, so the dispatcher's work does not hold up other acquire
        // or release calls.
        dispatcher.dispatch(current);
    }
}
