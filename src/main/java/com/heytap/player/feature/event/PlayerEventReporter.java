/*
 * Listens to player callbacks and forwards two of them to app-wide LiveData channels: onPrepare
 * posts true on "event_player_start", and position updates post the position on
 * "event_player_update_progress". onPrepare also stores the playable that later position updates
 * are checked against, so progress is only forwarded after it has run; every other callback does
 * nothing.
 */
package com.heytap.player.feature.event;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;

/**
 * 内部播放器上报数据
 */
public class PlayerEventReporter implements PlayerListener {

    /**
     * Set only by onPrepare and null until then.
     */
    private Playable playable;

    @Override
    public void onPrepare(Playable playable, String businessId) {
        this.playable = playable;
        LiveDataBus.get().with("event_player_start").postValue(true);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPositionUpdate(long position) {
        // instanceof is false on null, so nothing is posted before onPrepare or for playables of
        // other types; ad-styled items are filtered out below.
        if (playable instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo info = (FeedsVideoInterestInfo) playable;
            int styleType = info.getStyleType();
            boolean isAdStyle = StyleHelper.isAdStyleType(styleType);
            if (isAdStyle) return;
            LiveDataBus.get().with("event_player_update_progress").postValue(position);
        }
    }

    @Override
    public void onBufferingUpdate(long percent) {

    }

    @Override
    public void onVideoSizeChange(int width, int height, int unAppliedRotation,
                                  float pixelAspectRatio) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onError(int code, String extra, Object extraObject) {

    }
}
