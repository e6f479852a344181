/*
 * Tracks Flutter app packages cached under cacheDir in an in-memory map keyed by package id, saves
 * that map as a JSON description file, and downloads, unzips and removes package files. init must
 * run first: its job empties the staging download directory, then reloads the description, keeping
 * only entries whose install directory still exists. installMostComfortableVersion asks the
 * package source to match queries, schedules removal of apps no longer wanted, and installs each
 * match through installIfNeed. installIfNeed runs an install action on the main dispatcher and, if
 * cancelled, falls back to an existing entry. The map and listener list are used from the main
 * thread, while disk work is switched to the IO dispatcher.
 */
package com.heytap.flutter_tap.platform.cpc.internal

import android.net.Uri
import android.text.format.DateFormat
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.heytap.browser.common.log.CommonLog
import com.heytap.flutter_tap.platform.cpc.DownloadLaterException
import com.heytap.flutter_tap.platform.cpc.FlutterTapApp
import com.heytap.flutter_tap.platform.cpc.FlutterTapPlatform
import com.heytap.flutter_tap.platform.cpc.OperationResult
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Work launched in scope can outlive callers, since scope defaults to GlobalScope. When
 * nativeLibBaseDir is null, getNativeLibDir returns null and install never extracts native
 * libraries.
 */
internal class FlutterTapAppManager(
    private val cacheDir: File,
    private val scope: CoroutineScope = GlobalScope,
    private val service: FlutterPackageSource,
    private val nativeLibBaseDir: File? = null
) {

    companion object {
        const val TAG = "FlutterTap.Manager"

        @VisibleForTesting
        const val DOWNLOAD_DIR = ".downloading"

        @VisibleForTesting
        const val APP_DESCRIPTION = "app.desc"

        @VisibleForTesting
        const val DOWNLOADING_FILE_NAME = "app.fp_"

        private const val KEY_LAST_UPDATE = "lastUpdate"

        private const val KEY_APPS = "apps"
    }

    /**
     * Set once by init; non-null means init was called, which checkInitWasCalled and
     * waitInitComplete rely on.
     */
    private var initJob: Job? = null

    private val downloadDir = File(cacheDir, DOWNLOAD_DIR)

    private val appDescFile = File(cacheDir, APP_DESCRIPTION)

    /**
     * Holds at most one entry per package id; an entry may be INSTALLED or in another status with
     * an operation that callers await.
     */
    val apps = mutableMapOf<String, AppStatus>()

    /**
     * An immutable list replaced on every add or remove, so unInstall iterates a snapshot even if
     * a callback changes listeners.
     */
    internal var listeners = listOf<AppInstallListener>()

    /**
     * Stays "-" until a description is loaded or written.
     */
    internal var lastUpdate = "-"

    internal fun init() {
        // A second call throws IllegalStateException, so init runs at most once per instance.
        if (initJob != null) {
            error("init was called.")
        }
        // Main.immediate starts without redispatch when already on the main thread; the disk work
        // itself is moved to IO.
        initJob = scope.launch(Dispatchers.Main.immediate) {
            withContext(Dispatchers.IO) {
                cleanupDownloadDir()
            }
        }
    }

    @VisibleForTesting
    @WorkerThread
    internal fun cleanupDownloadDir() {
        CommonLog.d(TAG, "cleaning download dir")
        if (downloadDir.exists()) {
            downloadDir.deleteRecursively()
        }
        downloadDir.mkdir()
        CommonLog.d(TAG, "cleaning download dir end")
        CommonLog.d(TAG, "load app description.")
        // Loading runs after cleanup inside the same job, so apps is filled by the time initJob
        // completes.
        loadAppDescription()
        CommonLog.d(TAG, "load app description. end")
    }

    @VisibleForTesting
    @WorkerThread
    internal fun loadAppDescription() {
        try {
            // With no file, apps stays empty and lastUpdate stays "-".
            if (!appDescFile.exists()) return
            val desc = JSONObject(appDescFile.readText())
            val apps = desc.getJSONArray(KEY_APPS)
            for (index in 0 until apps.length()) {
                val packageInfo = apps.get(index).let { it as JSONObject }
                    .let { FlutterPackage.fromJson(it) }
                // An entry is restored only if its install directory exists; a description listing
                // 3 apps with one directory gone loads 2.
                if (getInstallDir(packageInfo).isDirectory) {
                    CommonLog.d(TAG, "Load installed App $packageInfo)")
                    this.apps.put(
                        packageInfo.id,
                        AppStatus(
                            info = packageInfo,
                            status = FlutterTapApp.Status.INSTALLED,
                            installDir = getInstallDir(packageInfo),
                            nativeLibDir = getNativeLibDir(packageInfo),
                            operation = null
                        )
                    )
                }
            }
            lastUpdate = desc.getString(KEY_LAST_UPDATE)
            // In that example 3 differs from 2, so the file is rewritten without the missing app
            // and lastUpdate gets a new timestamp.
            if (apps.length() != this.apps.size) {
                writeAppDescToFile()
            }
        } catch (e: Exception) {
            CommonLog.w(TAG, "load desc file failed.", e)
            // Any read or parse error deletes the description, so the next start records no apps;
            // entries put into the map before the error stay.
            appDescFile.delete()
        }
    }

    private fun now(): String {
        // Local time as text, used only for lastUpdate.
        return DateFormat.format("yyyyMMdd kk:mm:ss", System.currentTimeMillis()).toString()
    }

    @VisibleForTesting
    @WorkerThread
    internal fun writeAppDescToFile() {
        // lastUpdate changes even if the write below fails.
        lastUpdate = this.now()
        try {
            // The whole file is rebuilt from the current map values, each serialized by
            // appStatusInfoJson.
            appDescFile.writeText(
                JSONObject()
                    .put(KEY_APPS, apps.values.toJsonArray(appStatusInfoJson))
                    .put(KEY_LAST_UPDATE, lastUpdate)
                    .toString()
            )
        } catch (e: Exception) {
            CommonLog.w(TAG, "writeAppDescToFile desc file failed.", e)
        }
    }

    @MainThread
    internal suspend fun installMostComfortableVersion(
        autoInstallOnly: Boolean,
        ignoreTrafficController: Boolean,
        queries: List<BundleApiClient.Query2>,
        unInstallNotExistApps: Boolean = false
    ): List<OperationResult<AppStatus>> {
        CommonLog.d(
            TAG,
            "installMostComfortableVersion: " + queries.joinToString("\n", "{\n", "\n}", transform = queryToJson)
        )
        // If matching throws, every query gets a failed result with the same exception, so the
        // result count equals the query count; otherwise there is one result per kept match.
        val matches = try {
            service.match(queries.toList()).apply {
                // Removals are only launched here and run later on the main dispatcher, possibly
                // after installs begin.
                unInstallNoNeedApps(this, unInstallNotExistApps)
            }
        } catch (e: Exception) {
            CommonLog.w(
                FlutterTapPlatform.TAG, "install failed. ${queries.joinToString(transform = queryToJson)}",
                e
            )
            return queries.map { OperationResult(e) }
        }
        // With autoInstallOnly, matches without autoInstall are dropped, not reported. Installs
        // run one after another, and each failure is captured in its own result so the rest
        // continue.
        return matches.filter { !autoInstallOnly || it.autoInstall }.map {
            @Suppress("BlockingMethodInNonBlockingContext") try {
                OperationResult(
                    installIfNeed(it.downloadUrl, it, ignoreTrafficController)
                )
            } catch (e: Exception) {
                CommonLog.w(FlutterTapPlatform.TAG, "install failed. ${it.id}, ", e)
                OperationResult(e)
            }
        }
    }

    private fun unInstallNoNeedApps(infos: List<FlutterPackage>, unInstallNotExistApps: Boolean) {
        // For duplicate ids, only the first matched package is compared below.
        val mInfoMap = infos.groupBy(FlutterPackage::id)
        // Iterates a copy, because unInstall removes entries from apps.
        apps.toMap().entries.forEach { entry ->
            val info = mInfoMap[entry.key]?.get(0)
            // An app is removed when its abTestCategory differs from the matched package's, and an
            // app absent from the matches is removed only if unInstallNotExistApps is true.
            if (info != null && info.abTestCategory != entry.value.abTestCategory) {
                scope.launch(Dispatchers.Main) {
                    unInstall(entry.key)
                }
            } else if (info == null && unInstallNotExistApps) {
                scope.launch(Dispatchers.Main) {
                    unInstall(entry.key)
                }
            }
        }
    }

    /**
     * [MAIN-THREAD] Download and Install given app.
     *
     * If call in Main Thread, join and completion handler are executed on same Main Thread.
     *
     * If cancel in Main Thread, cancellation handler are executed on same Main Thread.
     */
    @MainThread
    @Throws(DownloadLaterException::class)
    internal suspend fun installIfNeed(
        downloadUrl: String,
        pkg: FlutterPackage,
        ignoreTrafficController: Boolean = false
    ): AppStatus {
        return try {
            // The action runs in the manager's scope rather than the caller's, and its
            // cancellation reaches this await as CancellationException.
            scope.async(Dispatchers.Main.immediate) {
                InstallAppAction(this@FlutterTapAppManager, pkg, downloadUrl).execute(this)
            }.await()
        } catch (e: CancellationException) {
            CommonLog.i(TAG, "$pkg [CANCELED]")
            CommonLog.i(TAG, "$pkg Map: $apps")
            // After cancellation, an entry with the same id and at least the requested version is
            // returned, waiting for its operation if needed; with none, IllegalStateException is
            // thrown.
            val found = findForExist(pkg = pkg)
            if (found == AppStatus.NOT_FOUND) {
                error("Illegal Cancel app: $pkg")
            }
            found
        }
    }

    /**
     * [MAIN-THREAD] On Main Thread, Find in AppsMap, and Join;
     * Since Join was in Main Thread, so the cancellation handler was also executed on Main Thread.
     */
    @MainThread
    internal suspend fun findForExist(pkg: FlutterPackage): AppStatus {
        // A lower stored version counts as absent: stored 3 with requested 5 gives NOT_FOUND,
        // while stored 5 with requested 3 uses the stored entry.
        val found = apps[pkg.id] ?: return AppStatus.NOT_FOUND
        if (found.info.version < pkg.version) return AppStatus.NOT_FOUND
        CommonLog.d(
            TAG,
            "$pkg Found: $found, job: ${found.operation}, is cancel: ${found.operation?.isCancelled}}"
        )
        // Any status other than INSTALLED requires a non-null operation, whose result becomes the
        // return value.
        return when (found.status) {
            FlutterTapApp.Status.INSTALLED -> found
            else -> {
                CommonLog.d(TAG, "$pkg wait for Job: ${found.operation}")
                try {
                    found.operation!!.await()
                } catch (e: CancellationException) {
                    /**
                     * if $found was canceled. Do a $findForExist() again.
                     */
                    if (apps[pkg.id] != found) {
                        findForExist(pkg)
                    } else {
                        CommonLog.d(
                            TAG,
                            "$pkg findForExist looped."
                        )
                        throw RuntimeException()
                    }
                }
            }
        }
    }

    @MainThread
    fun isInstalled(appId: String, version: Int): Boolean {
        // Compares versions only, whatever the status, so an entry still installing at version 5
        // counts for version 5.
        return apps[appId]?.let {
            it.info.version >= version
        } ?: false
    }

    @MainThread
    fun isInstalled(appId: String, versionName: String): Boolean {
        return isInstalled(appId, versionName.toVersionCode())
    }

    @MainThread
    fun isInstalled(appId: String): Boolean {
        // Checks status only, at any version.
        return apps[appId]?.let {
            it.status == FlutterTapApp.Status.INSTALLED
        } ?: false
    }

    /**
     * Download or copy. if failed [CancellationException] thrown.
     */
    @VisibleForTesting
    @WorkerThread
    @Throws(DownloadLaterException::class)
    internal suspend fun download(
        downloadUrl: String,
        pkg: FlutterPackage,
        ignoreTrafficController: Boolean = false
    ): File = withContext(context = Dispatchers.IO) {
        CommonLog.d(TAG, "$pkg downloading start: $downloadUrl")
        // Any earlier download of the same id and version is wiped first.
        val targetFile = createDownloadFile(pkg)
        try {
            // file: URLs are copied from their local path, and all others are fetched through the
            // package source.
            if (downloadUrl.startsWith("file:")) {
                copyLocalFile(File(Uri.parse(downloadUrl).path), targetFile)
            } else {
                downloadFromNetwork(ignoreTrafficController, downloadUrl, targetFile, pkg)
            }
        } catch (e: CancellationException) {
            CommonLog.d(TAG, "$pkg download canceled: $downloadUrl")
            // Rethrown so cancellation still ends the caller.
            throw e
        }
    }

    /**
     * delete app download dir before download
     */
    @Throws(IOException::class)
    private fun createDownloadFile(pkg: FlutterPackage): File {
        val pkgDownloadDir = downloadDir.resolve(pkg.id)
        // A plain file at the package-id path is removed so the directory can be created.
        if (pkgDownloadDir.isFile) {
            pkgDownloadDir.delete()
        }
        val downloadVersionDir = pkgDownloadDir.resolve(pkg.versionName)
        // The target becomes downloadDir/<id>/<versionName>/app.fp_, created empty.
        downloadVersionDir.deleteRecursively()
        downloadVersionDir.mkdirs()
        val targetFile = downloadVersionDir.resolve(DOWNLOADING_FILE_NAME).apply {
            createNewFile()
        }
        return targetFile
    }

    internal suspend fun copyLocalFile(src: File, target: File): File {
        return withContext(context = Dispatchers.IO) {
            copyFileToTarget(src, target)
        }
    }

    /**
     * Download from network, if network no allow, [DownloadLaterException] thrown.
     */
    internal suspend fun downloadFromNetwork(
        ignoreTrafficController: Boolean,
        downloadUrl: String,
        targetFile: File,
        pkg: FlutterPackage
    ): File {
        return withContext(context = Dispatchers.IO) {
            // Unless ignoreTrafficController is set, a false downloadJudgement throws
            // DownloadLaterException before any transfer.
            if (!ignoreTrafficController && !service.downloadJudgement()) {
                throw DownloadLaterException
            }
            @Suppress("BlockingMethodInNonBlockingContext") val file = service.download(
                downloadUrl,
                targetFile
            )
            // Within the package-id directory, the file's parent's parent, deletes what
            // notParentDirFilter(file) selects.
            file.parentFile.parentFile.deleteRecursively(notParentDirFilter(file))
            CommonLog.d(
                TAG,
                "$pkg downloading complete:  $downloadUrl, file: $file, exist: ${file.exists()}"
            )
            file
        }
    }

    /**
     * return install dir.
     */
    @VisibleForTesting
    internal suspend fun install(file: File, pkg: FlutterPackage): File {
        // Throws IllegalArgumentException before any directory is touched.
        require(file.isFile && file.exists()) { "file $file no exist. install failed." }
        return withContext(context = Dispatchers.IO) {
            CommonLog.d(TAG, "$pkg installing: start")
            // The install directory cacheDir/<id>/<versionName> is emptied before unzipping.
            val targetDir = createInstallDir(pkg)
            CommonLog.d(TAG, "$pkg installing: ${file.absolutePath} to $targetDir")
            return@withContext try {
                // unZipTo receives this scope, and the source archive is deleted only after
                // unzipping succeeds.
                val result = file.unZipTo(targetDir, this)
                file.delete()
                // Sibling entries next to the result are deleted as selected by
                // notRunningOrSelfFilter(result).
                result.parentFile.deleteRecursively(notRunningOrSelfFilter(result))
                result
            } catch (e: CancellationException) {
                CommonLog.d(TAG, "$pkg installing canceled.")
                throw e
            }.also {
                // Native libraries move from the unzipped "lib" folder to
                // nativeLibBaseDir/<id>/<versionName>, overwriting, only when a base dir is set;
                // the !! holds because the base dir is non-null here.
                if (nativeLibBaseDir != null) {
                    val libSrc = it.resolve("lib")
                    println("lib: $libSrc, exist: ${libSrc.exists()}")
                    if (libSrc.exists()) { // has native lib
                        val nativeLibDir = createNativeLibDir(pkg)!!
                        libSrc.copyRecursively(nativeLibDir, overwrite = true)
                        libSrc.deleteRecursively()
                    }
                }
            }
        }
    }

    internal suspend fun unInstall(appId: String) {
        // An unknown id returns with no effect; the entry is removed first so lookups stop seeing
        // it at once.
        val remove = apps.remove(appId) ?: return
        // Awaiters in findForExist then get CancellationException, find the entry gone, and search
        // again.
        remove.operation?.cancel("Uninstlled")
        CommonLog.d(TAG, "unInstall app: $appId")
        // The description is rewritten before any files are deleted.
        withContext(context = Dispatchers.IO) {
            writeAppDescToFile()
        }

        // Skipped for the app FlutterHooker reports as running. Renaming to <versionName>.dirty
        // frees the original path at once, and the slower recursive delete then runs on IO.
        if (remove.installDir.exists() && FlutterHooker.runningApp?.id != appId) { // not running app;
            val targetDir = File(remove.installDir.parent, "${remove.installDir.name}.dirty")
            CommonLog.d(TAG, "removing install dir: ${targetDir.absolutePath}")
            val res = remove.installDir.renameTo(targetDir)
            CommonLog.d(
                TAG,
                "rename success: $res, old exist: ${remove.installDir.exists()}, dirty exist: ${targetDir.exists()}"
            )
            withContext(Dispatchers.IO) {
                targetDir.deleteRecursively()
            }
        }

        // The same rename-then-delete is applied to the native library directory.
        if (remove.nativeLibDir != null && remove.nativeLibDir!!.exists() && FlutterHooker.runningApp?.id != appId
        ) {
            val targetDir =
                File(remove.nativeLibDir!!.parent, "${remove.nativeLibDir!!.name}.dirty")
            CommonLog.d(TAG, "removing install dir: ${targetDir.absolutePath}")
            val res = remove.nativeLibDir!!.renameTo(targetDir)
            CommonLog.d(
                TAG,
                "rename success: $res, old exist: ${remove.nativeLibDir!!.exists()}, dirty exist: ${targetDir.exists()}"
            )
            withContext(Dispatchers.IO) {
                targetDir.deleteRecursively()
            }
        }

        // Listeners are notified even when file deletion was skipped.
        listeners.forEach {
            it.onAppUninstalled(remove)
        }
    }

    private fun createInstallDir(pkg: FlutterPackage): File {
        // Deletes any previous contents, so a reinstall of the same version starts from an empty
        // directory.
        return getInstallDir(pkg).apply {
            deleteRecursively()
            mkdirs()
        }
    }

    internal fun getInstallDir(pkg: FlutterPackage): File {
        // Not a pure lookup: a plain file at cacheDir/<id> is deleted so the path can hold version
        // directories.
        return cacheDir.resolve(pkg.id).apply {
            if (isFile) delete()
        }.resolve(pkg.versionName)
    }

    private fun createNativeLibDir(pkg: FlutterPackage): File? {
        return getNativeLibDir(pkg)?.apply {
            deleteRecursively()
            mkdirs()
        }
    }

    internal fun getNativeLibDir(pkg: FlutterPackage): File? {
        // Returns null when nativeLibBaseDir is null; otherwise, like getInstallDir, it deletes a
        // plain file at the id path.
        return nativeLibBaseDir?.resolve(pkg.id)?.apply {
            if (isFile) delete()
        }?.resolve(pkg.versionName)
    }

    @VisibleForTesting
    internal fun checkInitWasCalled() {
        // Throws IllegalStateException if init was never called.
        if (initJob == null) {
            error("please call init() first")
        }
    }

    @VisibleForTesting
    suspend fun waitInitComplete() {
        // Throws NullPointerException if init was never called, and joins only while the job is
        // still active.
        initJob!!.apply {
            if (isActive) {
                CommonLog.d(
                    TAG,
                    "intiJob not complete. waiting..."
                )
                join()
            }
        }
    }

    @MainThread
    fun getApp(appID: String): FlutterTapApp? {
        // Returns the entry at any status, not only installed ones.
        return apps[appID]
    }

    @MainThread
    fun addListener(listener: AppInstallListener) {
        // Builds a new list, and the same listener can be added more than once; removeListener
        // drops only its first occurrence.
        listeners += listener
    }

    @MainThread
    fun removeListener(listener: AppInstallListener) {
        listeners -= listener
    }
}
