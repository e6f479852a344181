/*
 * Keeps at most one pending delayed callback per string key, posted on the main looper, together
 * with a value that can be taken back before the callback fires. putDelayed schedules, reschedules
 * or flushes the entry, depending on whether the key exists and whether the value is the same
 * object. get removes the entry, cancels its callback and returns the value. Both methods are
 * marked @MainThread, and the HashMap has no locking.
 */
package com.heytap.struct.vm;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.MainThread;

import java.util.HashMap;

class DelayedRunnableMap<T> {

    /**
     * Callbacks run on the main thread, the same thread the annotated methods use.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private HashMap<String, DelayedRunnable<T>> delayedTasks = new HashMap<>();

    private class DelayedRunnable<T> implements Runnable {

        long postTime;
        long delayMillis;
        T value;
        Runnable callback;

        public DelayedRunnable(long postTime, long delayMillis, T value, Runnable callback) {
            this.postTime = postTime;
            this.delayMillis = delayMillis;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Removal afterwards is by identity, since equals is not overridden, so a newer entry
            // under the same key stays.
            callback.run();
            delayedTasks.values().remove(this);
        }
    }

    /**
     * @param delayMillis 延迟执行 callback 的毫秒数
     */
    @MainThread
    void putDelayed(String key, T value, Runnable callback, long delayMillis) {
        DelayedRunnable<T> runnable = delayedTasks.get(key);

        if (runnable == null) {
            //没有时，就延迟 delay
            runnable = new DelayedRunnable<>(SystemClock.uptimeMillis(), delayMillis, value, callback);
            delayedTasks.put(key, runnable);
            mHandler.postDelayed(runnable, delayMillis);
            return;
        }

        // Values are compared by reference, not equals.
        if (runnable.value != value) {
            //3) 不匹配时，立即执行之前的，再延迟新的
            mHandler.removeCallbacks(runnable);
            // run() also removes the old entry from the map before the new one is put.
            runnable.run();
            runnable = new DelayedRunnable<>(SystemClock.uptimeMillis(), delayMillis, value, callback);
            delayedTasks.put(key, runnable);
            mHandler.postDelayed(runnable, delayMillis);
            return;
        }

        //1) 匹配时，更新 callback 即可，更改剩余的执行延迟
        runnable.callback = callback;
        // With the same delay the original schedule stays; only the callback is swapped.
        if (delayMillis != runnable.delayMillis) {
            //delay 时，则更新 剩余时间
            long now = SystemClock.uptimeMillis();
            // The remaining time counts from the first post. Posted at 1000 with 500, a call at
            // 1800 with 1200 gives 1000 left, so it fires at 3000; a call at 1800 with 600 gives
            // -200, so it runs now.
            long canExecuteTime = runnable.postTime + delayMillis;
            long remainMillis = canExecuteTime - now;
            if (remainMillis <= 0) {
                //2) 时间已过，直接执行
                mHandler.removeCallbacks(runnable);
                delayedTasks.remove(key);
                // The new callback runs directly, so the entry is removed here rather than by
                // run().
                callback.run();
            } else {
                runnable.delayMillis = delayMillis;
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, remainMillis);
            }
        }
    }

    @MainThread
    T get(String key) {
        // Taking the value cancels its pending callback, so that callback never runs.
        DelayedRunnable<T> delayedRunnable = delayedTasks.remove(key);
        if (delayedRunnable == null) {
            return null;
        }
        mHandler.removeCallbacks(delayedRunnable);
        return delayedRunnable.value;
    }

}
