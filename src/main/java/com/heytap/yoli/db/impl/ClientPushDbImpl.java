/*
 * Forwards both IClientPushDB operations to the ClientPushInfo DAO of the AppDatabase singleton,
 * looking both up on every call, so this class keeps no state of its own.
 */
package com.heytap.yoli.db.impl;

import com.heytap.yoli.db.AppDatabase;
import com.heytap.yoli.pluginmanager.plugin_api.api.IClientPushDB;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

import io.reactivex.Single;

public class ClientPushDbImpl implements IClientPushDB {
    @Override
    public Single<ClientPushInfo> queryPushInfoById(int id) {
        return AppDatabase.getInstance().clientPushInfoDao().queryPushInfoById(id);
    }

    @Override
    public void insertOrReplace(ClientPushInfo clientPushInfo) {
        AppDatabase.getInstance().clientPushInfoDao().insertOrReplace(clientPushInfo);
    }
}
