/*
 * Keeps a static registry from template type to account-change listener, filled by init and read
 * by getHandler. Types are keyed by the ordinal of a LinkChannelType, so callers of getHandler
 * must pass that same ordinal. Unregistered types never get null back; they get a fresh
 * BaseAccountChanged instead.
 */
package com.garvato.core.basechannel.accountchanged;

import android.util.SparseArray;

import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.pluginmanager.LinkChannelConstants;

public class AccountChangedManager {
    private static SparseArray<AccountChangedListener> handlers = new SparseArray<>();

    public static void register(int templatesType, AccountChangedListener accountChanged) {
        // A null listener is only logged, and any listener already stored for the type stays in
        // place.
        if (accountChanged == null) {
            MLog.info("ChannelLinkAccountChangedManager", " register templatesType = " + templatesType + " channelLinkPrepare is null");
            return;
        }
        // Registering the same type again replaces the earlier listener.
        handlers.put(templatesType, accountChanged);
        MLog.info("ChannelLinkAccountChangedManager", " register templatesType = " + templatesType + " channelLinkAccountChanged = " + accountChanged);
    }

    public static AccountChangedListener getHandler(int templatesType) {
        if (handlers.indexOfKey(templatesType) < 0) {
            MLog.info("ChannelLinkAccountChangedManager", "templatesType = " + templatesType + " is no register ");
            // A new instance on every miss, so unregistered types share no state between calls.
            return new BaseAccountChanged();
        }
        return handlers.get(templatesType);
    }

    public static void init() {
        register(LinkChannelConstants.LinkChannelType.BASIC.ordinal(), new BaseAccountChanged());
        register(LinkChannelConstants.LinkChannelType.ENTERTAINMENT.ordinal(), new EntertainmentAccountChanged());//娱乐频道的登录切换业务逻辑
        // Types not listed here, such as MOBILE_LIVE, fall back to BaseAccountChanged through
        // getHandler.
        register(LinkChannelConstants.LinkChannelType.MOBILE_LIVE_HOST.ordinal(), new MobileLiveHostAccountChanged());
    }
}
