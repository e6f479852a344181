/*
 * Keeps the locally stored cloud config databases for one product and one set of device match
 * conditions in step with the server. validateLocalModule scans the app's databases, keeps the
 * newest version of each config id, and records versions in controller.spConfig(). checkUpdate and
 * databaseMd5 both lead to doCheckUpdate, which sends a ConfigUpdateRequest on the io scheduler.
 * loadAllUpdateSource then downloads, unpacks or deletes each returned item. Unpacked databases
 * report back through callback to callConfigItemLoaded, which tracks pending ids in loadingList
 * under lock and calls controller.onInitialized, while the product max version is stored under
 * moduleKey.
 */
package com.heytap.baselib.cloudctrl.database

import android.content.Context
import android.content.SharedPreferences
import com.heytap.baselib.cloudctrl.adapter.ErrorHandler
import com.heytap.baselib.cloudctrl.bean.CheckUpdateConfigItem
import com.heytap.baselib.cloudctrl.bean.UpdateConfigItem
import com.heytap.baselib.cloudctrl.device.DeviceInfo2
import com.heytap.baselib.cloudctrl.observable.Observable2
import com.heytap.baselib.cloudctrl.observable.Scheduler2
import com.heytap.baselib.cloudctrl.request.ConfigUpdateRequest
import com.heytap.baselib.cloudctrl.stat.DownloadStat
import com.heytap.common.Logger2
import com.heytap.env.TestEnv
import java.util.concurrent.CopyOnWriteArraySet

/**
 * DataSource manager.
 */
internal class DataSourceManager private constructor(private val controller: CloudEnvironment,
    private val productId: Long, private val sampleRatio: Int = 0, private val updateUrl: String = "", private val matchConditions: DeviceInfo2) {

    private val logger: Logger2 = controller.logger()

    /**
     * Use identify DataSourceManager isDone
     */
    private var isInitializing: Boolean = true

    /**
     * 服务端返回的产品最大版本号
     */
    private var productMaxVersion: Int = 0

    /**
     * 已经加载过的ConfigId
     */
    private val cachedModuleIds: MutableList<Long> = mutableListOf()

    /**
     * Built in init as productId, a dash and genMD5(matchConditions), so productId 12 gives "12-"
     * followed by the hash. It serves both as the preference key for the product version and as
     * the filter (matchModule) that tells this manager's database names from other match
     * conditions.
     */
    private val moduleKey: String

    init {
        val sb = StringBuilder().append(productId).append("-").append(genMD5(matchConditions))
        moduleKey = sb.toString()
    }

    /**
     * Returns 0 until updateProductVersion has stored a value, so callConfigItemLoaded compares
     * productMaxVersion against 0 on the first run.
     */
    fun productVersion(): Int = controller.spConfig().getInt(moduleKey, 0)

    /**
     * Persists the productMaxVersion field, so callers assign that field first; apply() updates
     * the in-memory preferences at once and writes to disk in the background.
     */
    private fun updateProductVersion(sp: SharedPreferences) {
        sp.edit().putInt(moduleKey, productMaxVersion).apply()
        print("update productVersion ${moduleKey}-> $productMaxVersion", "DataSource($productId)")
    }


    /**
     * 更新中的configId，当更新完毕，判断当前是否有其他正在更新中的Id
     * 当没有更新中的Id， 说明所有的配置已更新完毕， 可以进行CloudController的基线
     */
    private val loadingList: MutableList<Long> = mutableListOf()

    /**
     * A zero-length array used only as the monitor that guards loadingList in loadAllUpdateSource
     * and callConfigItemLoaded.
     */
    private val lock = ByteArray(0)

    /**
     * 正在执行check 更新配置项的ConfigId
     */
    private val isCheckingModuleList: CopyOnWriteArraySet<Long> = CopyOnWriteArraySet()
    private val isDataDirExsists: Unit by lazy {
    }

    //其他匹配条件下的数据库名，更新完成后清理
    private val otherConditionDbNames = mutableListOf<String>()
    /**
     * check update callback, for debug
     */
    private var checkUpdateResultListener: ((List<UpdateConfigItem>) -> Unit)? = null
    /**
     * Returns false without any request for an empty list; true only means the request was
     * scheduled, because the work runs asynchronously in requestUpdateConfigs.
     */
    fun checkUpdate(context: Context, keyList: List<Long>): Boolean {
        print("start request update configs $keyList", "Request($productId)")
        if (keyList.isEmpty()) {
            return false
        }
        requestUpdateConfigs(context, keyList)
        return true
    }

    /**
     * build local cached moduleList
     * @return cached module list
     */
    internal fun validateLocalModule(context: Context): Map<Long, Int> {
        print("checkout local database and do merge when duplicated ... processName -> ${matchConditions.processName}, params: $moduleKey", "DataSource($productId)")
        val localCachedModule = mutableMapOf<Long, Int>()
        try {
            val configCached = context.databaseList() //build local cached moduleList
            if (configCached.isNullOrEmpty()) {
                print("database is null or empty", "DataSource($productId)")
                return mutableMapOf()
            }
            // Only database names that match both productId and the current process name are
            // considered; everything else in the app's database list is ignored.
            val dbNameList = configCached.filter {
                it.matchProduct(productId, matchConditions.processName)
            }
            dbNameList.forEach {
                // Names that carry this moduleKey belong to the current conditions; the rest are
                // remembered so clearOtherConditionsConfig can delete them once the same config id
                // is cached again.
                if (it.matchModule(moduleKey)) {
                    val parseDBName = parseDBName(dbName = it)
                    val configId = parseDBName.first
                    val version = parseDBName.second
                    if (!localCachedModule.containsKey(configId)) {
                        localCachedModule[configId] = version
                    } else if (localCachedModule[configId]!! < version) {
                        val tryDelete = it.substring(0, it.length - version.toString().length) + localCachedModule[configId].toString()
                        print("delete old data source: $tryDelete", "DataSource($productId)")
                        context.deleteDatabase(tryDelete)
                        localCachedModule[configId] = version
                    } else if (localCachedModule[configId]!! != version) {
                        print("delete old data source: $it", "DataSource($productId)")
                        context.deleteDatabase(it)
                    }
                    if (!cachedModuleIds.contains(configId)) {
                        cachedModuleIds.add(configId)
                        val sp = controller.spConfig()
                        // The stored version is only raised, never lowered: stored 4 with found 3
                        // keeps 4, found 6 writes 6.
                        if (sp.getInt(configId.toString(), 0) <= version) {
                            sp.edit().putInt(configId.toString(), version).apply()
                        }
                    }
                } else {
                    otherConditionDbNames.add(it)
                }
            }
        } catch (e: Exception) {
            // Any exception is reported to the controller and the map built so far is still
            // returned.
            controller.onUnexpectedException(e.message ?: "", e)
        }

        print("clean old cloud config and rest is $cachedModuleIds", "DataSource($productId)")
        // Every id in cachedModuleIds gets an entry, including ids added by earlier calls; ids not
        // seen in this scan map to 0.
        return cachedModuleIds.map {
            val key = it
            key to (localCachedModule[it] ?: 0)
        }.toMap().toMutableMap()
    }


    /**
     * Missing ids read as 0, so an unknown module is requested as if it had version 0.
     */
    private fun configVersion(moduleId: Long): Int {
        return controller.spConfig().getInt(moduleId.toString(), 0)
    }


    /**
     * 获取 productId 与匹配条件对应的 moduleKey，
     * 本地没有该模块的版本且没有正在执行的任务时，触发检查更新
     */
    internal fun databaseMd5(context: Context, moduleId: Long): String {
        // Uses -1 as the default so that a missing entry can be told apart from a stored version
        // 0.
        val key = moduleKey
        val configVersion = controller.spConfig().getInt(moduleId.toString(), -1)
        // A check is started only when no version is stored and LogicTaskManager has no running
        // logic for this id; the returned key is moduleKey in every case.
        if (configVersion < 0 && !LogicTaskManager.getInstance().existRunningLogic(moduleId.toString())) {
            doCheckUpdate(context, mutableListOf(CheckUpdateConfigItem(moduleId, 0)))
        }
        return key
    }


    private fun requestUpdateConfigs(context: Context, keyList: List<Long>) {
        // Runs on the io scheduler. Every cached id is sent with its stored version, plus each
        // positive requested id not yet cached at version 0; with 7 cached at version 3 and
        // keyList [7, 9, -1], the list is (7,3),(9,0).
        Observable2.just { keyList }
                .observeOn(Scheduler2.io())
                .map {
                    cachedModuleIds.map { CheckUpdateConfigItem(it, configVersion(it)) }.toMutableList()
                            .also { checkUpdateList ->
                                checkUpdateList.addAll(
                                        keyList.filter { it > 0 }.filter { originId ->
                                            this@DataSourceManager.cachedModuleIds.firstOrNull { originId == it } == null
                                        }.map { originId ->
                                            CheckUpdateConfigItem(originId, 0)
                                        }
                                )
                            }
                }
                .subscribe {
                    doCheckUpdate(context, it)
                }
    }


    /**
     * 检查配置项更新，并下载有更新的配置
     */
    private fun doCheckUpdate(context: Context, checkUpdateList: List<CheckUpdateConfigItem>) {
        try {
            // Filtering and adding inside one synchronized block stops two concurrent calls from
            // both claiming the same id.
            val updateConfigList = synchronized(this@DataSourceManager.isCheckingModuleList) {
                //过滤正在检查更新中的ConfigId
                val uCheckUpdateList = checkUpdateList.filter { !isCheckingModuleList.contains(it.id) }
                if (uCheckUpdateList.isEmpty()) {
                    // The return leaves doCheckUpdate itself, so no request is sent when every id
                    // is already being checked.
                    return
                }
                isCheckingModuleList.addAll(uCheckUpdateList.map { it.id })
                uCheckUpdateList
            }

            print("will $updateConfigList", "DataSourceManager($productId)")
            ConfigUpdateRequest(controller.httpClient(), logger,
                    updateUrl,
                    productId, updateConfigList,
                    matchConditions).requestUpdateConfig()
                    .subscribeOn(Scheduler2.io())
                    .subscribe { response ->
                        this@DataSourceManager.isCheckingModuleList.removeAll(updateConfigList.map { it.id })
                        // The ids are released from isCheckingModuleList on any response before it
                        // is examined, so a later check can ask for them again.
                        if (response.error_code == 200
                                && !response.item_list.isNullOrEmpty()) {
                            // Downloads happen only when the server reports a positive product max
                            // version; otherwise initialization is reported at once without
                            // loading anything.
                            if ((response.product_max_version ?: 0) > 0) {

                                // onLogicTaskFinished is registered with LogicTaskManager before
                                // the downloads start.
                                LogicTaskManager.getInstance().setIdleCallback(onLogicTaskFinished) //所有的事件完毕

                                // The max version is stored only when every download succeeded, so
                                // a partly failed update leaves the old product version in place.
                                if (loadAllUpdateSource(context, response.item_list)) {
                                    response.product_max_version?.let {
                                        this@DataSourceManager.productMaxVersion = it
                                        this@DataSourceManager.updateProductVersion(controller.spConfig())
                                    }
                                }
                                this@DataSourceManager.clearOtherConditionsConfig(context)
                            } else {
                                print("unavailable checkUpdate Request, maxVersion is 0", "Request($productId)")
                                controller.onInitialized()
                            }
                            if (controller.debuggable()) { // debug callback
                                checkUpdateResultListener?.invoke(response.item_list)
                            }
                        } else if (response.error_code != 200) {
                            print("request failed, errorCode is ${response.error_code}. please check network , request params or server response", "Request($productId)")
                            controller.onInitialized()
                        } else {
                            // Status 200 with an empty item list stores the max version without
                            // calling onInitialized here.
                            print("config update list is empty, need not to pull new configs", "Request($productId)")
                            if (response.error_code == 200) {
                                response.product_max_version?.let {
                                    this@DataSourceManager.productMaxVersion = it
                                    this@DataSourceManager.updateProductVersion(controller.spConfig())
                                }
                            }
                        }
                        // Set after every response branch, whatever its result.
                        isInitializing = false
                    }

        } catch (e: Exception) {
            print("checkUpdateRequest failed, reason is $e", "Request($productId)")
            controller.onUnexpectedException(e.message ?: "", e)
        }
    }

    /**
     * Deletes only the other-condition databases whose config id is now cached and whose file
     * still exists. The loop runs over a filtered copy, so removing names from
     * otherConditionDbNames does not disturb it.
     */
    private fun clearOtherConditionsConfig(context: Context) {
        //删除其他匹配条件下、已缓存模块的数据库
        otherConditionDbNames.filter {
            val parseDBName = parseDBName(dbName = it)
            cachedModuleIds.contains(parseDBName.first)
        }.filter { context.getDatabasePath(it).exists() }
                .forEach {
                    print("delete other conditions data source: $it", "DataSource($productId)")
                    context.deleteDatabase(it)
                    otherConditionDbNames.remove(it)
                }
    }


    /**
     * download and load all update sources
     * return true when every download succeeded, otherwise false
     */
    private fun loadAllUpdateSource(context: Context, updateList: List<UpdateConfigItem>): Boolean {
        // Stays true unless some download or unpack fails; skipped and deleted items do not change
        // it.
        var isCompleted = true
        updateList.forEach { item ->
            when {
                // Items with version 0 or null are ignored entirely.
                item.version == 0 || item.version == null -> {
                }
                item.version!! > 0 -> {
                    // With id 7 cached at stored version 5, an item at version 5 is skipped and
                    // one at version 6 is downloaded.
                    if (this.cachedModuleIds.contains(item.id) && configVersion(item.id!!) >= item.version!!) {
                        print("local configItem has already cached $item", "Load($productId)")
                        return@forEach
                    }
                    print("start download ConfigItem: $item", "Load($productId)")
                    synchronized(lock) {
                        // The id counts as pending until callConfigItemLoaded removes it.
                        loadingList.add(item.id!!)
                    }
                    val cloudReport = DownloadStat.newStat(sampleRatio, "${item.id}:${item.version}", matchConditions.package_name, matchConditions.toString(), controller as ErrorHandler)
                    try { // try/finally for stat report
                        try {

                            // Debug builds verify downloads with the TestEnv key instead of the
                            // fixed key.
                            val task = NetSourceDownCloudTask(context, controller.httpClient(), cloudReport, item,
                                    if (controller.debuggable()) TestEnv.cloudConfigSignatureKey() else "3059301306072a8648ce3d020106082a8648ce3d0301070342000458cb8f2f16eb356643b9bc7b7251091dc62d40bebe6daedc0572f93faaeeaa30d0972756dae4e181a450e195e3c41aecdafdcb9bfef9739427edeb5eec8d39da")
                            var result = task.execute()
                            // Only a checked database file is unpacked into the database
                            // directory; its resulting name goes to callback, which records the
                            // version.
                            if (result.isDBValid()) { //dbFile checked
                                //unzip and copy to database dir
                                print("unzip ConfigItem and copy to database dir: $result", "Down($productId)")
                                var loadedDbName = DatabaseHandleCloudTask(context, result, cloudReport, moduleKey).execute()
                                callback.onResult(ResultWrapper(loadedDbName))
                            } else {
                                isCompleted = false
                                callback.onFailure(RuntimeException("exception throw when download target configItem.. $item"))
                            }
                        } catch (throwable: Throwable) {
                            isCompleted = false
                            callback.onFailure(RuntimeException("exception throw when download target configItem.." + "$item, message-> $throwable"))
                            controller.onUnexpectedException(throwable.message ?: "", throwable)
                        }
                    } finally {
                        cloudReport?.let {
                            // Runs in finally, so the stat event is recorded whether the download
                            // succeeded, failed or threw.
                            controller.recordCustomEvent(context, "10010", "10011", it.toMap(context))
                        }
                    }
                    //update local cachedList
                    if (!this@DataSourceManager.cachedModuleIds.contains(item.id!!)) this@DataSourceManager.cachedModuleIds.add(item.id!!)
                }

                // A negative version removes the module: the database for its stored version is
                // deleted along with its preference entry and cache id; an uncached id is only
                // logged.
                item.version!! < 0 -> {
                    if (this.cachedModuleIds.contains(item.id!!)) {
                        val dbName = databaseName(item.id!!, configVersion(item.id!!), moduleKey)
                        context.deleteDatabase(dbName)
                        controller.spConfig().edit().remove(item.id.toString()).apply()
                        this.cachedModuleIds.remove(item.id!!)
                        print("start delete local ConfigItem: $dbName", "Clean($productId)")
                    } else {
                        print("unavailable module was found ${item.id}", "Clean($productId)")
                    }
                }
            }
        }
        return isCompleted
    }

    /**
     * Clears only the in-memory tracking; databases and preferences stay on disk.
     */
    internal fun destroy() {
        cachedModuleIds.clear()
        loadingList.clear()
        isCheckingModuleList.clear()
    }

    /**
     * Notifies the controller first, then removes the id from the pending list under lock.
     */
    private fun callConfigItemLoaded(configId: Long, version: Int, moduleName: String) {
        controller.onConfigItemLoaded(configId, version, moduleName)
        synchronized(lock) {
            print("config list is $loadingList, and productVersion is $productMaxVersion", "CloudController($productId)")
            if (loadingList.contains(configId)) {
                loadingList.remove(configId)
            }
            // onInitialized fires only when nothing is pending and the stored product version is
            // still below productMaxVersion.
            if (loadingList.isEmpty() && productVersion() < productMaxVersion) {
                controller.onInitialized()
            }
        }
    }

    private val callback: ResultCallback<String> by lazy {
        object : ResultCallback<String> {
            override fun onResult(result: ResultWrapper<String>) {
                // Only names carrying this moduleKey update the stored version and notify the
                // controller; other names are just logged.
                if (result.data.matchModule(moduleKey)) {
                    val parseDBName = parseDBName(dbName = result.data)
                    val configId = parseDBName.first
                    val version = parseDBName.second
                    controller.spConfig().edit().putInt(configId.toString(), version).apply()
                    this@DataSourceManager.callConfigItemLoaded(configId, version, result.data)
                }
                this@DataSourceManager.print("succ load database target file is : ${result.data}", "DataSourceManager($productId)")
            }

            override fun onFailure(t: Throwable) {
                this@DataSourceManager.print("on database unzip failure: $t", "Failed($productId)")
            }
        }
    }

    /**
     * The runnable removes itself after it runs, so it fires once for each registration in
     * doCheckUpdate.
     */
    private val onLogicTaskFinished: Runnable by lazy {
        Runnable {
            controller.onInitialized()
            LogicTaskManager.getInstance().removeCallback(this@DataSourceManager.onLogicTaskFinished)
            this@DataSourceManager.print("> initialize work has done! ", "CloudController($productId)")
        }
    }

    private fun print(message: Any, tag: String = "DataSourceManager($productId)") {
        logger.d(tag, message.toString())
    }

    companion object {
        /**
         * Factory used instead of the private constructor; sampleRatio defaults to 0 and is passed
         * to DownloadStat for each download.
         */
        internal fun create(controller: CloudEnvironment, productId: Long, sampleRatio: Int = 0,
                            configUpdateUrl: String, matchConditions: DeviceInfo2): DataSourceManager {
            return DataSourceManager(controller, productId, sampleRatio
                    , configUpdateUrl, matchConditions)
        }
    }
}
