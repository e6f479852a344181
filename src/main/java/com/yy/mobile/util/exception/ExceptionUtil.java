/*
 * Formats the message and logs it at info level, then throws DebugException when the app is
 * debuggable and otherwise logs it as an error, so these faults surface loudly only in debug
 * builds.
 */
package com.yy.mobile.util.exception;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.log.logger.LogUtils;

public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    public static void throwOrWriteLog(String message, Object... args) {
        throwOrWriteLog(TAG, message, args);
    }

    public static void throwOrWriteLog(String tag, String message, Object... args) {
        String errorMsg = LogUtils.createMessage(message, args);
        boolean isDebug = BasicConfig.getInstance().isDebuggable();
        MLog.info(tag, "throwOrWriteLog called with: isDebug: %b, formattedMsg = [" + errorMsg + "]", isDebug);
        // The throw ends the call, so the error log below is written only in non-debuggable
        // builds.
        if (isDebug) {
            throw new DebugException(errorMsg);
        }
        MLog.error(tag, "throwOrWriteLog called with: errorMsg = [" + errorMsg + "]");
    }

}
