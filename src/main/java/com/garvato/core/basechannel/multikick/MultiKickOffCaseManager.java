/*
 * Keeps a static registry from template-type ordinal to multi-kick-off listener. init registers
 * four LinkChannelType ordinals, and getHandler returns the stored listener or a fresh
 * BaseMultiKickOffCase for any type not registered, so callers never receive null.
 */
package com.garvato.core.basechannel.multikick;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class MultiKickOffCaseManager {
    private static SparseArray<MultiKickOffCaseListener> handlers = new SparseArray<>();

    public static void register(int templatesType, MultiKickOffCaseListener multiKickOffCaseListener) {
        // A null listener is only logged, and any existing entry for the type stays.
        if (multiKickOffCaseListener == null) {
            MLog.info("ChannelLinkMultiKickOffManager", " register templatesType = " + templatesType + " channelLinkMultiKickOffCase is null");
            return;
        }
        // A second registration for the same type overwrites the first.
        handlers.put(templatesType, multiKickOffCaseListener);
        MLog.info("ChannelLinkMultiKickOffCaseManager", " register templatesType = " + templatesType + " channelLinkMultiKickOffCase = " + multiKickOffCaseListener);
    }

    public static MultiKickOffCaseListener getHandler(int templatesType) {
        if (handlers.indexOfKey(templatesType) < 0) {
            MLog.info("ChannelLinkMultiKickOffCaseManager", "templatesType = " + templatesType + " is no register ");
            // A new fallback instance is created on each miss rather than stored.
            return new BaseMultiKickOffCase();
        }
        return handlers.get(templatesType);
    }

    public static void init() {
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BaseMultiKickOffCase());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new BaseMultiKickOffCase());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE.ordinal(), new BaseMultiKickOffCase());
        // MOBILE_LIVE_HOST gets its own listener; the other three types each hold a separate
        // BaseMultiKickOffCase instance.
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostMultiKickOffCase());
    }
}
