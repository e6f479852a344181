/*
 * Stores an exception record in the statistics database only when the strategy for this app's code
 * and the record's data type returns 1.
 */
package com.heytap.statistics.agent;

import android.content.Context;

import com.heytap.statistics.bean.ExceptionBean;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.upload.StrategyManager;

@StatKeep
public class RecordUploadAgent {

    public static void storeIfNeeded(Context context, ExceptionBean dataRecord) {
        // Tag and event ID are passed as null, so the decision rests on app code and data type
        // alone; any result other than 1 drops the record.
        int result = StrategyManager.getInstance(context).isDataNeeded(AppUtils.getAppCode(context), dataRecord.getDataType(), null, null);
        if (result == 1) {
            StatisticsDbHandler.addExcepiton(context, dataRecord);
        }
    }

}
