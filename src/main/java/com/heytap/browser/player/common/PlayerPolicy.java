/*
 * Decision points for playback: resolving a Playable into a PlayableRes or MediaUrl, whether to
 * play at all, and reacting to network changes given a Wi-Fi flag and net types.
 */
package com.heytap.browser.player.common;

import com.heytap.browser.player.common.media.MediaUrl;
import com.heytap.browser.player.common.media.PlayableRes;

public interface PlayerPolicy {

    PlayableRes getPlayableRes(Playable playable, final long requestVersion, boolean speedChange);

    MediaUrl getPlayUrl(Playable playable);

    boolean shouldPlay(VideoPlayer2 player, Playable playable, PlayerView2 playerView);

    void onNetworkChange(VideoPlayer2 player, boolean isWifi, int netType, int subType);
}
