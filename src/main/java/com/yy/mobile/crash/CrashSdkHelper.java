/*
 * Sets up crash reporting at startup. initCrashSDK installs CrashHandler chained to the current
 * default handler, initialises the crash-report SDK with app id, channel, logger and device id,
 * starts ANR detection, attaches the extra info and registers a listener that keeps the SDK's
 * attached log files up to date. Any failure during setup is logged and swallowed, so startup
 * continues without crash reporting.
 */
package com.yy.mobile.crash;

import android.content.Context;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.uniondif.AppIdConfig;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.log.LogManager2;
import com.yy.mobile.util.log.LogPathListener;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

public class CrashSdkHelper {

    public static final String TAG = "CrashSdkHelper";
    private static CrashSdkHelper instance;

    /**
     * Created lazily; the method is synchronized, so concurrent first calls share one instance.
     */
    public static synchronized CrashSdkHelper instance() {
        if (instance == null) {
            instance = new CrashSdkHelper();
        }

        return instance;
    }

    private CrashSdkHelper() {}


    public void initCrashSDK(Context context, final Map<String, String> proMap) {
        try {
            // The constructor registers the handler itself; the app files directory is the one
            // whose files are listed on an UnsatisfiedLinkError.
            new CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), context.getFilesDir());

            com.yy.sdk.crashreport.CrashReport.init(
                    new com.yy.sdk.crashreport.CrashReport.Builder().setContext(context)
                            .setAppId(AppIdConfig.getAppIds().getCrashSdkAppId())
                            .setAppMarket(ChannelUtil.getChannelID(context))
                            .setLogger(new CrashLogger())
                            .setGUid(TelephonyUtils.getImei(context)));
            com.yy.sdk.crashreport.CrashReport.startANRDetecting(context);
            // A null map skips the extra info entirely.
            if (proMap != null) {
                com.yy.sdk.crashreport.CrashReport.setExtInfo(proMap);
            }
            setCurrentLogFilePath();
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }

    /**
     * 动态生成新的日志文件名
     */
    private static String createLogFileName() {
        // Builds processTag_yyyy_MM_dd_HH_mm.txt with two-digit padding; for example month 3, day
        // 7, hour 9, minute 5 gives "_03_07_09_05.txt" after the year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        StringBuffer fileName = new StringBuffer(MLog.getOptions().processTag + "_" + year);

        if (month > 9) {
            fileName.append("_");
            fileName.append(month);
        } else {
            fileName.append("_0");
            fileName.append(month);
        }

        if (day > 9) {
            fileName.append("_");
            fileName.append(day);
        } else {
            fileName.append("_0");
            fileName.append(day);
        }

        if (hour > 9) {
            fileName.append("_");
            fileName.append(hour);
        } else {
            fileName.append("_0");
            fileName.append(hour);
        }

        if (minute > 9) {
            fileName.append("_");
            fileName.append(minute);
        } else {
            fileName.append("_0");
            fileName.append(minute);
        }
        fileName.append(".txt");

        return fileName.toString();
    }

    public void setCurrentLogFilePath() {
        try {
            LogManager2.getInstance().setPathListener(new LogPathListener() {

                @Override
                public void updateCurrentLogPath(String path) {
                    MLog.info(TAG, "log path:" + path);
                    String appLogPath = BasicConfig.getInstance().getLogDirPath();
                    String sdkLogPath = BasicConfig.getInstance().getSDKLogDirPath() + File.separator + "mediaSdk-trans.txt";
                    com.yy.sdk.crashreport.CrashReport.setUserLogList(path, appLogPath + File.separator + "uncaught_exception.txt", sdkLogPath);
                }
            });
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }
}
