/*
 * Reports the figures of one upload as a "pulllog" event through StatisticReporter2, together with
 * the user id and the session id parsed to a long.
 */
package com.garvato.core.utils;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

public class UploadStatisticUtil {

    public static void sendUploadStatisticContent(long filesize, long compresscost, long uploadcost, long uploadtimes, int statusCode, String sessionid) {
        String TAG = "ShenquUtils";
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "quinn-SendUploadStatistic filesize = " + filesize + " compresscost = " + compresscost
                    + " uploadcost = " + uploadcost + " uploadtimes = " + uploadtimes + " statusCode = " + statusCode
                    + " sessionid = " + sessionid);
        }
        // Negative figures are left out: filesize -1 omits its key, while 0 is kept. The status
        // code, uid and sid are always put.
        StatisContent content = new StatisContent();
        if (filesize >= 0) {
            content.put("filesize", filesize);
        }
        if (compresscost >= 0) {
            content.put("compresscost", compresscost);
        }
        if (uploadcost >= 0) {
            content.put("uploadcost", uploadcost);
        }
        if (uploadtimes >= 0) {
            // The uploadtimes argument is sent under the key "uploadtime".
            content.put("uploadtime", uploadtimes);
        }
        content.put("retcode", statusCode);
        // The uid is read here without a login check.
        content.put("uid", LoginUtil.getUid());
        content.put("sid", StringUtils.safeParseLong(sessionid));
        CoreManager.getCore(StatisticReporter2.class).sendStatisticContent("pulllog", content);
    }
}
