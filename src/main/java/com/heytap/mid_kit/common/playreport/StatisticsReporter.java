/*
 * Sends ModelStat events in category 10002 for plays of type 8001: stat id 20666601 when playback
 * ends, 20666602 on progress and 20666605 on stop. Each event starts from createWithPageSlot, is
 * filled by a chain of putParam, putLong and putInt calls and is then fired. List position, action
 * id, play source, play mode and the stop timings come from the PlayState given to setPlayInfo, so
 * that must be set before any callback; item fields come from the FeedsVideoInterestInfo passed in
 * or held in the state. Pause does nothing.
 */
package com.heytap.mid_kit.common.playreport;

import android.text.TextUtils;

import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class StatisticsReporter implements PlayReporter {
    PlayState state;

    @Override
    public void setPlayInfo(PlayState state) {
        this.state = state;
    }

    @Override
    public void onPlayEnd(FeedsVideoInterestInfo info, int listPosition, String playSource, String playMode, String fallbackType) {
        // Fires only when the fallbackType argument is 8001. List position, play source and play
        // mode are read from state, not from the matching arguments.
        if (TextUtils.equals(fallbackType, "8001")) {
            // fallbackType is passed where the other two events pass the video type.
            ModelStat.createWithPageSlot(AppContextHolder.getInstance().getAppContext(),
                    fallbackType,
                    0,
                    "-1",
                    state.listPosition,0)
                    .setStatId("20666601")
                    .setCategory("10002")
                    .putParam("title", info.getTitle())
                    .putParam("docID", info.getArticleId())
                    .putParam("videoUrl", VideoUrlUtils.getPlayUrl(info, 0))
                    .putParam("mediaID  ", info.getMediaNo())
                    .putParam("pageUrl ", info.getUrl())
                    .putParam("actionId", state.actionId)
                    .putInt("listPosition ", state.listPosition)
                    .putParam("playSource ", state.playSource)
                    .putParam("playMode", state.playMode)
                    .putLong("startPlayPosition ", info.getmContinuePosition())
                    .fire();
        }
    }

    @Override
    public void onPlayProgress(FeedsVideoInterestInfo info, long curPositon, long duration, String videoType, String speed) {
        // Checks the videoType argument rather than state.videoType, so that argument must not be
        // null.
        if (videoType.equals("8001")) {
            // Unlike the end event, this one also reports the video size as data, the content
            // provider and the speed argument.
            ModelStat.createWithPageSlot(AppContextHolder.getInstance().getAppContext(), videoType, 0,
                    "-1",
                    state.listPosition,0).setStatId("20666602").setCategory("10002")
                            .putParam("title", info.getTitle())
                    .putParam("docID", info.getArticleId())
                    .putParam("videoUrl", VideoUrlUtils.getPlayUrl(info, 0))
                    .putParam("mediaID", info.getMediaNo())
                    .putParam("pageUrl", info.getUrl())
                    .putLong("data", info.getVideoSize())
                    .putParam("contentProvider", info.getSource())
                    .putParam("actionId", state.actionId)
                    .putParam("speed", speed)
                    .putInt("listPosition ", state.listPosition)
                    .putParam("playSource ", state.playSource)
                    .putParam("playMode", state.playMode)
                    .putLong("startPlayPosition ", info.getmContinuePosition())
                    .fire();
        }
    }

    @Override
    public void onPlayPaused(String errorCode, String errorMsg) {

    }

    @Override
    public void onPlayStopped(String errorCode, String errorMsg) {
       // Gated on state.videoType, so the state and its videoType must both be non-null here.
       if (state.videoType.equals("8001")) {
            FeedsVideoInterestInfo itemData = state.info;
            int playRate;
            // The play rate is the percentage of duration reached by curPositon, capped at 100,
            // and 0 when either value is not positive. Example: 45,000 of 60,000 gives 4,500,000 /
            // 60,000 = 75; a position past the end gives 100.
            if (state.curPositon > 0 && state.duration > 0) {
                if (state.curPositon >= state.duration) {
                    playRate = 100;
                } else {
                    // Multiplying by 100 before dividing keeps the long arithmetic exact until the
                    // final truncation.
                    playRate = (int) (state.curPositon * 100 / state.duration);
                }
            } else {
                playRate = 0;
            }
            boolean isPlayCompleted = false;
            // Only a full 100 counts as completed, so 99 is still reported as playResult -1.
            if (playRate == 100) {
                isPlayCompleted = true;
            }

           // Reports curPositon as playTime and realPlayTime separately, and uses the item's
           // continue position for both startPos and startPlayPosition.
           ModelStat.createWithPageSlot(AppContextHolder.getInstance().getAppContext(),
                      state.videoType,
                      0,
                      "-1",
                      state.listPosition,0).setStatId("20666605")
                              .setCategory("10002")
                              .putParam("title", itemData.getTitle())
                              .putParam("docID", itemData.getArticleId())
                              .putParam("videoUrl", VideoUrlUtils.getPlayUrl(itemData, 0))
                              .putLong("playTime", state.curPositon)
                              .putLong("realPlayTime", state.realPlayTime)
                              .putLong("totalTime", state.duration)
                              .putLong("startPos", itemData.getmContinuePosition())
                              .putLong("data", itemData.getVideoSize())
                              .putParam("pageUrl", itemData.getUrl())
                              .putParam("mediaID", itemData.getMediaNo())
                              .putParam("playMode", state.playMode)
                              .putParam("playResult", (isPlayCompleted ? 1 : -1) + "")
                              .putParam("videoTag", itemData.getCategory())
                              .putParam("actionId", state.actionId)
                              .putParam("speed", state.speed)
                              .putInt("listPosition ", state.listPosition)
                              .putParam("playSource ", state.playSource)
                              .putLong("startPlayPosition ", itemData.getmContinuePosition())
                              .fire();
        }
    }
}
