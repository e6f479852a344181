package com.heytap.browser.player.core.util;

import com.heytap.heytapplayer.IPCException;
import com.heytap.heytapplayer.Report;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * player report
 */
public class PlayerReports {

    /**
     * build report info
     * @param report  original report info
     * @return convert the original information into a readable type
     */
    public static Map<String, String> buildReportMap(Report report) {
        // A null report gives null, not an empty map.
        if (report == null) {
            return null;
        }
        // Keys are report names for consumers: totalDuration comes from lifeDuration and
        // errorRenderer from renderer.
        Map<String, String> map = new HashMap<>();
        //媒体源
        map.put("mediaSource", String.valueOf(report.mediaSource));
        //首帧耗时
        map.put("firstRenderTime", String.valueOf(report.firstRenderTime));
        //总时长
        map.put("totalDuration", String.valueOf(report.lifeDuration));
        //渲染器支持
        map.put("rendererSupport", String.valueOf(report.rendererSupport));
        //视频编码
        map.put("videoFormat", String.valueOf(report.videoFormat));
        //音频编码
        map.put("audioFormat", String.valueOf(report.audioFormat));
        //异常渲染器
        map.put("errorRenderer", String.valueOf(report.renderer));
        //异常代码
        map.put("errorCode", String.valueOf(report.errorCode));
        //视频帧流失计数
        map.put("videoFLR", String.valueOf(report.videoFLR));
        //音频帧流失计数
        map.put("audioFLR", String.valueOf(report.audioFLR));
        return map;
    }

    /**
     * build error info
     * @param errorWhat error what code
     * @param e exception
     * @return convert the original information into a readable type
     */
    public static Map<String, String> buildErrorMap(int errorWhat, Exception e) {
        // errorExtra stays empty unless e has a cause. In that case it describes the deepest
        // cause, not e itself.
        String errorMessage = "";
        if (e != null) {
            Throwable cause = e.getCause();
            if (cause != null) {
                errorMessage = getRootCauseMessage(e);
            }
        }

        Map<String, String> map = new HashMap<>();
        //异常代码
        map.put("errorWhat", String.valueOf(errorWhat));
        //extra信息
        map.put("errorExtra", errorMessage);
        return map;
    }

    /**
     * 获取根异常错误信息
     * @param throwable 异常
     * @return msg
     */
    public static String getRootCauseMessage(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        // Walks down to the deepest cause. With no cause at all, the throwable itself is
        // described.
        Throwable realCause = throwable.getCause();
        while (realCause != null) {
            Throwable cause = realCause.getCause();
            if (cause == null) {
                break;
            }
            realCause = cause;
        }

        Throwable target = realCause != null ? realCause : throwable;
        // An IPCException is named by its getClassName() instead of its own Java class name.
        if (target instanceof IPCException) {
            String exceptClassName = ((IPCException) target).getClassName();
            // Example: "IOException msg:timeout". Locale.US keeps the format fixed, and a null
            // message prints as "null".
            return String.format(Locale.US, "%s msg:%s",
                    exceptClassName, target.getMessage());
        }
        return String.format(Locale.US, "%s msg:%s",
                target.getClass().getSimpleName(), target.getMessage());
    }
}
