/*
 * Pushes a fixed map of media configuration entries to the media core, and for one specific
 * template id adds a buffer entry taken from LiveFilterCore. The media core is kept in a field
 * that subclasses use after calling this method.
 */
package com.garvato.core.basechannel.prepare;

import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.yy.mobile.ui.timing.ChannelTimeRecorder;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.media.MediaCore;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePrepare implements ChannelLinkPrepare {
    private static final String TAG = "ChannelLinkBasePrepare";
    /**
     * Null until channelLinkPrepare runs, so subclasses must call super before using it.
     */
    MediaCore mediaCore;

    @Override
    public void channelLinkPrepare(ChannelPrepareInfo page) {
        mediaCore = CoreManager.getMediaCore();
        Map<Integer, Integer> cfgMediaMap = new HashMap<>();
        cfgMediaMap.put(305, 15012);
        cfgMediaMap.put(101, 2000);
        cfgMediaMap.put(335, 0);
        mediaCore.setMediaConfig(cfgMediaMap);
        MLog.info(TAG, "#templateId = %s", page.templateId);
        // A null templateId just fails this comparison. A null page throws at the log call above,
        // after the config map has already been applied.
        if ("33554521".equals(page.templateId)) {
            int gameMinBuffer = CoreManager.getCore(LiveFilterCore.class).getGameMinBuffer();
            MLog.info(TAG, "#CCK_PREFER_SYNC_MIN_BUFFER = " + gameMinBuffer);
            mediaCore.setMediaConfig(342, gameMinBuffer);
            ChannelTimeRecorder.instance().setGameMinBuffer(gameMinBuffer);
        }
    }
}
