/*
 * Sends video-log statistics events through ModelStat, using one shared category and a stat id
 * that tells a log event apart from a failed one.
 */
package com.heytap.mid_kit.common.video_log;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class VideoLogStatReporter {
    private static final String category = "10002";

    /**
     * Reports a failed log under stat id 20180041, with the failure text in extraMsg alongside the
     * same content, action, fromid and source keys as the plain event.
     */
    public static void reportVideoLogError(Context context, String content, String error, String opType, String from, String source) {
        ModelStat.newStat(context, "", 0, "", 0, 0)
                .statId("20180041")
                .category(category)
                .with("content", content)
                .with("extraMsg", error)
                .with("action", opType)
                .with("fromid", from)
                .with("source", source)
                .fire();
    }

    /**
     * Reports a log event under stat id 20180040. It is built the same way as the error event but
     * without extraMsg.
     */
    public static void reportVideoLog(Context context, String content, String opType, String from, String source) {
        ModelStat.newStat(context, "", 0, "", 0, 0)
                .statId("20180040")
                .category(category)
                .with("content", content)
                .with("action", opType)
                .with("fromid", from)
                .with("source", source)
                .fire();
    }
}
