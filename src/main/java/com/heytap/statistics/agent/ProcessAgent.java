/*
 * Builds a special app-start record tagged with the caller's event source and queues it on the
 * record thread. The same first-start flag as AppStartAgent is read and cleared here.
 */
package com.heytap.statistics.agent;

import android.content.Context;

import com.heytap.statistics.bean.SpecialAppStartBean;
import com.heytap.statistics.util.SsoUtil;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.upload.thread.RecordThread;

public class ProcessAgent {

    public static void recordProcessEvent(Context context, int eventSource) {
        String account = SsoUtil.getSsoId(context);
        boolean isFirstStartApp = PrefsStore.isFirstStartApp(context);
        String currentTime = TimeUtil.getCurrentFormatTime();

        SpecialAppStartBean pageData = new SpecialAppStartBean(account, currentTime, eventSource);
        // The stored first-start time is copied only while the flag is set; clearing it means
        // later records from either agent omit it.
        if (isFirstStartApp) {
            long firstStartApptime = PrefsStore.getFirstStartAppTime(context);
            pageData.setFirstStartAppTime(firstStartApptime);
            PrefsStore.setFirstStartApp(context,false);
        }
        RecordThread.addTask(context, pageData);
    }

}
