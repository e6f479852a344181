/*
 * Gives the rest of the module one shared entry point for database access objects. A lazily
 * created singleton hands out each interface by asking HostInterface.getHostInterface() for it by
 * class on every call. Nothing is cached here, so each accessor reflects whatever the host
 * provides at that moment. Callers go through getInstance first, then call the accessor for the
 * table they need.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAnnounceDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IChannelDB;
import com.heytap.yoli.pluginmanager.plugin_api.api.IClientPushDB;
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
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskDataDao;
import com.heytap.yoli.pluginmanager.plugin_api.api.ITaskRecordDao;

/**
 *   Dao provider .
 */
public class DaoProvider {

    /**
     * volatile makes the fully constructed instance visible to other threads once the
     * double-checked lock in getInstance has published it.
     */
    private static volatile DaoProvider instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private DaoProvider() {
    }

    /**
     * The first null test skips locking once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from creating two objects.
     */
    public static DaoProvider getInstance() {
        if (instance == null) {
            synchronized (DaoProvider.class) {
                if (instance == null) {
                    instance = new DaoProvider();
                }
            }
        }
        return instance;
    }


    /**
     * Each accessor below repeats this lookup on every call rather than storing the result, so a
     * caller that needs the object several times may keep its own reference.
     */
    public IFeedsVideoInterestInfoDB feedsVideoInterestInfoDao() {
        return HostInterface.getHostInterface().get(IFeedsVideoInterestInfoDB.class);
    }

    public IAnnounceDB announceDao() {
        return HostInterface.getHostInterface().get(IAnnounceDB.class);
    }

    public IDarkWordsDB darkWordsDao() {
        return HostInterface.getHostInterface().get(IDarkWordsDB.class);
    }

    public IFreeEntranceDB freeEntranceDao() {
        return HostInterface.getHostInterface().get(IFreeEntranceDB.class);
    }


    public IHistoryDB historyDao() {
        return HostInterface.getHostInterface().get(IHistoryDB.class);
    }

    public ILikeDB likeDao() {
        return HostInterface.getHostInterface().get(ILikeDB.class);
    }

    public ISearchEntranceInfoDB searchEntranceDao() {
        return HostInterface.getHostInterface().get(ISearchEntranceInfoDB.class);
    }

    public ISowingItemDB sowingItemDao() {
        return HostInterface.getHostInterface().get(ISowingItemDB.class);
    }

    public ITaskDB taskDao() {
        return HostInterface.getHostInterface().get(ITaskDB.class);
    }

    public ITabInfoDB tabInfoDao() {
        return HostInterface.getHostInterface().get(ITabInfoDB.class);
    }

    public IChannelDB channelDao() {
        return HostInterface.getHostInterface().get(IChannelDB.class);
    }

    public IPushMessageDB pushMessageDao() {
        return HostInterface.getHostInterface().get(IPushMessageDB.class);
    }

    public ITaskDataDao taskDataDao() {
        return HostInterface.getHostInterface().get(ITaskDataDao.class);
    }

    public ITaskRecordDao taskRecordDao() {
        return HostInterface.getHostInterface().get(ITaskRecordDao.class);
    }

    public IClientPushDB clientPushDao() {
        return HostInterface.getHostInterface().get(IClientPushDB.class);
    }
}
