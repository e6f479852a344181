/*
 * Gates the start of playback and reacts to player state notices. onPlayRequest resolves the URL
 * through the overridable resolveUrl, then returns true after showing a toast or a host error when
 * a check fails, or false when all checks pass. onPlayerStateChanged pauses the player and shows
 * one of the same two host error codes.
 */
package com.heytap.browser.player.core.exoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlaybackListener;
import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.PlayerHost;
import com.heytap.browser.tools.util.NetworkUtils2;

/**
 * 默认的播放前置（网络）校验
 */
public class DefaultPlaybackPrecheck implements PlaybackListener {

    protected Context mContext;

    public DefaultPlaybackPrecheck(Context context) {
        mContext = context;
    }

    @Override
    public String resolveUrl(Playable playable) {
        return playable.getPlayUrl();
    }

    @Override
    public boolean onPlayRequest(Player2 player2, Playable playable, PlayerHost playerHost) {
        // Checks run in order and stop at the first failure: an empty URL shows a toast, no
        // network sends code 900000001 to the host, and disallowed mobile data sends 900000002.
        String playUrl = resolveUrl(playable);
        if (TextUtils.isEmpty(playUrl)) {
            Toast.makeText(mContext, "播放地址为空", Toast.LENGTH_LONG).show();
            return true;
        }
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            playerHost.showError(900000001, null, playable);
            return true;
        }
        if (!NetworkUtils2.isMobileNetworkAllowed(mContext)) {
            playerHost.showError(900000002, null, playable);
            return true;
        }
        return false;
    }

    @Override
    public void onPlayerStateChanged(Player2 player2, boolean isPlaying, int state, int errCode) {
        // When isPlaying is false it pauses and shows the first code. When playing, errCode 0
        // pauses and shows the second code, and any other errCode does nothing. The host is
        // null-checked before use.
        if (!isPlaying) {
            player2.pause();
            if (null != player2.getPlayerHost()) {
                player2.getPlayerHost().showError(900000001, null, player2.getPlayable());
            }
            return;
        }
        if (errCode == 0) {
            player2.pause();
            if (null != player2.getPlayerHost()) {
                player2.getPlayerHost().showError(900000002, null, player2.getPlayable());
            }
        }
    }

}
