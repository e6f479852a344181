/*
 * Maps IFreeEntranceDB onto the free entrance DAO of AppDatabase.getInstance(), passing arguments
 * and results through untouched. Reads come back as a Single, while deletes, inserts and the click
 * update run on the calling thread.
 */
package com.heytap.yoli.db.impl

import com.heytap.yoli.db.AppDatabase
import com.heytap.yoli.pluginmanager.plugin_api.api.IFreeEntranceDB
import com.heytap.yoli.pluginmanager.plugin_api.bean.DynamicEntryInfo

import io.reactivex.Single

class FreeEntranceDbImpl:IFreeEntranceDB {
    override fun getFreeEntrances(): Single<List<DynamicEntryInfo?>?> {
        return AppDatabase.getInstance().freeEntranceDao().getFreeEntrances()
    }

    override fun deleteAllFreeEntrances() {
        AppDatabase.getInstance().freeEntranceDao().deleteAllFreeEntrances()
    }

    /**
     * Passes click before id, matching the DAO's order, and returns its Int as is.
     */
    override fun updateFreeEntrance(click: Int, id: String): Int{
        return AppDatabase.getInstance().freeEntranceDao().updateFreeEntrance(click,id)
    }

    override fun insetAll(list: List<DynamicEntryInfo?>) {
        AppDatabase.getInstance().freeEntranceDao().insetAll(list)
    }
}
