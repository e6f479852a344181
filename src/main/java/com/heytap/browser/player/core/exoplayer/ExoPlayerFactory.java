/*
 * Builds ExoPlayerImpl instances for the framework's Factory interface: create casts its argument
 * to PlayerConfig, so any other type throws ClassCastException.
 */
package com.heytap.browser.player.core.exoplayer;

import android.content.Context;

import com.heytap.browser.player.common.BasicPlayer;
import com.heytap.browser.player.common.Factory;
import com.heytap.browser.player.core.PlayerConfig;

public class ExoPlayerFactory implements Factory {

    private Context mContext;

    public ExoPlayerFactory(Context context) {
        mContext = context;
    }

    @Override
    public Object create(Object data) {
        return createExoPlayer((PlayerConfig) data);
    }

    /**
     * Each call returns a new player bound to the stored context, taking the constructor's remote
     * branch with extension 1.
     */
    public BasicPlayer createExoPlayer(PlayerConfig config) {
        return new ExoPlayerImpl(mContext, true, 1);
    }
}
