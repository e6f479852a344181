/*
 * Static registry mapping channel type ordinals to preparation strategies; init installs one per
 * known type and getChannelLinkPrepare looks them up. Any type without an entry, including every
 * type before init runs, gets a new BaseLivePrepare on each lookup.
 */
package com.garvato.core.basechannel.prepare;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class ChannelLinkPrepareManager {
    private static SparseArray<ChannelLinkPrepare> prepares = new SparseArray<>();

    /**
     * Null strategies are logged and skipped; registering a type again replaces its earlier
     * strategy.
     */
    public static void register(int type, ChannelLinkPrepare prepare) {
        if (prepare == null) {
            MLog.info("ChannelLinkPrepareManager", " register templatesType = " + type + " channelLinkPrepare is null");
        } else {
            prepares.put(type, prepare);
            MLog.info("ChannelLinkPrepareManager", " register templatesType = " + type + " channelLinkPrepare = " + prepare);
        }
    }

    /**
     * Registered strategies are shared instances, so their mediaCore field is reused across
     * lookups.
     */
    public static ChannelLinkPrepare getChannelLinkPrepare(int type) {
        if (prepares.indexOfKey(type) < 0) {
            MLog.info("ChannelLinkPrepareManager", "templatesType = " + type + " is no register ");
            return new BaseLivePrepare();
        }
        return prepares.get(type);
    }
    public static void init(){
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BaseLivePrepare());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new YulePrepare());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE.ordinal(), new MobileLivePrepare());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostPrepare());
    }
}
