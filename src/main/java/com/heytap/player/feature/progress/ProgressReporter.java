/*
 * Forwards playback start and progress to LiveDataBus channels. onPrepare stores the playable and
 * posts true on "event_player_start". onPositionUpdate posts positions on
 * "event_player_update_progress", but only for feed videos that are not ad or small-video group
 * styles. Every other callback is empty.
 */
package com.heytap.player.feature.progress;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

public class ProgressReporter implements PlayerListener {
    private Playable mPlayable;

    @Override
    public void onPrepare(Playable playable, String status) {
        // Stored so that later position updates can be filtered by the type of content being
        // played.
        mPlayable = playable;
        LiveDataBus.get().with("event_player_start").postValue(true);
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferingUpdate(long percent) {

    }

    @Override
    public void onPositionUpdate(long position) {
        // Checked first, so these items never report progress.
        if (mPlayable instanceof SkyFallInterestInfo) {
            return;
        }
        // Playable types other than these two fall through without posting anything.
        if (mPlayable instanceof FeedsVideoInterestInfo) {
            int styleType = ((FeedsVideoInterestInfo) mPlayable).getStyleType();
            // An ad style or either small-video group style suppresses the update.
            if (!StyleHelper.isAdStyleType(styleType)
                    && !StyleHelper.isSmallVideoGroup(styleType)
                    && !StyleHelper.isSmallVideoBigGroup(styleType)) {
                LiveDataBus.get().with("event_player_update_progress").postValue(position);
            }
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void onVideoSizeChange(int videoWidth, int videoHeight, int unAppliedRotation, float pixelWidthHeightRatio) {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(int what, String data, Object extra) {

    }
}
