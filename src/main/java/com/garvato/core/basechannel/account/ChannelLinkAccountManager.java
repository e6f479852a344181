/*
 * Keeps a static registry of account-change listeners keyed by template type, the ordinal of a
 * LinkChannelType. init registers listeners for BASIC, ENTERTAINMENT and MOBILE_LIVE_HOST. A
 * lookup for any other key, or before init runs, gets a new BasicAccountChanged.
 */
package com.garvato.core.basechannel.account;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class ChannelLinkAccountManager {
    private static SparseArray<AccountChangedListener> channelLinkListeners = new SparseArray<>();

    /**
     * A null listener is only logged, so an earlier entry for that key stays; a non-null one
     * overwrites it.
     */
    public static void register(int templatesType, AccountChangedListener channelLinkAccountChanged) {
        if (channelLinkAccountChanged == null) {
            MLog.info("ChannelLinkAccountChangedManager", " register templatesType = " + templatesType + " channelLinkPrepare is null");
            return;
        }
        channelLinkListeners.put(templatesType, channelLinkAccountChanged);
        MLog.info("ChannelLinkAccountChangedManager", " register templatesType = " + templatesType + " channelLinkAccountChanged = " + channelLinkAccountChanged);
    }

    public static AccountChangedListener getChannelLinkAccountChanged(int templatesType) {
        // indexOfKey separates a missing key from a stored one; a missing key yields a new
        // instance on each call, which is not stored.
        if (channelLinkListeners.indexOfKey(templatesType) < 0) {
            MLog.info("ChannelLinkAccountChangedManager", "templatesType = " + templatesType + " is no register ");
            return new BasicAccountChanged();
        }
        return channelLinkListeners.get(templatesType);
    }

    public static void init() {
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BasicAccountChanged());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new EntertainmentAccountChanged());
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostAccountChanged());
    }
}
