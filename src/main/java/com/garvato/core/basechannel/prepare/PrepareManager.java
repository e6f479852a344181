/*
 * Keeps a static table from an int template type to the ChannelPrepare that handles it. init fills
 * the table with four implementations keyed by LinkChannelType ordinals. register adds or replaces
 * an entry, and getPrepare looks one up. For a type that was never registered, getPrepare returns
 * a new BaseLivePrepare on each call, not the instance stored for BASIC.
 */
package com.garvato.core.basechannel.prepare;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class PrepareManager {
    /**
     * One entry per type, shared by all callers with no locking; a later register call for the
     * same type overwrites the earlier entry.
     */
    private static SparseArray<ChannelPrepare> prepares = new SparseArray<>();

    /**
     * 注册某种播放方式的 中类类型
     */
    public static void  register(int templatesType, ChannelPrepare channelLinkPrepare){
        // A null prepare is logged and ignored, so any entry already stored for that type is kept.
        if(channelLinkPrepare == null){
            MLog.info("ChannelLinkPrepareManager"," register templatesType = " + templatesType + " channelLinkPrepare is null");
            return;
        }
        prepares.put(templatesType, channelLinkPrepare);
        MLog.info("ChannelLinkPrepareManager"," register templatesType = " + templatesType + " channelLinkPrepare = "  + channelLinkPrepare);
    }

    public static ChannelPrepare getPrepare(int templatesType) {
        // indexOfKey separates absent keys from present ones; since null is never stored, get
        // below returns a non-null prepare.
        if (prepares.indexOfKey(templatesType) < 0) {
            MLog.info("ChannelLinkPrepareManager", "templatesType = " + templatesType + " is no register ");
            return new BaseLivePrepare();
        }
        return  prepares.get(templatesType);
    }



    /**
     * Keys are enum ordinals, so reordering the LinkChannelType constants changes which int
     * selects which prepare.
     */
    public static void init() {
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BaseLivePrepare());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new EntertainmentPrepare());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE.ordinal(), new MobileLivePrepare());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostPrepare());

    }
}
