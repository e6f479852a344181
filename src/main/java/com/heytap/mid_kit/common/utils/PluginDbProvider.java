/*
 * A lazily created single instance that hands out the database interfaces registered with the
 * host. Each getter asks HostInterface for the matching interface on every call and keeps no
 * reference, so it returns whatever the host provides at that moment. The instance itself holds no
 * state.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAnnounceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IChannelDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IDarkWordsDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFeedsVideoInterestInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IFreeEntranceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IHistoryDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ILikeDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IPushMessageDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISearchEntranceInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ISowingItemDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITabInfoDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDB;

public class PluginDbProvider {

    private static PluginDbProvider sInstance = null;
    public static PluginDbProvider getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists. The
        // inner check, inside the class lock, stops two threads that both saw null from each
        // creating an instance.
        if (sInstance == null) {
            synchronized (PluginDbProvider.class) {
                if (sInstance == null) {
                    sInstance = new PluginDbProvider();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private PluginDbProvider() {
    }

    public IFeedsVideoInterestInfoDB getFeedsVideoInterestInfoDB() {
        return HostInterface.getHostInterface().get(IFeedsVideoInterestInfoDB.class);
    }

    public IAnnounceDB getAnnounceDB() {
        return  HostInterface.getHostInterface().get(IAnnounceDB.class);
    }

    public IDarkWordsDB getDarkWordsDB() {
        return  HostInterface.getHostInterface().get(IDarkWordsDB.class);
    }

    public IFreeEntranceDB getFreeEntranceDB() {
        return  HostInterface.getHostInterface().get(IFreeEntranceDB.class);
    }

    public IHistoryDB getHistoryDB() {
        return  HostInterface.getHostInterface().get(IHistoryDB.class);
    }

    public ILikeDB getLikeDB() { return  HostInterface.getHostInterface().get(ILikeDB.class);}

    public ISearchEntranceInfoDB getSearchEntranceInfoDB() {
        return  HostInterface.getHostInterface().get(ISearchEntranceInfoDB.class);
    }

    public ISowingItemDB getSowingItemDB() {
        return  HostInterface.getHostInterface().get(ISowingItemDB.class);
    }

    public ITaskDB getTaskDB() {
        return  HostInterface.getHostInterface().get(ITaskDB.class);
    }

    public ITabInfoDB getTabInfoDB() { return  HostInterface.getHostInterface().get(ITabInfoDB.class);}

    public IChannelDB getChannelDB() { return  HostInterface.getHostInterface().get(IChannelDB.class);}

    public IPushMessageDB getPushMessageDB() { return  HostInterface.getHostInterface().get(IPushMessageDB.class);}
}
