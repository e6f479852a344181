/*
 * Stores a ClientPushInfo with insert-or-replace semantics, and looks one up by integer id as an
 * RxJava Single.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api;

import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

import io.reactivex.Single;

/**
 * 推送相关的方法接口
 */
public interface IClientPushDB {
    void insertOrReplace(ClientPushInfo info);

    Single<ClientPushInfo> queryPushInfoById(int id);
}
