/*
 * Reports watch tasks to IntegrationModel when playback stops, based on how much of the video was
 * really played. Only onPlayStopped acts, and it reads the PlayState set by setPlayInfo.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.mid_kit.common.integration.IntegrationModel;
import com.heytap.mid_kit.common.integration.TaskType;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class TaskProgressReporter implements PlayReporter{
    PlayState state;

    @Override
    public void setPlayInfo(PlayState state) {
        this.state = state;
    }

    @Override
    public void onPlayEnd(FeedsVideoInterestInfo info, int listPosition, String playSource, String playMode, String fallbackType) {

    }

    @Override
    public void onPlayProgress(FeedsVideoInterestInfo info, long curPositon, long duration, String videoType, String speed) {

    }

    @Override
    public void onPlayPaused(String errorCode, String errorMsg) {

    }

    @Override
    public void onPlayStopped(String errorCode, String errorMsg) {
        if (state.videoType == null)
            return;
        final int playRate;
        // The rate uses realPlayTime, not the position: 9,000 of 10,000 real play gives 90, enough
        // for both thresholds below.
        if (state.realPlayTime > 0 && state.duration > 0) {
            if (state.realPlayTime >= state.duration) {
                playRate = 100;
            } else {
                playRate = (int) (state.realPlayTime * 100 / state.duration);
            }
        } else {
            playRate = 0;
        }
        // 获取上报控制器
        final IntegrationModel integrationModel = IntegrationModel.getInstance();
        // Without an IntegrationModel nothing is reported, not even the view time.
        if (integrationModel == null) {
            return;
        }
        // Short-video types need 15% and small-video types need 90% for their own task; other
        // types skip this step.
        if (state.videoType.equals("6001")
                || state.videoType.equals("1000")
                || state.videoType.equals("shortvideo")) {
            if (playRate >= 15) {
                integrationModel.reportTask(TaskType.TYPE_SHORT_VIDEO_VIEW.getType(), state.info.getArticleId());
            }
        } else if (state.videoType.equals("2002")
                || state.videoType.equals("2001") ) {
            if (playRate >= 90) {
                integrationModel.reportTask(TaskType.TYPE_SMALL_VIDEO_VIEW.getType(), state.info.getArticleId());
            }
        }
        // Any type that reaches 15% also reports the general video-view task, so a short video at
        // 15% reports two tasks.
        if (playRate >= 15) {
            integrationModel.reportTask(TaskType.TYPE_VIDEO_VIEW.getType(), state.info.getArticleId());
        }
        // View time is reported on every stop that gets this far, even with zero real play, as the
        // realPlayTime value turned into a string.
        integrationModel.reportTask(TaskType.TYPE_VIEW_TIME.getType(), String.valueOf(state.realPlayTime));
    }
}
