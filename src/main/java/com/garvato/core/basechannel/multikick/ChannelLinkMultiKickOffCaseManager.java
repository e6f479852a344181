/*
 * Keeps a static registry of kick handlers keyed by channel type ordinal, filled by init and read
 * by getChannelLinkMultiKickOffCase. Unknown types fall back to the base handler, so only
 * MOBILE_LIVE_HOST behaves differently, and only after init has run.
 */
package com.garvato.core.basechannel.multikick;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class ChannelLinkMultiKickOffCaseManager {
    private static SparseArray<ChannelLinkMultiKickOffCase> kickOffCases = new SparseArray<>();

    /**
     * A null handler is only logged and leaves any existing entry in place; registering the same
     * type again replaces the earlier handler.
     */
    public static void register(int type, ChannelLinkMultiKickOffCase base) {

        if(base == null){
            MLog.info("ChannelLinkMultiKickOffManager", " register templatesType = " + type + " channelLinkMultiKickOffCase is null");
        }else{
            kickOffCases.put(type, base);
            MLog.info("ChannelLinkMultiKickOffCaseManager", " register templatesType = " + type + " channelLinkMultiKickOffCase = " + base);
        }

    }

    public static ChannelLinkMultiKickOffCase getChannelLinkMultiKickOffCase(int type) {
        // For an unregistered type, a new BaseMultiKickOffCase is built on every call and is never
        // stored.
        if (kickOffCases.indexOfKey(type) < 0) {
            MLog.info("ChannelLinkMultiKickOffCaseManager", "templatesType = " + type + " is no register ");
            return new BaseMultiKickOffCase();
        } else {
            return kickOffCases.get(type);
        }
    }

    public static void init(){
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BaseMultiKickOffCase());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new BaseMultiKickOffCase());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE.ordinal(), new BaseMultiKickOffCase());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostMultiKickOffCase());
    }

}
