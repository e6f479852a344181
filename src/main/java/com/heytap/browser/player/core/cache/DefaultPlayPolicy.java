/*
 * Decides whether a Playable may start and how to react when the network changes, using the stored
 * Context. shouldPlay runs three checks in order: a non-empty URL, any network, then WiFi. The
 * first check that fails shows a toast or a player-view error and returns false. onNetworkChange
 * pauses the player on disconnect or on a switch to mobile data and shows the matching error. It
 * never resumes playback.
 */
package com.heytap.browser.player.core.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerPolicy;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.common.constants.ErrorCodes;
import com.heytap.browser.player.common.media.MediaUrl;
import com.heytap.browser.player.common.media.PlayableRes;
import com.heytap.browser.tools.util.NetworkUtils2;

public class DefaultPlayPolicy implements PlayerPolicy {

    protected Context mContext;

    public DefaultPlayPolicy(Context context) {
        mContext = context;
    }

    @Override
    public boolean shouldPlay(VideoPlayer2 player, Playable media, PlayerView2 playerView) {
        // Reads the URL through getPlayUrl, so a subclass that overrides getPlayUrl also changes
        // this check. A null or empty URL shows a toast and refuses playback.
        if (TextUtils.isEmpty(getPlayUrl(media).getUrl())) {
            Toast.makeText(mContext, "播放地址为空", Toast.LENGTH_LONG).show();
            return false;
        }
        // Checked before WiFi, so with no connection at all the view shows
        // ERROR_NETWORK_UNAVAILABLE and not the WiFi error.
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            playerView.showError(ErrorCodes.ERROR_NETWORK_UNAVAILABLE, null, media);
            return false;
        }
        if (!NetworkUtils2.isWifiAvailable(mContext)) {
            playerView.showError(ErrorCodes.ERROR_WIFI_UNAVAILABLE, null, media);
            return false;
        }
        return true;
    }

    @Override
    public MediaUrl getPlayUrl(Playable media) {
        return new MediaUrl(media.getPlayUrl(), media.getType(), null, null);
    }

    @Override
    public PlayableRes getPlayableRes(Playable playable, long startPosition, boolean autoPlay) {
        return new PlayableRes(playable);
    }

    @Override
    public void onNetworkChange(VideoPlayer2 player, boolean isConnected, int oldType, int  netType) {
        if (!isConnected) {
            player.pause();
            if (player.getPlayerView() != null) {
                player.getPlayerView().showError(ErrorCodes.ERROR_NETWORK_UNAVAILABLE, null, player.getPlayable());
            }
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            player.pause();
            if (player.getPlayerView() != null) {
                player.getPlayerView().showError(ErrorCodes.ERROR_WIFI_UNAVAILABLE, null, player.getPlayable());
            }
        }
    }
}
