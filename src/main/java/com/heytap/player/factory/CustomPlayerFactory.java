/*
 * A player factory that returns an ExoPlayerImpl built from the stored context, the remote flag
 * read from the config, and the player mode. PlayerInitializer uses it in place of the default
 * factory in debug builds when the soft-solution test pref is on.
 */
package com.heytap.player.factory;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.Factory;
import com.heytap.browser.player.common.constants.ExtraKeys;
import com.heytap.browser.player.core.PlayerConfig;
import com.heytap.browser.player.core.cache.ExoPlayerImpl;
import com.heytap.browser.player.kit.util.MapUtils;

public class CustomPlayerFactory implements Factory<Player2, PlayerConfig> {

    private static final String TAG = "a";

    private Context mContext;
    /**
     * Passed straight to ExoPlayerImpl; it stays 0 unless the two-argument constructor sets it.
     */
    private int playerMode = 0;

    public CustomPlayerFactory(Context context) {
        this.mContext = context;
    }

    public CustomPlayerFactory(Context context, int type) {
        this.mContext = context;
        this.playerMode = type;
    }

    @Override
    public Player2 create(PlayerConfig cfg) {
        // Reads KEY_REMOTE as a Boolean, with true given to safeGet as its last argument.
        boolean isRemote = MapUtils.safeGet(cfg, ExtraKeys.KEY_REMOTE, Boolean.class, true);
        CommonLog.i("CustomPlayerFactory",TAG, "create player isRemote: %b", isRemote);
        /** 这里返回自定义的播放器实现 */
        return new ExoPlayerImpl(mContext, isRemote, playerMode);
    }
}
