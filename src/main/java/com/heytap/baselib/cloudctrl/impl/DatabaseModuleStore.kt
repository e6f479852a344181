/*
 * Serves one module's CloudEntity rows from a TapDatabase file. The file name is built from the
 * module id, the version stored in SharedPreferences under that id, and md5. The database opens at
 * construction only if the file already exists. onModuleChanged reopens it when a new file is
 * reported for this module. ensureDatabase reopens it before a query if it is not open or its file
 * has gone. Each open closes the previous database under the instance lock.
 */
package com.heytap.baselib.cloudctrl.impl

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.adapter.EntityProvider2
import com.heytap.baselib.cloudctrl.bean.CloudEntity
import com.heytap.baselib.cloudctrl.bean.EntityQueryParams2
import com.heytap.baselib.cloudctrl.database.databaseName
import com.heytap.baselib.database.DatabaseConfig
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.param.QueryConfig

/**
 * Description:基于数据库的 模块参数存储类
 */
class DatabaseModuleStore(
    private val context: Context,
    private val module: Long,
    private val mode: Int,
    private var md5: String,
    private val sp: SharedPreferences
) : EntityProvider2<CloudEntity> {

    /**
     * Stays null until a matching file exists; queries then see null and return an empty list.
     */
    private var db: TapDatabase? = null

    /**
     * This name tracks the file behind db, and it is declared before init so it is set when init
     * runs.
     */
    private var moduleName = databaseName()

    init {
        if (db == null && moduleName.isNullOrEmpty().not()) {
            val dbPath = context.getDatabasePath(moduleName)
            if (dbPath != null && dbPath.exists()) {
                synchronized(this) {
                    if (db == null) {
                        db = TapDatabase(context, DatabaseConfig(moduleName, 1, CloudEntity::class.java))
                    }
                }
            }
        }
    }

    override fun configId(): Long {
        return module
    }

    override fun hasInit(): Boolean {
        // Both checks are needed: an open handle whose file was deleted counts as not initialised.
        return db != null && context.getDatabasePath(moduleName)?.exists() == true
    }

    override fun onModuleChanged(module: Long, version: Int, moduleName: String) {
        // Reports for other modules are ignored. The moduleName parameter shadows the field, so
        // the field is updated through this.
        if (this.module == module) {
            val dbPath = context.getDatabasePath(moduleName)
            // If the reported file is absent, the current database and name are kept.
            if (dbPath != null && dbPath.exists()) {
                this.moduleName = moduleName
                synchronized(this) {
                    db?.close()
                    db = TapDatabase(context, DatabaseConfig(moduleName, 1, CloudEntity::class.java))
                }
            }
        }
    }

    override fun queryEntities(queryParams: EntityQueryParams2): List<CloudEntity> {
        ensureDatabase()
        val list = db?.queryContent(queryParams.buildQueryParam(), CloudEntity::class.java)
        // A null result (no database) and a query with no rows both become an empty list.
        return if (list.isNullOrEmpty()) {
            emptyList()
        } else {
            list.map {
                // Rows are copied column by column into new entities that all have id 0, not the
                // stored row id.
                CloudEntity(
                    id = 0L,
                    data1 = it.getAsString("data1"),
                    data2 = it.getAsString("data2"),
                    data3 = it.getAsString("data3"),
                    data4 = it.getAsString("data4"),
                    data5 = it.getAsString("data5"),
                    data6 = it.getAsString("data6"),
                    data7 = it.getAsString("data7"),
                    data8 = it.getAsString("data8"),
                    data9 = it.getAsString("data9"),
                    data10 = it.getAsString("data10"),
                    data11 = it.getAsString("data11"),
                    data12 = it.getAsString("data12"),
                    data13 = it.getAsString("data13"),
                    data14 = it.getAsString("data14"),
                    data15 = it.getAsString("data15"),
                    data16 = it.getAsString("data16"),
                    data17 = it.getAsString("data17"),
                    data18 = it.getAsString("data18"),
                    data19 = it.getAsString("data19"),
                    data20 = it.getAsString("data20")
                )
            }
        }
    }

    // Reopens the database when it is not open yet or its file has been removed
    private fun ensureDatabase() {
        if (db == null || context.getDatabasePath(moduleName)?.exists() == false) {
            // The name is rebuilt from SharedPreferences because the stored version may have
            // changed since construction.
            val dbName = databaseName()
            // If that file is also missing, nothing changes and the query runs on the old or null
            // handle.
            if (context.getDatabasePath(dbName).exists()) {
                moduleName = dbName
                synchronized(this) {
                    db?.close()
                    db = TapDatabase(context, DatabaseConfig(dbName, 1, CloudEntity::class.java))
                }
            }
        }
    }

    private fun databaseName(): String {
        // A module with no saved version uses version 0.
        val oldVersion = sp.getInt(module.toString(), 0)
        return databaseName(module, oldVersion, md5)
    }

    @Deprecated(message = "此过程多一次反射，不推荐")
    private fun queryByEntity(queryParams: EntityQueryParams2): List<CloudEntity> {
        val list = db?.query(queryParams.buildQueryParam(), CloudEntity::class.java)
        return if (list.isNullOrEmpty()) emptyList() else list
    }

    private fun EntityQueryParams2.buildQueryParam(): QueryConfig {
        // A null or empty map gives a QueryConfig with no selection, so every row is returned.
        return if (this.queryMap.isNullOrEmpty()) {
            QueryConfig()
        } else {
            // For example, queryMap {3="a", 7="b"} gives the selection "data3 = ? and data7 = ?"
            // with args ["a","b"]. Keys and values come from the same map, so their positions line
            // up.
            val key = queryMap.keys.joinToString(" = ? and ", transform = { "data$it" }) + " = ?"
            val value = queryMap.values.toTypedArray()
            QueryConfig(selection = key, selectionArgs = value)
        }
    }
}
