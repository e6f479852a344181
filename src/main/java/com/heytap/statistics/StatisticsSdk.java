/*
 * Static entry points for the app. Each one calls a NearMeStatistics method with the same
 * arguments. Some names differ from their targets: onCommon maps to onEvent or recordEvent,
 * onDebug to setDebugMode and startUploadCommonNow to uploadNow.
 */
package com.heytap.statistics;

import android.app.Activity;
import android.content.Context;

import com.heytap.statistics.event.BaseEvent;

import java.util.Map;

/**
 * The facade that the app calls; each call is handed on to NearMeStatistics.
 */
public class StatisticsSdk {

    public static void initStatistics(Context context) {
        // Passes null as the second argument of the init.
        NearMeStatistics.initStatistics(context, null);
    }

    /**
     * Maps to setDebugMode.
     */
    public static void onDebug(boolean debug) {
        NearMeStatistics.setDebugMode(debug);
    }

    public static void setSwitchOn(Context context, boolean isSwitchOn) {
        NearMeStatistics.setSwitchOn(context, isSwitchOn);
    }

    public static boolean isSwitchOn(Context context) {
        return NearMeStatistics.isSwitchOn(context);
    }

    public static void setSsoID(Context context, String ssoID) {
        NearMeStatistics.setSsoID(context, ssoID);
    }

    public static void onBaseEvent(Context context, BaseEvent baseEvent) {
        NearMeStatistics.onBaseEvent(context, baseEvent);
    }

    public static void onBaseEvent(Context context, int appCode, BaseEvent baseEvent) {
        NearMeStatistics.onBaseEvent(context, appCode, baseEvent);
    }

    public static void onCommon(Context context, String logTag, String eventId, Map<String, String> logMap) {
        // Without an app code, goes to NearMeStatistics.onEvent.
        NearMeStatistics.onEvent(context, logTag, eventId, logMap);
    }

    public static void onCommon(Context context, int appCode, String logTag, String eventId,
        Map<String, String> logMap) {
        // With an app code, goes to recordEvent rather than onEvent.
        NearMeStatistics.recordEvent(context, appCode, logTag, eventId, logMap);
    }

    /**
     * Takes the Activity itself, as NearMeStatistics.onResume does.
     */
    public static void onResume(Activity activity) {
        NearMeStatistics.onResume(activity);
    }

    public static void onPause(Activity activity) {
        NearMeStatistics.onPause(activity);
    }

    public static void startUpload(Context context) {
        NearMeStatistics.startUpload(context);
    }

    /**
     * Maps to NearMeStatistics.uploadNow, not startUpload.
     */
    public static void startUploadCommonNow(Context context) {
        NearMeStatistics.uploadNow(context);
    }
}
