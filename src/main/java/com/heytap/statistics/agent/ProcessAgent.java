package com.heytap.statistics.agent;

import android.content.Context;

import com.heytap.statistics.bean.ExposureData;
import com.heytap.statistics.util.AccountUtil;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.SpStorage;
import com.heytap.statistics.upload.thread.RecordThread;

public class ProcessAgent {

    /**
     * Shares the first-start flag with AppStartAgent, so whichever records first attaches the
     * first-start time and clears the flag.
     */
    public static void recordProcessEvent(Context context, int eventSource) {
        String account = AccountUtil.getAccount(context);
        boolean isFirstStartApp = SpStorage.isFirstStartApp(context);
        String currentTime = TimeUtil.getCurrentFormatTime();

        ExposureData pageData = new ExposureData(account, currentTime, eventSource);
        if (isFirstStartApp) {
            long firstStartApptime = SpStorage.getFirstStartAppTime(context);
            pageData.setFirstStartAppTime(firstStartApptime);
            SpStorage.setFirstStartApp(context,false);
        }
        RecordThread.addTask(context, pageData);
    }

}
