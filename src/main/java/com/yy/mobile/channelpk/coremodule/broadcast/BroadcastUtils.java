/*
 * Wraps a PK text, its display time and its priority into a PkTimedText event, posts it on the
 * default EventBus for subscribers to show, then logs the three values under the broadcast tag.
 */
package com.yy.mobile.channelpk.coremodule.broadcast;

import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkTimedText;
import com.yy.mobile.util.log.MLog;

public class BroadcastUtils {
    private static final String TAG = "[channelpk_broadcast] BroadcastUtils";

    /**
     * 发送广播
     * @param text 广播文字
     * @param duration 广播显示时间,单位为毫秒
     * @param priority 广播优先级
     */
    public static void sendBroadcast(String text, long duration, int priority) {
        // Text, duration in milliseconds and priority go into the event unchanged; nothing here
        // checks them, so a null text or a zero duration reaches subscribers as given.
        EventBus.getDefault().post(new PkTimedText(text, duration, priority));
        MLog.info(TAG, "sendBroadcast: text = " + text + " millis = " + duration + " pri = " + priority);
    }
}
