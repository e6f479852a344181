/*
 * Turns incoming plugin bundle descriptions into downloads and installs. Each bundle is matched
 * through BundleRepository and kept only if the first part of its version pair equals the locally
 * recorded base version. It is then classed as an install or an update against the plugin RePlugin
 * already knows, and downloaded through OkDownload, and the matched list is cached. Bundles
 * refused by the repository's download check wait in a mutex-guarded pending map, which
 * checkPluginDownload retries at most once per two-minute interval measured from lastDownloadTime.
 * Finished downloads are installed and preloaded through RePlugin, with statistics events reported
 * for download start and install result.
 */
package com.heytap.abt.logicmanager

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.heytap.abt.api.PluginConstants
import com.heytap.abt.api.bean.BundleInfo
import com.heytap.abt.api.log.LogHelper
import com.heytap.abt.logicmanager.bundle.BundleInfoCache
import com.heytap.abt.logicmanager.plan.BundleLogger
import com.heytap.abt.logicmanager.model.UpdatePlan
import com.heytap.abt.logicmanager.net.BundleRepository
import com.heytap.abt.logicmanager.stat.StatisticsReporter
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.GetRequest
import com.lzy.okserver.download.DownloadTask
import com.lzy.okserver.OkDownload
import com.lzy.okgo.OkGo
import com.qihoo360.replugin.RePlugin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

/**
 * The injected scope runs only initBundles and processPluginInfos; checkPluginDownload and
 * installPlugin always launch on GlobalScope.
 */
class ABTestManager2 @VisibleForTesting constructor(private val scope: CoroutineScope = GlobalScope)  {

    /**
     * Set on every tryDownload call, whether the download starts or the bundle is parked. Because
     * it starts at 0, the first interval check passes.
     */
    private var lastDownloadTime: Long = 0  // 记录上次下载时间

    /**
     * Keyed by genBundleKey, so adding the same key again replaces the stored info instead of
     * duplicating it.
     */
    private val pendingDownloads = mutableMapOf<String, BundleInfo>()  // 待下载插件列表

    private val mutex = Mutex()  // 协程安全保护

    companion object {
        var TAG = "ABTestManager"
            private set

        // In milliseconds: 2 * 60 * 1000 = 120000, two minutes.
        const val downloadInterval = 2 * 60 * 1000

        // Created once, on first use and under a lock, with the default GlobalScope.
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ABTestManager2() }

        fun getInstance(): ABTestManager2 {
            return sInstance
        }


        // A null path is logged and returns before any coroutine starts. A null return from
        // RePlugin.install counts as failure. Events are reported only when bundleInfo is
        // non-null.
        fun installPlugin(savePath: String?, bundleInfo: BundleInfo?) {
            if (null == savePath) {
                LogHelper.error(TAG, "installPlugin failed, the savePath is null")
                return
            }

            // 启动一个协程
            GlobalScope.launch {
                LogHelper.verbose(TAG, "installPlugin, savePath: $savePath")
                val pluginInfo = RePlugin.install(savePath)
                if (pluginInfo == null) {
                    bundleInfo?.let {
                        StatisticsReporter.reportEvent(
                            PluginConstants.getInstallFailEvent(),
                            it.bundleId,
                            it.totalVersion
                        )
                    }
                } else {
                    bundleInfo?.let {
                        StatisticsReporter.reportEvent(
                            PluginConstants.getInstallSuccEvent(),
                            it.bundleId,
                            it.totalVersion
                        )
                    }
                }

                // Preloading is attempted only for a plugin that installed successfully.
                if (pluginInfo != null) {
                    RePlugin.preload(pluginInfo)
                }
            }
        }
    }

    /**
     * Base versions are loaded before the cache is read, since filterByBaseVersion and
     * isBundleValid depend on them; the cached list is only logged here.
     */
    fun initBundles() {
        scope.launch {
            // 在生命周期方法onCreateApp中进行一些后台线程需要的初始化工作

            val mgr = BaseVersionManager.getInstance()
            mgr.load()

            val bundleInfos = loadBundleList()

            if (null != bundleInfos) {
                BundleInfo.logList(bundleInfos, "onCreateApp, the bundles:", TAG)
            } else {
                LogHelper.error(TAG, "onCreateApp, the bundles is null")
            }
        }
    }

    /**
     * 根据插件id和版本查找插件
     */
    fun findBundle(name: String?, version: Int): BundleInfo? {
        // Returns the first cached bundle with a matching id whose compareVersion gives 0. It
        // returns null when there is no cache or no match. TextUtils.equals treats two nulls as
        // equal, so a null name matches bundles with a null id.
        val bundleInfos = loadBundleList()

        if (null != bundleInfos) {
            for (info in bundleInfos) {
                if (TextUtils.equals(info.bundleId, name)) {
                    val compareResult = info.compareVersion(version.toLong())
                    if (compareResult == 0L) {
                        return info
                    }
                }
            }
        }

        return null
    }

    /**
     * 获取最新版本号
     */
    fun getLatestVersion(name: String?): Long {
        // Keeps the highest totalVersion among cached bundles with this id. For example, cached
        // versions 3 and 5 give 5, and no match leaves -1.
        val bundleInfos = loadBundleList()

        var latestVersion: Long = -1

        if (null != bundleInfos) {
            for (info in bundleInfos) {
                if (TextUtils.equals(info.bundleId, name)) {
                    if (info.totalVersion > latestVersion) {
                        latestVersion = info.totalVersion
                    }
                }
            }
        }

        return latestVersion
    }

    fun processPluginInfos(bundleInfos: List<BundleLogger>) {
        // Exceptions from the whole pipeline are caught and logged inside the coroutine, so a
        // failing bundle list does not propagate out of the scope.
        scope.launch {
            try {
                // 1. 首先检查插件是否已经初始化
                if (!ABTestManager.isInit()) {
                    // Does nothing, silently, until ABTestManager reports it is initialised.
                    return@launch
                }

                // 2. 调用具体的逻辑进行插件匹配、过滤、分类以及处理
                matchAndDownload(bundleInfos)
            } catch (exception: Exception) {
                exception.printStackTrace()
                LogHelper.error(TAG, "processSimplePluginInfos" + exception.message)
            }
        }
    }

    /**
     * Throttles retries. For example, with the last attempt at t and a call at t + 60000, 60000 <
     * 120000, so it returns without launching anything.
     */
    fun checkPluginDownload() {

        // 如果时间间隔没有超过限制，就直接返回
        if (isWithinInterval()) {
            return
        }

        GlobalScope.launch {
            try {
                // 这里执行重试下载的逻辑
                retryPendingDownloads()
            } catch (exception: Exception) {
                exception.printStackTrace()
                LogHelper.error(TAG, "checkPluginDownload" + exception.message)
            }
        }
    }

    fun isWithinInterval(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Wall-clock difference; a negative gap, from a clock moved backwards, also counts as
        // within the interval.
        return currentTime - lastDownloadTime < downloadInterval
    }

    /**
     * The order matters: matching, base filtering, classification, downloads, then caching. The
     * full matched list, before base filtering, is what gets cached. An exception in any earlier
     * step skips the save.
     */
    private suspend fun matchAndDownload(bundleInfos: List<BundleLogger>) {
        // 仅打印输入的插件信息
        BundleLogger.logList(bundleInfos, "from global config:", TAG)

        // 3. 匹配插件
        val withVersionInfos = BundleRepository.matchBundles(bundleInfos)

        // 仅打印匹配成功后的插件信息
        BundleInfo.logList(withVersionInfos, "getBatchMatchResult return:", TAG)

        // 4. 使用基础版本过滤插件
        val afterCheck = filterByBaseVersion(withVersionInfos)

        // 仅打印过滤后的插件信息
        BundleInfo.logList(afterCheck, "afterCheck return:", TAG)

        // 5. 根据本地插件列表对插件进行安装/更新分类
        val classifyResult = classifyBundles(afterCheck)

        // 仅打印分类后的插件信息
        UpdatePlan.logPlan(classifyResult, "getUpdates return:", TAG)


        // 6. 根据分类结果和下载条件进行对应的处理
        processUpdates(classifyResult)

        // 仅打印匹配成功后的插件信息
        BundleInfo.logList(withVersionInfos, "saveJsonFile before:", TAG)


        // 7. 缓存插件列表(永久化)
        saveBundleList(withVersionInfos)
    }

    private fun saveBundleList(withVersionInfos: List<BundleInfo>?) {
        BundleInfoCache.updateCache(AppHolder.getInstance().app, withVersionInfos)
    }


    /**
     * 从本地缓存中加载插件信息列表
     */
    fun loadBundleList(): List<BundleInfo>? {
        return BundleInfoCache.getBundleInfos(AppHolder.getInstance().app, false)
    }


    /**
     * 清除插件信息缓存
     */
    fun clearBundleCache() {
        if (ABTestManager.isInit()) {
            BundleInfoCache.clearCache(AppHolder.getInstance().app)
        }
    }

    // 过滤掉与基础版本不同的插件
    private fun filterByBaseVersion(
        withVersionInfos: List<BundleInfo>?
    ): List<BundleInfo>? {
        // A null input gives null and an empty input gives an empty list. A bundle is kept only
        // when its version pair exists and the pair's first element equals the recorded base
        // version; a null pair is dropped.
        if (null == withVersionInfos) {
            return null
        }

        val results = mutableListOf<BundleInfo>()

        for (bundleInfo in withVersionInfos) {
            var isBase = false

            val versionPair = BundleInfo.getVersionPair(bundleInfo)
            if (null != versionPair) {
                val base = BaseVersionManager.getInstance()
                    .getBaseVersion(bundleInfo.bundleId)
                LogHelper.verbose(
                    TAG,
                    "compare the bundle[" + bundleInfo.genBundleKey() + " with the base version[" + base + "]]"
                )

                if (versionPair.first == base) {
                    isBase = true
                }
            }

            if (isBase) {
                results.add(bundleInfo)
            }
        }
        return results
    }

    /**
     * Returns true only when the bundle is non-null, enabled, has a version pair, and the pair's
     * first element equals the base version. Every other case returns false.
     */
    fun isBundleValid(bundleInfo: BundleInfo?): Boolean {
        if (null != bundleInfo) {
            if (!bundleInfo.isBundleEnable()) {
                return false
            }
            val baseVersion = BaseVersionManager.getInstance().getBaseVersion(bundleInfo.bundleId)
            val versionPair = BundleInfo.getVersionPair(bundleInfo)
            if (null != versionPair) {
                if (versionPair.first == baseVersion) {
                    return true
                } else {
                    return false
                }
            }
        }
        return false
    }


    // 根据本地额插件列表对插件进行分类
    private fun classifyBundles(
        updateBundles: List<BundleInfo>?
    ): UpdatePlan {
        // A bundle with no local plugin goes to installList. With a local plugin, it goes to
        // updateList only when compareVersion against the local version is positive. Equal or
        // older bundles are left out of both lists.
        val classifyResult = UpdatePlan()

        if (null != updateBundles) {
            // 1. 与本地插件列表进行匹配
            for (bundleInfo in updateBundles) {
                val pluginId = bundleInfo.bundleId

                // 在宿主中获取本地插件的信息
                val pluginInfo = RePlugin.getPluginInfo(pluginId)

                if (pluginInfo != null) {
                    // 2. 如果本地有对应的插件，就对比版本
                    if (bundleInfo.compareVersion(pluginInfo.version.toLong()) > 0) {
                        classifyResult.updateList.add(bundleInfo)
                    }
                } else {
                    // 本地没有对应的插件信息表示需要安装
                    classifyResult.installList.add(bundleInfo)
                }
            }
        }

        return classifyResult
    }

    // 对分类结果中的插件逐个尝试下载
    private suspend fun processUpdates(classifyResult: UpdatePlan?) {
        // A null plan does nothing. Otherwise installs are attempted before updates.
        if (null == classifyResult) {
            return
        }

        // 3. 开始下载插件
        // 首先处理需要安装的插件，再处理需要更新的插件
        for (info in classifyResult.installList) {
            tryDownload(info)
        }

        for (info in classifyResult.updateList) {
            tryDownload(info)
        }
    }

    /**
     * Returns true when the download check passes and the download was started or an existing task
     * was handled. Otherwise the bundle is parked under its key and false is returned. Both
     * branches restart the retry throttle.
     */
    private suspend fun tryDownload(info: BundleInfo): Boolean {


        val bundleKey = info.genBundleKey()

        val downloadJudge = BundleRepository.judgeDownload()
        if (downloadJudge) {
            startDownload(info.bundleUrl, info)
            // 更新下载时间
            lastDownloadTime = System.currentTimeMillis()

            LogHelper.verbose(TAG, "download judge[$bundleKey] success, the plugin is add download")

            return true
        } else {
            LogHelper.verbose(TAG, "cannot download[$bundleKey] because of the download judge, put it in pending list")

            // 如果不满足下载条件，将插件添加到待下载列表
            addPendingDownload(bundleKey, info)

            // 更新下载时间
            lastDownloadTime = System.currentTimeMillis()
        }
        return false

    }

    /**
     * Works on a copy taken under the lock, so tryDownload can add to pendingDownloads during the
     * loop without disturbing the iteration. A refused bundle is re-added under the same key,
     * replacing its entry. Only accepted ones are removed.
     */
    private suspend fun retryPendingDownloads() {
        // 如果待下载列表为空，直接返回
        if (pendingDownloads.isEmpty()) {
            return
        }

        // 浅拷贝
        val pendingDownloadCopy: MutableMap<String, BundleInfo> =
            LinkedHashMap<String, BundleInfo>()

        mutex.withLock {
            // 拷贝待下载列表以防止过程中列表被修改
            pendingDownloadCopy.putAll(pendingDownloads)
        }

        val iterator = pendingDownloadCopy.iterator()

        // 遍历待下载列表，逐个尝试下载
        while (iterator.hasNext()) {
            val (bundleKey, bundleInfo) = iterator.next()

            val downloadJudge = tryDownload(bundleInfo)

            if (downloadJudge) {
                // 如果下载成功，就从待下载列表中移除该插件
                mutex.withLock {
                    pendingDownloads.remove(bundleKey)
                }

                LogHelper.verbose(TAG, "remove [$bundleKey] from download pending list")
            }
        }


    }

    /**
     * An empty key or null info is ignored.
     */
    suspend fun addPendingDownload(bundleKey: String, bundleInfo: BundleInfo?) {
        if (!TextUtils.isEmpty(bundleKey) && null != bundleInfo) {
            mutex.withLock {
                pendingDownloads[bundleKey] = bundleInfo
            }
        }
    }


    // 开启下载
    private fun startDownload(url: String?, bundleInfo: BundleInfo) {
        // An OkDownload task already registered for this url is reused rather than duplicated.
        val bundleKey = bundleInfo.genBundleKey()
        val task: DownloadTask? = OkDownload.getInstance().getTask(url)
        if (task != null) {
            LogHelper.verbose(TAG, "already add task[$url] to download")
            // 已经创建过下载任务，则按任务状态处理
            handleExistingTask(task, bundleKey)
            return
        }

        LogHelper.verbose(TAG, "add $bundleKey to download, url is $url")

        // 如果没有创建下载任务，则新建一个下载任务
        val request: GetRequest<File> = OkGo.get(url)

        // Files go under the app's external "bundle" directory. When getExternalFilesDir returns
        // null, a null folder is passed on.
        val saveDir: File? =
            AppHolder.getInstance().app.getExternalFilesDir("bundle")


        bundleInfo?.let {
            // 开始下载时上报
            StatisticsReporter.reportEvent(
                PluginConstants.getStartDownloadEvent(),
                it.bundleId,
                it.totalVersion
            )
        }

        // extra1 and extra2 store the key and the bundle on the task, so that a task later found
        // finished can be installed from its own record.
        OkDownload.request(url, request)
            .priority(1)
            .extra1(bundleKey)
            .extra2(bundleInfo)
            .folder(saveDir?.absolutePath)
            .save()
            .register(BundleDownloadListener(url))
            .start()
    }

    // 处理已存在的下载任务
    private fun handleExistingTask(task: DownloadTask, bundleKey: String) {
        // A task without progress is left untouched. Status mapping: NONE and ERROR restart, PAUSE
        // resumes, LOADING and WAITING are left running, FINISH installs the saved file, and any
        // other status does nothing.
        if (task.progress == null) {
            return
        }
        val status = task.progress.status

        when (status) {
            Progress.NONE, Progress.ERROR -> {
                LogHelper.verbose(TAG, "restart task[$bundleKey]")
                // 该任务需要重新开始下载
                task.restart()
            }

            Progress.PAUSE -> {
                LogHelper.verbose(TAG, "start task[$bundleKey]")
                // 该任务处于暂停下载状态，开始下载即可
                task.start()
            }

            Progress.LOADING, Progress.WAITING -> {
                LogHelper.verbose(TAG, "the task[$bundleKey] is downloading, we do nothing")
                // 该任务正在下载或者等待下载，什么都不做
            }

            Progress.FINISH -> {
                // 下载完成，直接安装
                LogHelper.verbose(TAG, "the task[$bundleKey] is downloaded, we install the plugin")

                if (null != task.progress) {
                    val filePath: String? = task.progress.filePath
                    // "unknowKey" is used only in the log line when the task carries no string
                    // key.
                    val bundleKey = task.progress.extra1 as? String ?: "unknowKey"
                    val bundleInfo: BundleInfo? = task.progress.extra2 as? BundleInfo

                    LogHelper.verbose(TAG, "the downloaded task info, bundleKey: $bundleKey, savePath: $filePath")

                    installPlugin(filePath, bundleInfo)
                }
            }

            else -> {}
        }
    }

}
