package com.coloros.yoli.maintab.work;

import android.util.Log;

import androidx.work.Worker;

/**
 * Worker that only logs a line and always reports success.
 */
public class TestWork extends Worker {
    private final static String TAG = TestWork.class.getSimpleName();

    @Override
    public Result doWork() {
        Log.v(TAG, "haha, i do my job");
        return Result.SUCCESS;
    }
}
