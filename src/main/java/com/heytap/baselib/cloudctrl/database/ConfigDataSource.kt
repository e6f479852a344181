/*
 * Keeps the local databases of one cloud configuration product in step with a server. It scans the
 * existing databases, asks the server which module versions are newer, downloads and installs
 * them, and deletes outdated copies. Versions live in the controller's SharedPreferences: the key
 * sourceKey holds the product version, and each module id's string holds that module's version.
 * mergeLocalDatabases fills cachedKeys and otherDataSources, and the update path reads both.
 * requestUpdateConfigs and prepareSource lead into checkUpdate, whose response drives
 * downloadConfigItems, deleteStaleDataSources and an idle callback that clears the controller.
 */
package com.heytap.baselib.cloudctrl.database

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigItem
import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem
import com.heytap.baselib.cloudctrl.device.DeviceConditions
import com.heytap.baselib.cloudctrl.observable.Observable2
import com.heytap.baselib.cloudctrl.observable.Scheduler2
import com.heytap.baselib.cloudctrl.request.CheckUpdateConfigFetcher
import com.heytap.common.Logger2
import com.heytap.env.TestEnv
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Only built through the companion create, so every instance gets an explicit update URL and
 * device conditions.
 */
class ConfigDataSource private constructor(
    private val controller: CloudCtrlEnvironment, private val configId: Long,
    private val configUpdateUrl: String = "",
    private val matchConditions: DeviceConditions
) {
    private val logger: Logger2 = controller.logger
    /**
     * Product version from the latest successful response. onConfigLoaded compares it with the
     * stored value to decide whether to clear the controller.
     */
    private var productVersion: Int = 0
    /**
     * Called with the server's item list only when the controller is debuggable.
     */
    private var updateListener: ((List<UpdateConfigItem>) -> Unit)? = null
    /**
     * Lazy so the Runnable can refer to itself: after clearing the controller it unregisters
     * itself from CloudHolder, so it runs once per registration.
     */
    private val onLogicTaskFinished: Runnable by lazy {
        Runnable {
            controller.clear()
            CloudHolder.getInstance().removeIdleCallback(onLogicTaskFinished)
            log("> initialize work has done! ", "CloudController($configId)")
        }
    }
    /**
     * Receives the database name produced by CloudConfigTask. The name's id and version are
     * recorded only when it belongs to this sourceKey, so databases built for other device
     * conditions are not counted as loaded.
     */
    private val callback: Callback<String> by lazy {
        object : Callback<String> {
            override fun onSuccess(result: DataHolder<String>) {
                if (DatabaseUtils.matchModule(result.data, sourceKey)) {
                    val pair = DatabaseUtils.parseDbName(result.data)
                    val id: Long = pair.first
                    val version: Int = pair.second
                    controller.preferences.edit().putInt(id.toString(), version).apply()
                    onConfigLoaded(id, version, result.data)
                }
                log("succ load database target file is : ${result.data}", "DataSourceManager($configId)")
            }

            override fun onFailure(t: Throwable) {
                log("on database unzip failure: $t", "Failed($configId)")
            }
        }
    }
    /**
     * Turned false once the first update response has been handled, whatever its outcome.
     */
    private var isInitializing = true
    // ids of the modules that are present locally
    private val cachedKeys: MutableList<Long> = CopyOnWriteArrayList()
    /**
     * Combines the product id with a hash of the device conditions, e.g. configId 42 gives "42-"
     * followed by the md5. The same product under different conditions therefore gets distinct
     * database names and a distinct preferences key.
     */
    private val sourceKey: String = "$configId" + '-' + DatabaseUtils.genDeviceMd5(matchConditions)
    /**
     * Module ids whose download is in progress. Guarded by lock, because downloads add to it and
     * onConfigLoaded removes from it.
     */
    private val pendingKeys: MutableList<Long> = ArrayList()
    private val lock = ByteArray(0)
    /**
     * Module ids with a check-update request in flight. checkUpdate reads and extends it under its
     * own monitor, so two callers cannot both claim the same id.
     */
    private val requestingKeys: CopyOnWriteArraySet<Long> = CopyOnWriteArraySet()
    /**
     * Databases of this product whose names do not match sourceKey. They are deleted later by
     * deleteStaleDataSources.
     */
    private val otherDataSources: MutableList<String> = ArrayList()

    /**
     * Reads 0 when no product version has been saved yet.
     */
    val storedProductVersion: Int
        get() = controller.preferences.getInt(sourceKey, 0)

    private fun saveProductVersion(preferences: SharedPreferences) {
        preferences.edit().putInt(sourceKey, productVersion).apply()
        log(
            "update productVersion " + sourceKey + "-> " + productVersion,
            "DataSource($configId)"
        )
    }

    /**
     * An empty list returns false without any request. Otherwise the work runs asynchronously and
     * true only means a request was scheduled.
     */
    fun requestUpdateConfigs(context: Context, keyList: List<Long>): Boolean {
        log("start request update configs $keyList", "Request($configId)")
        if (keyList.isEmpty()) {
            return false
        }
        requestCheckUpdate(context, keyList)
        return true
    }

    /**
     * Returns each cached module id mapped to the highest version found on disk. While scanning it
     * deletes every lower version of the same module, so at most one database per module survives.
     */
    fun mergeLocalDatabases(context: Context): Map<Long, Int> {
        log("checkout local database and do merge when duplicated ... processName -> ${matchConditions.processName}, params: $sourceKey", "DataSource($configId)")
        val databases = context.databaseList()
        if (databases == null || databases.isEmpty()) {
            log("database is null or empty", "DataSource($configId)")
            return mutableMapOf()
        }
        // Keeps only the databases belonging to this product and the current process.
        val filterBlock: (String) -> Boolean = { dbName ->
            val result = DatabaseUtils.matchProduct(dbName, configId, matchConditions.processName)
            result
        }
        val currentMergedIds = mutableMapOf<Long, Int>()

        databases
            .filter(filterBlock)
            .forEach {
                if (DatabaseUtils.matchModule(it, sourceKey)) {
                    val pair = DatabaseUtils.parseDbName(it)
                    val key = pair.first
                    val version = pair.second
                    // A second database for a module already seen: the lower version is deleted
                    // and the higher one kept in the map.
                    if (currentMergedIds.containsKey(key)) {
                        /**
                         * 该列表只缓存了对应模块中最新版本的id
                         */
                        if (currentMergedIds.getValue(key) < version) {
                            // Rebuilds the older file's name by dropping the trailing version
                            // digits and appending the kept version. For a name ending in 12 with
                            // 9 already recorded, the last two characters are replaced by 9.
                            val old = "${it.subSequence(0, it.length - version.toString().length)}"
                            val delName =
                                "$old${currentMergedIds[key]}"
                            log("delete old data source: $delName", "DataSource($configId)")
                            context.deleteDatabase(delName)
                            currentMergedIds[key] = version
                        } else {
                            // An equal version is the same file, so only a distinct lower version
                            // is deleted.
                            if (currentMergedIds.getValue(key) != version) {
                                // delete useless data source
                                log("delete old data source: $it", "DataSource($configId)")
                                context.deleteDatabase(it)
                            }
                        }
                    } else {
                        // save max module name
                        currentMergedIds[key] = version
                    }
                    if (!cachedKeys.contains(key)) {
                        cachedKeys.add(key)
                        val localPreferences = controller.preferences
                        // The on-disk version is written to preferences only when it is not below
                        // the stored one, so a newer recorded version is never lowered here.
                        if (localPreferences.getInt(key.toString(), 0) <= version) {
                            localPreferences.edit().putInt(key.toString(), version).apply()
                        }
                    }
                } else {
                    // The product matches but the device conditions differ, so the file is kept
                    // for removal after a successful update.
                    otherDataSources.add(it)
                }
            }
        log("clean old cloud config and rest is $cachedKeys", "DataSource($configId)")
        return cachedKeys.map {
            Pair(it, currentMergedIds[it]!!)
        }.toMap().toMutableMap()
    }

    private fun getLocalVersion(id: Long): Int {
        return controller.preferences.getInt(id.toString(), 0)
    }

    /**
     * A missing module version reads as -1. Only then, and only if CloudHolder does not hold the
     * id, is a check started with version 0. The source key is returned either way.
     */
    fun prepareSource(context: Context, id: Long): String {
        val sourceKey = this.sourceKey
        if (controller.preferences.getInt(id.toString(), -1) < 0 && !CloudHolder.getInstance()
                .contains(id.toString())
        ) {
            checkUpdate(context, mutableListOf(CheckUpdateConfigItem(id, 0)))
        }
        return sourceKey
    }

    private fun requestCheckUpdate(context: Context, list: List<Long>) {
        // Runs on the io scheduler. It reports every cached module with its local version, plus
        // each positive requested id not yet cached with version 0, so the server can answer for
        // all of them.
        Observable2.create {
            list
        }.observeOn(Scheduler2.io())
            .map {
                val listTemp = mutableListOf<CheckUpdateConfigItem>()
                cachedKeys.forEach {
                    listTemp.add(CheckUpdateConfigItem(it, getLocalVersion(it)))
                }
                list.filter { it > 0 }.forEach { listId ->
                    if (!cachedKeys.contains(listId)) {
                        listTemp.add(CheckUpdateConfigItem(listId, 0))
                    }
                }
                listTemp
            }
            .subscribe {
                checkUpdate(context, it)
            }
    }

    private fun checkUpdate(context: Context, list: List<CheckUpdateConfigItem>) {
        try {
            // Atomically drops ids already being requested and claims the rest. If nothing is
            // left, the method returns without any network call.
            val unFetchedItem = synchronized(requestingKeys) {
                list.filterNot { requestingKeys.contains(it.id) }
                    .takeIf { it.isNotEmpty() }
                    ?.also { needFilter -> requestingKeys.addAll(needFilter.map { it.id }) }
            } ?: return

            log("will $unFetchedItem", "DataSourceManager($configId)")
            CheckUpdateConfigFetcher(
                controller.network, logger, configUpdateUrl, configId, unFetchedItem, matchConditions
            )
                .configObservable
                .subscribeOn(Scheduler2.io())
                .subscribe { response ->
                    requestingKeys.removeAll(unFetchedItem.map { it.id })
                    val errCode = response.error_code
                    val currentProductVersion = response.product_max_version
                    // Downloads happen only when the server returns 200 with a non-empty item list
                    // and a positive max product version. A zero or missing max version clears the
                    // controller instead.
                    if (errCode == 200 && response.item_list?.isNotEmpty() == true) {
                        if (currentProductVersion != null && currentProductVersion > 0) {
                            // only set idle here and decide to clean if necessary
                            CloudHolder.getInstance().setIdleCallback(onLogicTaskFinished)
                            // The product version is saved only if every item was handled without
                            // a download or validation failure. Otherwise the next check reports
                            // the old product version again.
                            if (downloadConfigItems(context, response.item_list)) {
                                productVersion = currentProductVersion
                                // save version and do clean in onLogicTaskFinished
                                // if productVersion has been updated
                                saveProductVersion(controller.preferences)
                            }
                            // Runs after the downloads, because cachedKeys decides which
                            // foreign-condition databases now have a replacement.
                            deleteStaleDataSources(context)
                        } else {
                            log(
                                "unavailable checkUpdate Request, maxVersion is 0",
                                "Request($configId)"
                            )
                            controller.clear()
                        }
                        if (controller.debuggable()) {
                            updateListener?.invoke(response.item_list)
                        }
                    } else {
                        // A 200 with an empty list means nothing is newer, but the server's max
                        // product version is still stored.
                        if (response.error_code == 200) {
                            log("config update list is empty, need not to pull new configs", "Request($configId)")
                            currentProductVersion?.let {
                                productVersion = it
                                saveProductVersion(controller.preferences)
                            }
                        } else {
                            log("request failed, errorCode is ${response.error_code}. " +
                                    "please check network , request params or server response", "Request($configId)")
                            controller.clear()
                        }
                    }
                    isInitializing = false
                }
        } catch (e: Exception) {
            log("checkUpdateRequest failed, reason is $e", "Request($configId)")
        }
    }

    /**
     * A database built for other device conditions is deleted only once the same module id is
     * cached under this sourceKey and its file still exists.
     */
    private fun deleteStaleDataSources(context: Context) {
        otherDataSources.filter { databaseName ->
            val id = DatabaseUtils.parseDbName(databaseName).first
            cachedKeys.contains(id) && context.getDatabasePath(databaseName).exists()
        }.forEach { databaseName ->
            log("delete other conditions data source: $databaseName", "DataSource($configId)")
            context.deleteDatabase(databaseName)
            otherDataSources.remove(databaseName)
        }
    }

    private fun downloadConfigItems(
        context: Context,
        list: List<UpdateConfigItem>
    ): Boolean {
        var needUpdateProductVersion = true
        // Items are processed in server order. A null or zero version ends the loop, so later
        // items in the list are not processed.
        loop@ for (dataSource in list) {
            when {
                dataSource.version == null || dataSource.version == 0 -> break@loop
                // A positive version means a download, unless this module is already cached at
                // that version or a higher one.
                dataSource.version ?: 0 > 0 -> {
                    //获取本地产品模块的最大版本
                    if (cachedKeys.contains(dataSource.id) &&
                        getLocalVersion(dataSource.id!!) >= (dataSource.version ?: 0)) {
                        log(
                            "local configItem has already cached $dataSource",
                            "Load($configId)"
                        )
                        continue@loop
                    }
                    log("start download ConfigItem: $dataSource", "Load($configId)")
                    val id = dataSource.id!!
                    // Marked pending before the download so onConfigLoaded can tell when the last
                    // outstanding module has finished.
                    synchronized(lock) { pendingKeys.add(id) }
                    try {
                        val loadResult = NetSourceDownCloudTask(
                            context, controller.network, dataSource,
                            if (controller.debuggable()) {
                                TestEnv.cloudConfigSignatureKey()
                            } else {
                                "3059301306072a8648ce3d020106082a8648ce3d0301070342000458cb8f2f16eb356643b9bc7b7251091dc62d40bebe6daedc0572f93faaeeaa30d0972756dae4e181a450e195e3c41aecdafdcb9bfef9739427edeb5eec8d39da"
                            }
                        )
                            .result
                        if (loadResult.dbValid) {
                            log(
                                "unzip ConfigItem and copy to database dir: $loadResult",
                                "Down($configId)"
                            )
                            // CloudConfigTask installs the database and returns its name, which
                            // the callback records in preferences before notifying onConfigLoaded.
                            callback.onSuccess(DataHolder(CloudConfigTask(context, loadResult, sourceKey).fetchSync()))
                        } else {
                            callback.onFailure(
                                RuntimeException("exception throw when download target configItem.. $dataSource")
                            )
                            needUpdateProductVersion = false
                        }
                    } catch (e: Throwable) {
                        needUpdateProductVersion = false
                        callback.onFailure(
                            RuntimeException(
                                "exception throw when download target configItem.. $dataSource, " +
                                        "message-> $e"
                            )
                        )
                    }
                    // The id is cached even after a failed download, so a later check reports it
                    // with its stored local version.
                    if (!cachedKeys.contains(id)) cachedKeys.add(id)
                }
                // A negative version marks the module as withdrawn: its database, stored version
                // and cache entry are all removed.
                dataSource.version ?: 0 < 0 -> {
                    val id = dataSource.id!!
                    if (cachedKeys.contains(id)) {
                        // delete useless cloud configs
                        val target =
                            DatabaseUtils.buildDbName(
                                id,
                                getLocalVersion(id),
                                sourceKey
                            )
                        context.deleteDatabase(target)
                        controller.preferences.edit().remove(id.toString()).apply()
                        cachedKeys.remove(id)
                        log("start delete local ConfigItem: $target", "Clean($configId)")
                    } else {
                        log("unavailable module was found $id", "Clean($configId)")
                    }
                }
            }
        }
        return needUpdateProductVersion
    }

    /**
     * Clears only in-memory tracking. Stored versions and database files stay as they are.
     */
    fun reset() {
        cachedKeys.clear()
        pendingKeys.clear()
        requestingKeys.clear()
    }

    private fun onConfigLoaded(id: Long, version: Int, dbName: String) {
        controller.log(id, version, dbName)
        synchronized(lock) {
            log(
                "config list is $pendingKeys, and productVersion is $productVersion",
                "CloudController($configId)"
            )
            if (pendingKeys.contains(id)) {
                pendingKeys.remove(id)
            }
            // The controller is cleared only when no download is pending and the stored product
            // version is below the in-memory one.
            if (pendingKeys.isEmpty() &&
                    storedProductVersion < productVersion) {
                controller.clear()
            }
        }
    }

    /**
     * Every message goes through the shared logger, tagged with the configId by default.
     */
    private fun log(any: Any, tag: String = "DataSourceManager($configId)") {
        logger.log(tag, any.toString())
    }

    companion object {
        fun create(
            controller: CloudCtrlEnvironment,
            configId: Long,
            configUpdateUrl: String,
            matchConditions: DeviceConditions
        ): ConfigDataSource {
            return ConfigDataSource(
                controller, configId, configUpdateUrl, matchConditions
            )
        }
    }
}
