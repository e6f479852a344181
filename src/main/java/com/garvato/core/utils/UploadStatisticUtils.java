/*
 * Builds a StatParams record for one upload and reports it under the "pulllog" key through the
 * StatisticApi core. Negative size or timing values are treated as absent and left out, while the
 * status code, current uid and session id are always put.
 */
package com.garvato.core.utils;

import com.yy.hiidostatis.api.StatParams;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticApi;

public class UploadStatisticUtils {

    public static void sendUploadStatistic(long filesize, long compresscost, long uploadcost, long uploadtimes, int statusCode, String sessionid) {
        // The log string is only built when the log level is not above debug.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("ShenquUtils",
                    "alice-SendUploadStatistic filesize = " + filesize + " compresscost = " + compresscost + " uploadcost = " + uploadcost
                            + " uploadtimes = " + uploadtimes + " statusCode = " + statusCode + " sessionid = " + sessionid);
        }
        StatParams statParams = new StatParams();
        if (filesize >= 0L) {
            statParams.put("filesize", filesize);
        }
        if (compresscost >= 0L) {
            statParams.put("compresscost", compresscost);
        }
        if (uploadcost >= 0L) {
            statParams.put("uploadcost", uploadcost);
        }
        if (uploadtimes >= 0) {
            // Stored under the key uploadtime; for example filesize -1 with uploadtimes 3 sends
            // uploadtime but no filesize.
            statParams.put("uploadtime", uploadtimes);
        }
        statParams.put("retcode", statusCode);
        statParams.put("uid", LoginUtil.getUid());
        statParams.put("sid", StringUtils.objectToString(sessionid));

        CoreManager.getCore(StatisticApi.class).reportObject("pulllog", statParams);
    }
}
