/*
 * Flattens player results and errors into string maps for reporting. playResultToMap copies each
 * Report metric as its String.valueOf text and writes the cache-hit flag as "1" or "0".
 * exceptionToMap pairs the error code with a "Class msg:message" summary of the innermost cause,
 * which getFirstCause finds.
 */
package com.heytap.browser.player.core.media;

import com.heytap.heytapplayer.IPCException;
import com.heytap.heytapplayer.Report;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ReportMapper {

    public static Map<String, String> playResultToMap(Report report) {
        // A null report gives a null map, not an empty one.
        if (report == null) {
            return null;
        }
        //指标信息
        Map<String, String> reportDataMap = new HashMap<>();
        ///视频数据源
        reportDataMap.put("mediaSource", String.valueOf(report.mediaSource));
        //视频第一帧渲染耗时
        reportDataMap.put("firstRenderTime", String.valueOf(report.firstRenderTime));
        //播放总时长
        reportDataMap.put("totalDuration", String.valueOf(report.lifeDuration));
        //渲染器支持情况
        reportDataMap.put("rendererSupport", String.valueOf(report.rendererSupport));
        //视频格式
        reportDataMap.put("videoFormat", String.valueOf(report.videoFormat));
        //音频格式
        reportDataMap.put("audioFormat", String.valueOf(report.audioFormat));
        //出错的渲染器
        reportDataMap.put("errorRenderer", String.valueOf(report.renderer));
        //播放错误
        reportDataMap.put("errorCode", String.valueOf(report.errorCode));
        reportDataMap.put("videoFLR", String.valueOf(report.videoFLR));
        reportDataMap.put("audioFLR", String.valueOf(report.audioFLR));
        //是否命中本地缓存
        reportDataMap.put("hitLocalFileCache", report.hitLocalFileCache ? "1" : "0");
        //网络读取的总字节数
        reportDataMap.put("totalNetworkBytesRead", String.valueOf(report.totalNetworkBytesRead));
        return reportDataMap;
    }

    public static Map<String, String> exceptionToMap(int what, Exception exceptionExtra) {
        String errorExtra = "";
        // An exception without a cause leaves errorExtra empty. Only chained exceptions are
        // described, and then by their deepest cause.
        if (exceptionExtra != null && exceptionExtra.getCause() != null) {
            errorExtra = getFirstCause(exceptionExtra);
        }
        Map<String, String> params = new HashMap<>();
        params.put("errorWhat", String.valueOf(what));
        params.put("errorExtra", errorExtra);
        return params;
    }

    public static String getFirstCause(Throwable t) {
        if(t == null){
            return "";
        }
        Throwable cause = t.getCause();
        // The loop walks the cause chain to its last link. For A caused by B caused by C, the
        // result describes C. If t has no cause, t itself is described.
        while (cause != null) {
            Throwable innerCause = cause.getCause();
            if (innerCause == null) {
                break;
            }
            cause = innerCause;
        }

        if (cause != null) {
            t = cause;
        }
        // An IPCException is labelled by the class name it carries rather than by its own class. A
        // null message prints as "null".
        if (t instanceof IPCException) {
            return String.format(Locale.US, "%s msg:%s", ((IPCException) t).getClassName(), t.getMessage());
        } else {
            return String.format(Locale.US, "%s msg:%s", t.getClass().getSimpleName(), t.getMessage());
        }
    }
}
