/*
 * Returns an untyped, nullable database handle for a type string, so callers must cast the result
 * and check it for null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

interface IAppDB {
    enum class AppDBType(val type: String){
        ABT("ABTest")
    }

    fun getDB(dbType: String) : Any?
}
