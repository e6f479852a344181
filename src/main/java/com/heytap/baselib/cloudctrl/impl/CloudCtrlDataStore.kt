/*
 * Reads cloud-control rows for one module from a local TapDatabase and serves them as a Cache2 of
 * CoreEntity. The database file name is built from moduleId, a version stored in SharedPreferences
 * under the id's string, and md5, and a database is opened only if its file already exists. save
 * can switch to another existing file for the same id, while load first re-resolves the file
 * through ensureDatabase and then turns QueryParams into a column-equality query. Opening and
 * replacing the database happen under a lock on this instance.
 */
package com.heytap.baselib.cloudctrl.impl

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.adapter.Cache2
import com.heytap.baselib.cloudctrl.bean.CoreEntity
import com.heytap.baselib.cloudctrl.bean.QueryParams
import com.heytap.baselib.cloudctrl.database.DatabaseUtils
import com.heytap.baselib.database.DatabaseConfig
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.query.DatabaseQuery
import java.io.File

class CloudCtrlDataStore(
    private val context: Context,
    private val moduleId: Long,
    private val mode: Int,
    private var md5: String,
    private val sp: SharedPreferences
) : Cache2<CoreEntity> {

    /**
     * Name of the file currently opened or targeted; save and ensureDatabase replace it when they
     * switch files.
     */
    private var moduleName: String = getDatabaseName()
    /** 数据库对象 */
    private var database: TapDatabase? = null

    /**
     * Opens only when the built name is non-empty and its file exists; the null re-check inside
     * the lock stops a second instance being created if another thread opened one first.
     */
    init {
        if (database == null && moduleName != "") {
            val databaseFile = context.getDatabasePath(moduleName)
            if (databaseFile != null && (databaseFile.exists())) {
                synchronized(this) {
                    if (database == null) {
                        database =
                            TapDatabase(
                                context,
                                DatabaseConfig(moduleName, 1, arrayOf(CoreEntity::class.java))
                            )
                    }
                }
            }
        }
    }

    /**
     * 模块 id 匹配且数据库文件存在时，切换到该数据库
     */
    override fun save(timestamp: Long, total: Int, moduleName: String) {
        // Acts only when timestamp equals this store's moduleId and the named file exists;
        // otherwise the current database stays as it is.
        if (moduleId == timestamp) {
            val databaseFile = context.getDatabasePath(moduleName)
            if (databaseFile != null && (databaseFile.exists())) {
                this.moduleName = moduleName
                synchronized(this) {
                    database?.close()
                    database = TapDatabase(
                        context,
                        DatabaseConfig(moduleName, 1, arrayOf(CoreEntity::class.java))
                    )
                }
            }
        }
    }

    /**
     * Keeps the current database when one is open and its file still exists or the path is null.
     * Otherwise it rebuilds the name from the latest stored version and md5, and if that file
     * exists it closes the old handle and opens the new one. If that file is also missing, the old
     * state is kept.
     */
    private fun ensureDatabase() {
        if (database != null) {
            val databaseFile = context.getDatabasePath(moduleName)
            if (!(databaseFile != null && (!databaseFile.exists()))) {
                return
            }
        }
        val databaseName = getDatabaseName()
        val databaseFile = context.getDatabasePath(databaseName)
        if (databaseFile.exists()) {
            synchronized(this) {
                moduleName = databaseName
                database?.close()
                database = TapDatabase(
                    context,
                    DatabaseConfig(databaseName, 1, arrayOf(CoreEntity::class.java))
                )
            }
        }
    }

    /**
     * 获取数据库文件名
     */
    private fun getDatabaseName(): String {
        // The version defaults to 0 when nothing is stored for this module id.
        val version = sp.getInt(moduleId.toString(), 0)
        return DatabaseUtils.buildDbName(moduleId, version, md5)
    }

    /**
     * @return 当前模块的 id
     */
    override fun getTimestamp(): Long {
        return moduleId
    }

    /**
     * @return 当前模块对应的数据库是否已就绪
     */
    override fun isExpired(): Boolean {
        // Returns true only when a database is open and the file for moduleName is present, and
        // false when no database is open.
        if (database != null) {
            val databaseFile = context.getDatabasePath(moduleName)
            return databaseFile != null && databaseFile.exists()
        }
        return false
    }

    /**
     * @param queryParams 查询参数
     * @return List<T>  没有则返回空的List
     */
    override fun load(queryParams: QueryParams): List<CoreEntity> {
        // Re-resolves the file first, so a version change in SharedPreferences is picked up before
        // the query runs.
        ensureDatabase()
        val queryResults: List<ContentValues>? =
            database?.queryValues(buildSelection(queryParams), CoreEntity::class.java)
        // A null database gives a null result, which also becomes an empty list.
        return if (queryResults.isNullOrEmpty()) {
            emptyList()
        } else {
            queryResults.map {
                // Copies columns data1 to data20 as strings; the first constructor argument is
                // always 0L rather than a stored value.
                CoreEntity(
                    0L,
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

    @Deprecated("此过程多一次反射，不推荐")
    private fun queryByReflection(queryParams: QueryParams): List<CoreEntity?> {
        // Runs the same query as load but lets queryEntities build the objects, and it does not
        // call ensureDatabase.
        val queryResults = database?.queryEntities(buildSelection(queryParams), CoreEntity::class.java)
        return if (queryResults.isNullOrEmpty()) emptyList() else queryResults
    }

    /**
     * 将 QueryParams 转为 DatabaseQuery
     */
    private fun buildSelection(queryParams: QueryParams): DatabaseQuery {
        val queryMap = queryParams.queryMap
        if (queryMap.isNullOrEmpty()) {
            return DatabaseQuery()
        } else {
            // For example, keys 1 and 3 with values "a" and "b" give "data1 = ? and data3 = ?"
            // with args ["a", "b"]. Keys and values are paired by the map's iteration order, and a
            // null or empty map gives a query with no selection.
            val selection =
                queryMap.keys.joinToString(" = ? and ", transform = { "data$it" }) + " = ?"
            val selectionArgs = queryMap.values.toTypedArray()
            return DatabaseQuery(selection = selection, selectionArgs = selectionArgs)
        }
    }
}
