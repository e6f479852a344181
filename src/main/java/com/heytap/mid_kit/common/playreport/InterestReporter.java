/*
 * Saves a video to PlayRecordStore as watched when playback stops after more than 15% of it was
 * really played. The play state comes from setPlayInfo, which must run before onPlayStopped; the
 * other callbacks do nothing.
 */
package com.heytap.mid_kit.common.playreport;

import com.heytap.mid_kit.common.playreport.record.PlayRecordStore;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public class InterestReporter implements PlayReporter{
    PlayRecordStore reporter = new PlayRecordStore();
    PlayState state;

    InterestReporter() {
    }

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
        // A zero or negative duration skips the ratio check and so avoids dividing by zero.
        if (state.duration <= 0l) {
            return;
        }
        // Types 6001, 1000 and 1001 save as short video, 2002 as small video, 8001 by video URL
        // under "H5"; other types save nothing. Example: 20,000 of 100,000 real play gives 0.2,
        // above 0.15, so it is saved.
        if (state.videoType.equals("6001")
                ||state.videoType.equals("1000")
                ||state.videoType.equals("1001")){

            if ((float)this.state.realPlayTime / state.duration > 0.15f) {
                reporter.saveRecordAsync(state.info.getArticleId(), PlayRecorder.SHORT_VIDEO_TYPE);
            }
        }else if (state.videoType.equals("2002")){
            if ((float)this.state.realPlayTime / state.duration > 0.15f) {
                reporter.saveRecordAsync(state.info.getArticleId(), PlayRecorder.SMALL_VIDEO_TYPE);
            }
        }else if (state.videoType.equals("8001")){
            if ((float)this.state.realPlayTime / state.duration > 0.15f) {
                reporter.saveRecordAsync(state.info.getVideoUrl(), "H5");
            }
        }
    }
}
