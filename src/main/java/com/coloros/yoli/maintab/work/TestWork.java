/*
 * A WorkManager worker that writes one verbose log line under its simple class name and always
 * returns success, with no input or output data.
 */
package com.coloros.yoli.maintab.work;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class TestWork extends Worker {
    private final static String TAG = TestWork.class.getSimpleName();

    public TestWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Log.v(TAG, "haha, i do my job");
        return Result.success();
    }
}
