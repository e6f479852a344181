/*
 * Reads the top and sub channel ids of the current channel from the channel link core, returning 0
 * when the core, its channel info or the id itself is missing; a static field holds the last
 * constructed instance for get().
 */
package com.garvato.core.ent.v2;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;

/**
 * @see EntChannelInfoUtilCore
 */
@DartsRegister(dependent = EntChannelInfoUtilCore.class)
public class EntChannelInfoUtilCoreImp extends AbstractBaseCore implements EntChannelInfoUtilCore {

    public EntChannelInfoUtilCoreImp() {
        instance = this;
    }

    private static EntChannelInfoUtilCoreImp instance;
    /**
     * Requests the core registered under EntChannelInfoUtilCore from CoreManagerBase only while no
     * instance is stored, then returns the field, which stays null unless a constructor has run.
     */
    public static EntChannelInfoUtilCoreImp get() {
        if (instance == null) {
            CoreManagerBase.getCore(EntChannelInfoUtilCore.class);
        }
        return instance;
    }

    @Override
    public long getChannelInfoTopSid() {
        long topSid = 0;
        BaseChannelCore core = CoreManager.getChannelLinkCore();
        if (core != null) {
            final ChannelInfo info = core.getCurrentChannelInfo();
            if (info != null && info.topSid != 0L) {
                topSid = info.topSid;
            }
        }
        return topSid;
    }

    @Override
    public long getChannelInfoSubSid() {
        long subSid = 0;
        BaseChannelCore core = CoreManager.getChannelLinkCore();
        if (core != null) {
            final ChannelInfo info = core.getCurrentChannelInfo();
            if (info != null && info.subSid != 0L) {
                subSid = info.subSid;
            }
        }
        return subSid;
    }
}
