/*
 * WorkManager job that fetches nothing itself: each run posts null on the "channel_info"
 * LiveDataBus channel to signal whatever observes it, then reports success.
 */
package com.coloros.yoli.maintab.bean;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.heytap.mid_kit.common.LiveDataBus;

public class PeriodicGetChannelInfo extends Worker {
    private static final String TAG = PeriodicGetChannelInfo.class.getSimpleName();

    public PeriodicGetChannelInfo(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Log.i(TAG, "periodic get channel info");
        LiveDataBus.get()
                .with("channel_info")
                .postValue(null);
        // Always reports success, so WorkManager never retries a run.
        return Result.success();
    }
}
