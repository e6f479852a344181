/*
 * Keeps a static registry of kick-off listeners keyed by the ordinal of a LinkChannelType. init
 * fills BASIC, ENTERTAINMENT and MOBILE_LIVE_HOST with BasicKickOff, EntertainmentKickOff and
 * MobileLiveHostKickOff. Any unregistered key, including every key before init runs, gets a new
 * BasicKickOff.
 */
package com.garvato.core.basechannel.kickoff;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class KickOffManager {
    private static SparseArray<KickOffListener> kickOffListeners = new SparseArray<>();

    public static void register(int templatesType, KickOffListener channelLinkKickOff) {
        // A null listener is only logged, so any earlier entry stays; a non-null one overwrites
        // the entry for its key.
        if (channelLinkKickOff == null) {
            MLog.info("ChannelLinkUserKickOffManager", " register templatesType = " + templatesType + " channelLinkPrepare is null");
            return;
        }
        kickOffListeners.put(templatesType, channelLinkKickOff);
        MLog.info("ChannelLinkUserKickOffManager", " register templatesType = " + templatesType + " channelLinkKickOff = " + channelLinkKickOff);
    }

    public static KickOffListener getChannelLinkKockOff(int templatesType) {
        // A missing key yields a new BasicKickOff on each call, which is not stored in the
        // registry.
        if (kickOffListeners.indexOfKey(templatesType) < 0) {
            MLog.info("ChannelLinkUserKickOffManager", "templatesType = " + templatesType + " is no register ");
            return new BasicKickOff();
        }
        return kickOffListeners.get(templatesType);
    }

    public static void init() {
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BasicKickOff());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new EntertainmentKickOff());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostKickOff());
    }
}
