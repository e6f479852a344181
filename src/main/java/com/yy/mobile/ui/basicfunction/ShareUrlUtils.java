/*
 * Builds a share link and checks the age of a screenshot. splitShareUrl puts UriConfig.SHARE_URL
 * in front of four ids as path segments, then adds the map entries as query pairs and an edition
 * parameter chosen by which app AppChecker reports.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.model.constant.AppChecker;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.UriConfig;

import java.util.Iterator;
import java.util.Map;

public class ShareUrlUtils {

    //截屏时间与请求分享时间之差的超时阈值
    public static long timeoutSeconds = 21600;

    /**
     * The check is inclusive. With timeoutSeconds at 21600, a difference of 21600 gives true and
     * 21599 gives false. A request time earlier than the screenshot time gives a negative
     * difference, so the result is false.
     */
    public static boolean checkIsTimeOut(long screenShotTime,long requestShareTime){
        long timeDiff = requestShareTime - screenShotTime;
        if(timeDiff >= timeoutSeconds){
            return true;
        }
        return false;
    }

    public static String splitShareUrl(long inviterUid, long channelId, long subChannelId,long topSid, Map<String, String> map) {

        // Example: ids 1, 2, 3, 4 give SHARE_URL followed by "1/2/3/4".
        StringBuilder builder = new StringBuilder(UriConfig.SHARE_URL + inviterUid + "/" +  channelId + "/" + subChannelId + "/" + topSid);

        // With an empty map, the only query parameter is edition, added with "?".
        if (StringUtils2.empty(map)) {
            if (AppChecker.isWereWolfApp()) {
                builder.append("?edition=2");
            } else if (AppChecker.isMelonApp()) {
                builder.append("?edition=3");
            } else if (AppChecker.isYYApp()) {
                builder.append("?edition=1");
            } else {
                builder.append("?edition=1");
            }
        } else {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            builder.append("?");
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                // The '&' goes only before a following pair, so {a=1, b=2} gives "?a=1&b=2". The
                // order follows the map's iteration.
                if (it.hasNext()) {
                    builder.append(entry.getKey() + "=" + entry.getValue() + "&");
                } else {
                    builder.append(entry.getKey() + "=" + entry.getValue());
                }
            }

            // edition=2 is used for WereWolf and 3 for Melon. The YY branch and the fallback both
            // use 1.
            if (AppChecker.isWereWolfApp()) {
                builder.append("&edition=2");
            } else if (AppChecker.isMelonApp()) {
                builder.append("&edition=3");
            } else if (AppChecker.isYYApp()) {
                builder.append("&edition=1");
            } else {
                builder.append("&edition=1");
            }
        }

        return builder.toString();

    }
}
