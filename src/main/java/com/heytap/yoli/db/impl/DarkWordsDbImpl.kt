/*
 * Backs IDarkWordsDB with the dark words DAO of AppDatabase.getInstance(), forwarding every call
 * unchanged; the class holds no state.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IDarkWordsDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.DarkWordsInfo

import io.reactivex.Single

class DarkWordsDbImpl : IDarkWordsDB {
    override fun getDarkWords(): Single<List<DarkWordsInfo?>?>? {
        return AppDatabase.getInstance().darkWordsDao().getDarkWords()
    }

    override fun deleteAllInfo() {
        AppDatabase.getInstance().darkWordsDao().deleteAllInfo()
    }

    override fun insetAll(list: List<DarkWordsInfo?>) {
        AppDatabase.getInstance().darkWordsDao().insetAll(list)
    }

    /**
     * Unlike getDarkWords, which hands back a Single, this returns the DAO's list directly, so the
     * DAO call runs on the calling thread.
     */
    override fun getDarkWordList(): MutableList<DarkWordsInfo>? {
        return AppDatabase.getInstance().darkWordsDao().getDarkWordList()
    }
}
