/*
 * Statistic records are sent through a statistics SDK instance that must first be supplied with
 * setHidoSDK; until then, and whenever ReportConfig says reporting is off, each report call does
 * nothing. Each report overload picks an act name and hands the record to doReport. doReport
 * flattens the record's declared fields into key-value content, adds app, platform and SDK
 * details, and submits it. Exceptions raised while building or sending are logged and not
 * rethrown.
 */
package com.yy.yycloud.bs2.stat;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.yycloud.bs2.conf.AppInfo;
import com.yy.yycloud.bs2.conf.ReportConfig;
import com.yy.yycloud.bs2.log.SdkLogger;
import com.yy.yycloud.bs2.report.ClientStat;
import com.yy.yycloud.bs2.report.RequestStat;
import com.yy.yycloud.bs2.report.UploadStat;

import java.lang.reflect.Field;

public class StatReporter {

    private static SdkLogger logger = SdkLogger.getLogger(StatReporter.class);

    /**
     * Shared static instance, where null disables reporting; it is a plain static field read
     * without synchronization.
     */
    private static HiidoSDK hiidoSdk = null;

    public static void setHidoSDK(HiidoSDK hiidoSdk) {
        StatReporter.hiidoSdk = hiidoSdk;
    }

    public static void report(RequestStat stat) {
        doReport(stat, "bs2requeststat");
    }

    public static void report(ClientStat stat) {
        doReport(stat, "bs2client");
    }

    public static void report(UploadStat stat) {
        doReport(stat,"bs2txupload");
    }


    private static void doReport(Object stat, String act) {
        if (hiidoSdk == null) {
            return;
        }

        try {
            // Checked on each call rather than cached, so the current ReportConfig setting applies
            // to every report.
            if (!ReportConfig.isReportOn()) {
                return;
            }

            Class clazz = stat.getClass();
            StatisContent content = new StatisContent();
            // Only fields declared on the record's own class are taken, not inherited ones, in
            // whatever order the reflection API returns.
            Field[] fields = clazz.getDeclaredFields();

            String contentText = "";
            for ( Field field : fields ) {
                field.setAccessible(true); //to access non-public field
                String value = null;
                try{
                    // An unset boxed field makes toString throw NullPointerException, which leaves
                    // value null; for example, a null retryCount is sent as key retrycount with a
                    // null value.
                    value = field.get(stat).toString();
                } catch(NullPointerException e) {
                    // unset field, reported as null
                }

                // The log text and the content use the same lower-cased key, so startTime becomes
                // starttime in both.
                contentText += String.format("%s = %s\n", field.getName().toLowerCase(), value);
                content.put(field.getName().toLowerCase(), value);
            }

            logger.debug("do report, stat act: %s, content: %s", act,  contentText);
            logger.debug("app info, appid :%s , appversion :%s , deviceid :%s , network :%d", AppInfo.getAppId(), AppInfo.getAppVersion(), AppInfo.getDeviceId(), AppInfo.getNetworkType());
            content.put("appid", AppInfo.getAppId());
            content.put("appversion", AppInfo.getAppVersion());
            content.put("deviceid", AppInfo.getDeviceId());

            // The network key is added only when a network type is known; intValue unboxes it to
            // an int.
            if (AppInfo.getNetworkType() != null) {
                content.put("network", AppInfo.getNetworkType().intValue());
            }

            String SysVersion = null;
            int platform = 0;
            // Platform is 0 when the java.vendor.url system property marks an Android runtime, and
            // 1 otherwise. In the non-Android case, sysver joins os.name and os.version with a
            // colon.
            if (System.getProperties().getProperty("java.vendor.url").equals("http://www.android.com/")) {
                platform = 0;

                try {
                    // Build.VERSION is reached by reflection, so this class also loads on
                    // non-Android runtimes; if the lookup fails, sysver is sent as null.
                    Class<?> versionClz = Class.forName("android.os.Build$VERSION");
                    SysVersion = "android:" + versionClz.getDeclaredField("RELEASE").get(null).toString();
                } catch (Exception e) {
                    logger.warn("get android version failed, exception: %s", e.toString());
                }
            } else {
                platform = 1;
                SysVersion = System.getProperties().getProperty("os.name")+":"+System.getProperties().getProperty("os.version");
            }

            logger.debug("sys info, platform: %d, sysver: %s , sdkversion: %s", platform, SysVersion, "1.1.8");
            content.put("platform", platform);
            content.put("sysver", SysVersion);
            // The SDK version literal is written out twice, here and in the debug log above.
            content.put("bs2sdkver", "1.1.8");


            hiidoSdk.reportStatisticContent(act, content);

        } catch (Exception e) {
            // Any exception, including one from reflection or the SDK, is printed and logged but
            // never reaches the caller.
            e.printStackTrace();
            logger.warn("report stat failed, stat act: %s, exception: %s", act, e.toString());
        }
    }

}
