/*
 * Forwards ISowingItemDB calls to the sowing item DAO of AppDatabase.getInstance(). Reads return
 * the DAO's Single, while the delete and insert run on the calling thread, with nothing cached.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ISowingItemDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

import io.reactivex.Single

class SowingItemDbImpl : ISowingItemDB {
    override fun getSowingItems(): Single<List<SowingItem?>?> {
        return AppDatabase.getInstance().sowingItemDao().getSowingItems()
    }

    override fun deleteAllSowingItems() {
        AppDatabase.getInstance().sowingItemDao().deleteAllSowingItems()
    }

    override fun insetAll(list: List<SowingItem?>) {
        AppDatabase.getInstance().sowingItemDao().insetAll(list)
    }
}
