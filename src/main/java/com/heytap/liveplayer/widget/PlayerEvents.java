/*
 * Adds optional player callbacks to the simple player view's listener. Each added method has an
 * empty default body, so an implementer overrides only the events it handles.
 */
package com.heytap.liveplayer.widget;

import com.heytap.browser.player.ui.SimplePlayerView;
import com.heytap.livecommon.playback.PlayState;

public class PlayerEvents {

    public interface Listener extends SimplePlayerView.SimplePlayerListener {

        default void onFullscreenClick(PlayState state){}

        default void onVisibleChange(boolean visible){}

        default void onCloseAds(){}

        default void onShowAds() {}

        default void onShowShare() {}

        default void onReplay() {}

        default void onShowError() {}
    }
}
