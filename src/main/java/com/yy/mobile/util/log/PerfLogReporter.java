/*
 * Sends performance log entries to the perf service in the background. init stores a user id and
 * phone number in static fields. Each webLog call queues a task on YYTaskExecutor that builds a
 * CommonLogData (perf log code, device, network, app version, user, time) holding one key/value
 * item, then posts it through PerfManager. The outcome is only written to MLog, and nothing is
 * returned to the caller.
 */
package com.yy.mobile.util.log;

import android.os.Build;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.perf.PerfManager;
import com.yy.mobile.perf.loggable.LogReporter;
import com.yy.mobile.perf.loggable.model.CommonLogData;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.guid.GuidHolder;
import com.yy.mobile.ui.utils.DateUtil;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.Date;

/**
 * Report client performance log data<br>
 * <li>{@link #init(long, String) } should be called as early as possible.<br>
 * <li>Asynchronous API:
 * <li>{@link #webLog(String ena, String info)}
 */
public class PerfLogReporter{
    private static final String TAG = "PerfLog";
    /**
     * Volatile so the executor thread building the data sees values written by init; before init
     * the uid is 0 and the phone number is empty.
     */
    private static volatile long mUid;
    private static volatile String phoneNumber = "";

    /**
     * Initialize the reporter with the user id and phone number attached to
     * every reported log.
     */
    public static synchronized void init(long uid, String sphoneNumber) {
        mUid = uid;
        phoneNumber = sphoneNumber;
    }

    /**
     * Returns at once; ena becomes the item key and s its value, both captured by the queued task.
     */
    public static void webLog(final String ena, final String s)  {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CommonLogData data = constructData(ena, s);
                report(data);
            }
        });
    }

    private static CommonLogData constructData(String ena, String s) {
        CommonLogData data = new CommonLogData();
        data.statusCode = LogCodes.PERF_LOG_CODE;
        data.deviceId = GuidHolder.getInstance().getGuid();
        // model格式为 MANUFACTURER_MODEL
        data.model = Build.MANUFACTURER + "_" + Build.MODEL;
        data.plat = "android";
        data.osVer = Build.VERSION.RELEASE;
        data.net = NetworkUtils2.getNetworkName(BasicConfig.getInstance().getAppContext());
        data.uid = mUid;
        data.phoneNum = phoneNumber;
        data.appName = "YYLive";
        data.version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).toString();
        // The timestamp is taken when the task runs on the executor, not when webLog was called.
        data.time = DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
        data.addInfoItem(ena, s);
        return data;
    }

    private static void report(CommonLogData data) {
        PerfManager.instance().reportCommonLog(data, new LogReporter.LogPostCallback() {
            @Override
            public void onSuccess() {
                MLog.debug(TAG, "PerfLog webLog success");
            }

            @Override
            public void onError(Exception e) {
                // Only the exception message is logged, so the stack trace is lost.
                MLog.error(TAG, "PerfLog webLog exception:%s", e.getMessage());
            }
        });
    }
}
