/*
 * Sends a level-tagged message to the matching Android logcat call, building the text with
 * LogUtils.createMessage.
 */
package com.yy.mobile.util.log.printer;

import android.util.Log;

import com.yy.mobile.util.log.logger.LogUtils;

public class LogDispatcher {

    /**
     * 调用 log 库底层的log模块进行log.
     *
     * @param level  日志等级
     * @param tag    日志TAG
     * @param format 日志内容格式化
     * @param args   日志参数
     */
    public static void log(String level, String tag, Throwable tr, String format, Object... args) {
        // Only the prefixes D, V, I, W and E map to a logcat call; any other level writes nothing.
        if (level == "D/:"){
            Log.d(tag, LogUtils.createMessage(format, args), tr);
        } else if (level == "V/:") {
            Log.v(tag, LogUtils.createMessage(format, args), tr);
        } else if (level == "I/:") {
            Log.i(tag, LogUtils.createMessage(format, args), tr);
        } else if (level == "W/:") {
            Log.w(tag, LogUtils.createMessage(format, args), tr);
        } else if (level == "E/:") {
            Log.e(tag, LogUtils.createMessage(format, args), tr);
        }
    }

}
