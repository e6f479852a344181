/*
 * Holds one value per key on the main thread and posts each entry to a main-looper Handler, which
 * runs the entry's callback and drops it when its delay elapses. Putting a different value under a
 * key flushes the old entry's callback first. get removes the entry and cancels its pending
 * callback.
 */
package com.heytap.struct.vm;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.MainThread;

import java.util.HashMap;

class DelayedCache<T> {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private HashMap<String, DelayedEntry<T>> entries = new HashMap<>();

    @MainThread
    void putDelayed(String key, T value, Runnable callback, long delayed) {
        DelayedEntry<T> oldEntry = entries.get(key);
        if (oldEntry == null) {
            DelayedEntry<T> entry = new DelayedEntry<>(SystemClock.uptimeMillis(), delayed, value, callback);
            entries.put(key, entry);
            mHandler.postDelayed(entry, delayed);
        } else {
            // Values are compared by reference, so only a different object flushes the old
            // callback at once and starts a fresh timer.
            if (oldEntry.value != value) {
                mHandler.removeCallbacks(oldEntry);
                oldEntry.run();
                DelayedEntry<T> entry = new DelayedEntry<>(SystemClock.uptimeMillis(), delayed, value, callback);
                entries.put(key, entry);
                mHandler.postDelayed(entry, delayed);
            } else {
                // The same value keeps its original start time, so only the deadline moves; with
                // an equal delay the timer is left as posted.
                oldEntry.callback = callback;
                if (delayed != oldEntry.delayMillis) {
                    long now = SystemClock.uptimeMillis();
                    // Example: start 1000, new delay 300 and now 1200 give remain 100, so the
                    // entry is reposted for 100 ms; at now 1400 remain is -100 and the callback
                    // runs at once.
                    long remain = oldEntry.startTime + delayed - now;
                    if (remain <= 0) {
                        mHandler.removeCallbacks(oldEntry);
                        entries.remove(key);
                        callback.run();
                    } else {
                        oldEntry.delayMillis = delayed;
                        mHandler.removeCallbacks(oldEntry);
                        mHandler.postDelayed(oldEntry, remain);
                    }
                }
            }
        }
    }

    @MainThread
    T get(String key) {
        // Cancelling the timer means a fetched value's callback never runs.
        DelayedEntry<T> entry = entries.remove(key);
        if (entry != null) {
            mHandler.removeCallbacks(entry);
            return entry.value;
        } else {
            return null;
        }
    }

    private class DelayedEntry<T> implements Runnable {

        long startTime;
        long delayMillis;
        T value;
        Runnable callback;

        public DelayedEntry(long startTime, long delayMillis, T value,
                Runnable callback) {
            this.startTime = startTime;
            this.delayMillis = delayMillis;
            this.value = value;
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.run();
            // Removing this exact entry, not its key, keeps any newer entry stored under the same
            // key.
            entries.values().remove(this);
        }
    }
}
