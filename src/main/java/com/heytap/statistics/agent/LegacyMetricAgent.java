/*
 * Deprecated path that queues one record pairing a data code and value with the current date from
 * TimeUtil.getCurrentDate on the record thread.
 */
package com.heytap.statistics.agent;

import android.content.Context;

import com.heytap.statistics.bean.ActionRecord;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.upload.thread.RecordThread;

@Deprecated
public class LegacyMetricAgent {

    public static void recordLegacyMetric(Context context, int dataCode, int value) {
        String time = TimeUtil.getCurrentDate();
        RecordThread.addTask(context, new ActionRecord(dataCode, time, value));
    }

}
