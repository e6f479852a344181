/*
 * Adapts the player's logging interface to CommonLog. Each call has a trailing Throwable split off
 * from its arguments, is formatted with the tag and stack level, and is written under the tag
 * "OPlayer" at debug, info, warn or error for levels 0 to 3.
 */
package com.heytap.yoli;

import android.util.Log;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.heytapplayer.core.HeytapPlayerLogger;

import java.util.Arrays;
import java.util.Locale;

/**
 * 播放器日志类，通过具备输出级别参数的 log 方法输出日志 <br>
 *
 */
public class PlayerLogAdapter implements HeytapPlayerLogger {

    @Override
    public void log(int level, int stackTownLevel, String globalTag, String msg, Object... args) {
        // A Throwable in the last argument slot is logged as an exception and is cut from the
        // format arguments. For msg "seek %d" with args {5, ex}, the text becomes "seek 5" and ex
        // goes to CommonLog separately.
        Throwable tr = getThrowableToLog(args);
        // tr is passed as null here so the stack trace is not also appended to the text.
        String trMessage = formatLog(globalTag, stackTownLevel, null, msg,
                tr != null ? Arrays.copyOf(args, args.length - 1) : args);
        switch (level) {
            case 0:
                if (tr != null) {
                    CommonLog.d("OPlayer", trMessage, tr);
                } else {
                    CommonLog.d("OPlayer", trMessage);
                }
                break;
            case 1:
                if (tr != null) {
                    CommonLog.i("OPlayer", trMessage, tr);
                } else {
                    CommonLog.i("OPlayer", trMessage);
                }
                break;
            case 2:
                if (tr != null) {
                    CommonLog.w("OPlayer", trMessage, tr);
                } else {
                    CommonLog.w("OPlayer", trMessage);
                }
                break;
            case 3:
                if (tr != null) {
                    CommonLog.e("OPlayer", trMessage, tr);
                } else {
                    CommonLog.e("OPlayer", trMessage);
                }
                break;
            // Any level outside 0 to 3 is dropped without output.
            default:
                break;
        }
    }

    /**
     * packetName carries the stack level. Tag "P", level 2 and msg "x" give "P(2) : x", while
     * Integer.MIN_VALUE gives "P: x".
     */
    private static String formatLog(String tag, int packetName, Throwable tr, String msg, Object... args) {
        // Formatting runs only when there is at least one argument, so a lone % with no arguments
        // stays as written. A null msg becomes empty.
        if (args != null && args.length != 0 && msg != null) {
            msg = String.format(Locale.US, msg, args);
        }
        if (msg == null) {
            msg = "";
        }
        if (tr != null) {
            msg += "  " + Log.getStackTraceString(tr);
        }
        if (packetName == Integer.MIN_VALUE) {
            return tag + ": " + msg;
        } else {
            return tag + "(" + packetName + ") : " + msg;
        }
    }

    /***
     * 获取用于打印的异常
     * @param args 对外日志输出方法传入的变量参数
     */
    private static Throwable getThrowableToLog(Object[] args) {
        final int len;
        if (args == null || (len = args.length) == 0) {
            return null;
        }
        Object lastEntry = args[len - 1];
        if (lastEntry instanceof Throwable) {
            return (Throwable) lastEntry;
        }
        return null;
    }
}
