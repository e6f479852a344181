/*
 * Turns ad player and exposure callbacks into report calls on StReportUtils, logging each step
 * only in debug builds. The play-start, progress and complete methods return early unless the
 * SkyFallInterestInfo is non-null and valid, then pass a track type code such as "101" for play
 * start. Progress reporting keeps one-shot flags on that info object, so each milestone is
 * reported at most once per object. The expose, expose-end, click and skip methods forward to
 * StReportUtils without these checks.
 */
package com.heytap.mid_kit.common.ad.acs.helper;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;

import org.jetbrains.annotations.NotNull;

public class AdStateHelper {
    private static final String TAG = "AcsStateHelper";

    /**
     * Sends track type "101" with the play time cast to int, so a value beyond the int range wraps
     * around.
     */
    public static void statePlayStart(Context context, long playWindowTime, SkyFallInterestInfo skyFallInterestInfo, View adView , String eventElement) {
        if (skyFallInterestInfo == null || !skyFallInterestInfo.isValid()) {
            return;
        }
        // 101 视频播放开始
        debug("statePlayStart : eventElement=" + eventElement);
        StReportUtils.reportVideoPlay(context, skyFallInterestInfo.getAdEntity(), (int) playWindowTime, "101",adView,eventElement);
    }

    public static void statePlayProgress(Context context, SkyFallInterestInfo skyFallInterestInfo,
                                         long playWindowTime, long duration, View adView, String eventElement) {
        if (skyFallInterestInfo == null || !skyFallInterestInfo.isValid()) {
            return;
        }
        AdEntity adEntity = skyFallInterestInfo.getAdEntity();
        // Float division gives whole percents, e.g. 3000 of 10000 gives 30, which takes the 25%
        // branch. With duration 0, a positive play time gives Infinity, which casts to
        // Integer.MAX_VALUE and takes the 75% branch; a play time of 0 gives NaN, which casts to 0
        // and reports nothing.
        int percent = (int) (playWindowTime * 100f / duration);
        // The else-if chain reports at most one milestone per call, highest unreported first.
        // Jumping from 10% to 80% reports 75% now, then 50% and 25% on the next two calls if the
        // percent stays above them.
        if (percent >= 75 && !skyFallInterestInfo.mHasExpose75) {
            // 104 播放75%
            debug("statePlayProgress : progress 75% , eventElement=" + eventElement);
            StReportUtils.reportVideoPlay(context, adEntity, (int) playWindowTime, "104",adView,eventElement);
            skyFallInterestInfo.mHasExpose75 = true;
        } else if (percent >= 50 && !skyFallInterestInfo.mHasExpose50) {
            // 103 播放50%
            skyFallInterestInfo.mHasExpose50 = true;
            debug("statePlayProgress : progress 50% , eventElement=" + eventElement);
            StReportUtils.reportVideoPlay(context, adEntity, (int) playWindowTime, "103",adView,eventElement);
        } else if (percent >= 25 && !skyFallInterestInfo.mHasExpose25) {
            // 102 播放25%
            skyFallInterestInfo.mHasExpose25 = true;
            debug("statePlayProgress : progress 25% , eventElement=" + eventElement);
            StReportUtils.reportVideoPlay(context, adEntity, (int) playWindowTime, "102",adView,eventElement);
        }

        //播放时长大于adEntity.playValidTime后，算作有效播放
        if (playWindowTime > adEntity.playValidTime && !skyFallInterestInfo.hasExposeValid) {
            // 109 有效播放
            skyFallInterestInfo.hasExposeValid = true;
            debug("statePlayProgress : progress valid time=" + adEntity.playValidTime + " eventElement=" + eventElement);
            StReportUtils.reportVideoPlay(context, adEntity, (int) playWindowTime, "109",adView,eventElement);
        }
    }

    /**
     * No flag guards completion, so each call sends another "105" report.
     */
    public static void statePlayComplete(Context context, SkyFallInterestInfo skyFallInterestInfo, long playWindowTime, View adView , String eventElement) {
        if (skyFallInterestInfo == null || !skyFallInterestInfo.isValid()) {
            return;
        }
        // 105 播放完成
        debug("statePlayComplete : duration=" + playWindowTime + " eventElement=" + eventElement);
        StReportUtils.reportVideoPlay(context, skyFallInterestInfo.getAdEntity(), (int) playWindowTime, "105",adView,eventElement);
    }

    public static void stateAdExpose(Context context, @NotNull AdEntity adEntity, View adView, String eventElement) {
        debug("reportAdExpose : eventElement=" + eventElement);
        StReportUtils.reportAdExpose(context, adEntity, adView, eventElement);
    }

    public static void stateAdExposeEnd(Context context, @NotNull AdEntity adEntity, long playWindowTime, String eventElement) {
        debug("reportAdExposeEnd : exposeDuration =" + playWindowTime + " eventElement=" + eventElement);
        StReportUtils.reportAdExposeEnd(context, adEntity, playWindowTime, eventElement);
    }

    public static void stateAdClick(Context context, @NotNull AdEntity adEntity, String rawId, String eventElement) {
        debug("reportAdClick : enterId =" + rawId + " eventElement=" + eventElement);
        StReportUtils.reportAdClick(context, adEntity, rawId, eventElement);
    }

    public static void stateSplashAdSkipClick(Context context, @NotNull AdEntity adEntity) {
        debug("reportSplashAdSkipClick");
        StReportUtils.reportSplashAdSkipClick(context, adEntity);
    }

    /**
     * Log.i runs only when CommonBuildConfig.DEBUG is true.
     */
    private static void debug(String msg) {
        if (CommonBuildConfig.DEBUG) {
            Log.i(TAG, msg);
        }
    }
}
