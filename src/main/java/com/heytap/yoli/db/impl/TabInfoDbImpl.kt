/*
 * Adapts ITabInfoDB to the app database by forwarding each call to the tab info DAO from
 * AppDatabase.getInstance(), adding no logic of its own.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.ITabInfoDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.TabInfo
import io.reactivex.Single

class TabInfoDbImpl : ITabInfoDB {
        override fun getTabInfos(): Single<List<TabInfo?>?> {
            return AppDatabase.getInstance().tabInfoDao().tabInfos
        }

        override fun deleteAllTabInfos() {
            AppDatabase.getInstance().tabInfoDao().deleteAllTabInfos()
        }

        /**
         * The list may contain nulls and is passed on unfiltered, unlike TaskDbImpl.insertTasks.
         */
        override fun insetAll(list: List<TabInfo?>) {
            AppDatabase.getInstance().tabInfoDao().insetAll(list)
        }
}
