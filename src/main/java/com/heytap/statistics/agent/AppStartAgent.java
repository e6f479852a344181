/*
 * Builds one app-start record from the current SSO account and formatted time and hands it to the
 * record thread queue. The stored first-start time is attached only while the first-start flag is
 * set.
 */
package com.heytap.statistics.agent;

import android.content.Context;

import com.heytap.statistics.bean.AppStartBean;
import com.heytap.statistics.util.SsoUtil;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.upload.thread.RecordThread;

public class AppStartAgent {

    public static void recordAppStart(Context context) {
        Logger2.i("DCS", "====recordAppStart====");
        String account = SsoUtil.getSsoId(context);
        String currentTime = TimeUtil.getCurrentFormatTime();
        AppStartBean startBean = new AppStartBean(account, currentTime);
        boolean isFirstStartApp = PrefsStore.isFirstStartApp(context);
        // The flag is cleared right after its time is copied, so later starts send records without
        // a first-start time; ProcessAgent reads and clears the same flag, so whichever records
        // first carries it.
        if (isFirstStartApp) {
            long firstStartApptime = PrefsStore.getFirstStartAppTime(context);
            startBean.setFirstStartAppTime(firstStartApptime);
            PrefsStore.setFirstStartApp(context, false);
        }
        RecordThread.addTask(context, startBean);
    }
}
