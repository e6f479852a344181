/*
 * Builds Player2 instances from a PlayerConfig. It reads the remote flag, logs it under the shared
 * PlayerCore tag and constructs an ExoPlayerImpl with the stored Context.
 */
package com.heytap.browser.player.core.cache;

import android.content.Context;

import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.constants.ExtraKeys;
import com.heytap.browser.player.core.PlayerConfig;
import com.heytap.browser.player.core.tags.PlayerTags;
import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.kit.util.MapUtils;

public class DefaultPlayerFactory implements com.heytap.browser.player.common.Factory<Player2, PlayerConfig>{
    private static final String TAG = "c";

    private Context mContext;

    public DefaultPlayerFactory(Context context) {
        mContext = context;
    }

    @Override
    public Player2 create(PlayerConfig config) {
        // Reads KEY_REMOTE as a Boolean and passes true as the fallback argument.
        Boolean isRemote = MapUtils.safeGet(config, ExtraKeys.KEY_REMOTE, Boolean.class, true);
        KitLog.i(PlayerTags.TAG, TAG, "create player isRemote: %b", isRemote);

        // Forwards the remote flag read from the config to the new player.
        return new ExoPlayerImpl(mContext, isRemote, 1);
    }
}
