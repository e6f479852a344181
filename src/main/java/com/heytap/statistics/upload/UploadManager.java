/*
 * Counts recorded statistics in a process-wide atomic counter and queues one zero-delay
 * UploadThread task per data type. Both upload methods check the StrategyManager singleton first:
 * on a European build below Android Q whose OidModel has no oid, nothing is queued. In that case
 * the full upload clears all tables once the stored upload time is over seven days old.
 */
package com.heytap.statistics.upload;

import android.content.Context;

import com.heytap.statistics.bean.DataTypeConstants;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.util.CommonUtils;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.upload.thread.UploadThread;

import java.util.concurrent.atomic.AtomicInteger;

public class UploadManager {
    private static final String TAG = "UploadManager";
    public static final int maxRecordCount = 30;
    private static AtomicInteger recordCounter = new AtomicInteger(0);

    public static int recordStatCountsAndGet() {
        // addAndGet(1) increments atomically and returns the new value, so the first call after a
        // reset returns 1.
        int returnCount = recordCounter.addAndGet(1);
        Logger2.d(TAG, "RecordThread--count:%s", returnCount);
        return returnCount;
    }

    public static void resetRecordStatCounts() {
        recordCounter.set(0);
        Logger2.d(TAG, "resetRecordStatCounts");
    }

    /**
     * Static synchronized methods lock on UploadManager.class, so the two upload methods never run
     * at the same time.
     */
    public synchronized static void uploadAllRecordNow(Context context) {
        StrategyManager strategyManager = StrategyManager.getInstance(context);
        OidModel oidModel = strategyManager.getOidModel();
        if (strategyManager.isEurope() && !CommonUtils.isAboveAndroidQ() && (oidModel != null) && !oidModel.hasOid()) {
            long lastUploadTime = PrefsStore.getUploadTime(context);
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastUploadTime;
            Logger2.d(TAG, "uploadAllRecordNow: lastUploadTime = %s, currentTime = %s, gap = %s", lastUploadTime, currentTime, timeInterval);
            // The limit is 604,800,000 ms; with a last upload eight days ago, every table is
            // deleted and the upload time is reset to now.
            if (timeInterval > 7 * 24 * 60 * 60 * 1000L) {
                StatisticsDbHandler.delAllTables(context);
                PrefsStore.setUploadTime(context);
            }
            // Returns whether or not tables were cleared, so no task is queued while the oid is
            // missing.
            return;
        }
        Logger2.d(TAG, "uploadAllRecordNow");
        Integer[] dataTypes = DataTypeConstants.allDataTypes;
        for (Integer dataType : dataTypes) {
            UploadThread.addTask(context, dataType, 0L);
        }
    }

    public synchronized static void uploadRealTimeRecordNow(Context context) {
        StrategyManager strategyManager = StrategyManager.getInstance(context);
        OidModel oidModel = strategyManager.getOidModel();
        if (strategyManager.isEurope() && !CommonUtils.isAboveAndroidQ() && (oidModel != null) && !oidModel.hasOid()) {
            return;
        }
        Logger2.d(TAG, "uploadRealTimeRecordNow");
        Integer[] dataTypes = DataTypeConstants.realtimeDataTypes;
        for (Integer dataType : dataTypes) {
            UploadThread.addTask(context, dataType, 0L);
        }
    }
}
