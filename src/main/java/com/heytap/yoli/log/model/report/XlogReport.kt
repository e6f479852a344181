/*
 * Copies the day's xlog files for the "main" and "media" modules into an upload directory, then
 * hands each copy to LogUploader when size, network and foreground rules allow it. uploadXlogByDay
 * builds each module's source path and calls forceUploadXlog. That method runs on a GlobalScope
 * coroutine: it claims the destination path, replaces any old copy, copies the file and releases
 * the claim. If immediate upload is allowed, it claims the path again and calls singleUpload. The
 * claims live in uploadingPaths, guarded by synchronized in markUploading. parseXlogInfo reads a
 * module and timestamp from a "module-date" file name for both filtering and upload parameters.
 */
package com.heytap.yoli.log.model.report

import android.content.Context

import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.common.log.LogUtils
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.browser.tools.util.PhoneUtils
import com.heytap.browser.tools.util.SoftApUtils
import com.heytap.mid_kit.common.Constants.CacheDirectories
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.utils.DateUtils2
import com.heytap.mid_kit.common.utils.FileUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.log.info.XLogInfo
import com.heytap.yoli.log.model.datasource.LogUploader

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * xlog日志上报
 */
object XlogReport {
    private const val TAG = "LogReport-XLogReport"

    private const val XLOG_UPLOAD_ENABLED_KEY = "XlogUploadEnabled"

    private val DEBUG = false

    /**
     * Computed on first access; because DEBUG is false, this resolves to the same "/upload"
     * directory as uploadDirPath.
     */
    internal val LOG_UPLOAD_PATH: String by lazy {
        CacheDirectories.getLogDirPath() + if (DEBUG) "/upload-debug" else "/upload"
    }

    private val uploadDirPath: String = CacheDirectories.getLogDirPath() + "/upload"

    /** 大于 2MB，不允许立即上传 */
    private const val MAX_IMMEDIATE_UPLOAD_SIZE = 2 * 1024 * 1024L

    /** 大于 6MB，不允许后台上传 */
    private const val MAX_BACKGROUND_UPLOAD_SIZE = 6 * 1024 * 1024L

    /** 单个 xlog 最大 12MB */
    private val maxUploadSize = if (DEBUG){
        120 * 1024 * 1024L
    } else {
        12 * 1024 * 1024L
    }

    /**
     * Destination paths currently being exported or uploaded; it is read and changed only inside
     * the synchronized block in markUploading.
     */
    private val uploadingPaths = ArrayList<String>()

    private val xlogModules = arrayOf("main", "media")

    private fun isModuleXlog(module: String): Boolean {
        return module in xlogModules
    }

    /**
     * True for beta or alpha builds, or when the server config enables the key; a missing key
     * counts as disabled.
     */
    internal fun isXlogExportEnabled(context: Context): Boolean {
        return AppInfoUtils.isBetaOrAlphaVersion(context) ||
                ServerConfigManager.getInstance(context).isConfigEnabled(XLOG_UPLOAD_ENABLED_KEY, false)
    }

    private fun isXlogReportEnabled(context: Context): Boolean {
        // With DEBUG false this has the same result as isXlogExportEnabled.
        return !DEBUG && isXlogExportEnabled(context)
    }

    /** 是否需要上传该xlog */
    internal fun shouldUploadXlog(context: Context, file: File, filter: Boolean): Boolean {
        val name = file.name
        if (!name.endsWith(".xlog")) {
            return false
        }
        // A name without a "-" yields the whole name as module, and a failed parse makes the
        // timestamp the current time.
        val (_, module, xlogTimestamp) = parseXlogInfo(file)
        val fileLength = file.length()
        // In filter mode only size and age matter: at most 12MB and newer than 14 × 86,400,000 ms.
        // A file whose timestamp fell back to "now" always passes the age check.
        if (filter){
            // xlog上传过滤时
            // 2周前或者是超过最大日志的，都不保留
            return fileLength <= maxUploadSize && xlogTimestamp > System.currentTimeMillis() - 14 * 86_400_000L
        }

        // Module names other than "main" and "media" need reporting enabled. Size then decides:
        // for example, a 5MB file returns false on mobile data but true on WiFi without a hotspot.
        return (isModuleXlog(module) || isXlogReportEnabled(context)) &&
                // 小于 2MB，允许立即上传
                (fileLength <= MAX_IMMEDIATE_UPLOAD_SIZE
                        || (
                            // 小于最大日志大小，并且是wifi且不是热点，允许上传
                            fileLength <= maxUploadSize
                                    && NetworkUtils2.isWifiAvailable(context)
                                    && !SoftApUtils.isSoftAp(context)))
    }

    private fun canUploadImmediately(context: Context, xlogFile: File): Boolean {
        val fileLength = xlogFile.length()
        // Three tiers: off WiFi or on a hotspot the limit is 2MB; on WiFi in the foreground it is
        // 12MB; on WiFi in the background it is 6MB. For example, an 8MB file on background WiFi
        // returns false.
        if (!NetworkUtils2.isWifiAvailable(context) || SoftApUtils.isSoftAp(context)) {
            // 非 WiFi环依大于 2MB，不允许立即上传
            if (fileLength > MAX_IMMEDIATE_UPLOAD_SIZE) {
                return false
            }
        } else if ((AppContextHolder.getInstance().appContext as? App)?.isForeground() == true) {
            // WiFi 在前台允许立即上传
            if (fileLength > maxUploadSize) {
                return false
            }
        } else if (fileLength > MAX_BACKGROUND_UPLOAD_SIZE) {
            // WiFi 在后台大于 6MB，不允许立即上传
            return false
        }
        return true
    }

    /**
     * 上传指定日期的xlog
     * @param day 日期
     * @param immediately 是否允许立即上传，否则等待wifi无热点环境上传
     */
    fun uploadXlogByDay(day: String, immediately: Boolean) {

        val appContext = AppContextHolder.getInstance().appContext
        // An unknown foreground state (context not an App) counts as background.
        val isForeground = (appContext as? App)?.isForeground() ?: false
        CommonLog.i(TAG, "uploadXlogByDay day:$day, immediately:$immediately, foreground:$isForeground")
        if (StringUtils.isEmpty(day)) {
            return
        }
        for (module in xlogModules) {
            val file = File(CacheDirectories.getLogDirPath(), "/xlog/${module}_$day.xlog")
            // A foreground app always attempts immediate upload, though canUploadImmediately still
            // applies its size limits.
            forceUploadXlog(file, module, immediately || isForeground)
        }
    }

    /**
     * 上传当天的日志
     */
    fun uploadXlogForFeedback() {
        CommonLog.i(TAG, "uploadXlogForFeedback")
        val day = LogUtils.formatDate(System.currentTimeMillis())
        uploadXlogByDay(day, true)
    }

    private fun forceUploadXlog(xlogFile: File, prefix: String, immediately: Boolean) {
        if (!xlogFile.exists()) {
            CommonLog.w(TAG, "forceUploadXlog xlog(${xlogFile.path}) not exist")
            return
        }
        GlobalScope.launch {
            // Turns "main_X.xlog" into "main-X_000000000.xlog". The "-" is the separator
            // parseXlogInfo splits on, so the copy parses back to module "main".
            val uploadFile = File(LOG_UPLOAD_PATH, "/$prefix-${xlogFile.name.replace("${prefix}_", "").replace(".xlog", "")}_000000000.xlog")
            val uploadPath = uploadFile.path
            // Claimed before the old copy is deleted, so a file that is being uploaded or exported
            // is never deleted or overwritten by a new export.
            if (!markUploading(uploadFile, true)) {
                CommonLog.w(TAG, "forceUploadXlog xlog($uploadPath) is uploading, cannot export.")
                return@launch
            }

            // If the stale copy cannot be removed, the claim is released so a later export can try
            // again.
            if (uploadFile.exists() && !uploadFile.delete()) {
                // 旧文件删除失败，导致无法copy
                CommonLog.w(TAG, "forceUploadXlog cannot remove old file($uploadPath)")
                markUploading(uploadFile, false)
                return@launch
            }

            if (!FileUtils.checkCopy(xlogFile, uploadFile)) {
                CommonLog.w(TAG, "forceUploadXlog xlog($uploadPath) export failed.")
                markUploading(uploadFile, false)
                return@launch
            }
            // The claim is dropped after copying and taken again below. If another coroutine
            // claims the path in between, this one skips the upload.
            markUploading(uploadFile, false)

            // 文件拷贝成功才允许上报
            CommonLog.i(TAG, "forceUploadXlog xlog($uploadPath) export success. uploadImmediately:$immediately")

            if (immediately) {
                // Without an application context, the exported copy is not uploaded.
                AppContextHolder.getInstance().appContext?.let { appContext ->
                    if (!canUploadImmediately(appContext, uploadFile)) {
                        CommonLog.d(TAG, "forceUploadXlog xlog(${uploadFile.path}) is not allowed to upload immediately.")
                        return@launch
                    }

                    if (markUploading(uploadFile, true)) {
                        CommonLog.d(TAG, "forceUploadXlog xlog($uploadPath) ready to upload.")
                        singleUpload(appContext, uploadFile)
                        markUploading(uploadFile, false)
                    } else {
                        CommonLog.d(TAG, "forceUploadXlog xlog($uploadPath) is uploading.")
                    }
                }
            }
        }
    }

    /**
     * 解析文件名以及获取 xlog 的基本信息
     */
    fun parseXlogInfo(xlogFile: File): XLogInfo {
        // Defaults used when the name cannot be split or parsed.
        var xlogModuleName = "unknown"
        var xlogTimestamp = 0L
        val xlogName = xlogFile.name
        if (StringUtils.isNonEmpty(xlogName)) {
            // Splits on "-" and drops trailing empty pieces; only the first two pieces are used.
            val split = xlogName
                    .split("-".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (split.isNotEmpty()) {
                xlogModuleName = split[0]
                if (split.size >= 2) {
                    // The extension is removed before the date text goes to
                    // DateUtils2.parseFromFileName.
                    xlogTimestamp = DateUtils2.parseFromFileName(split[1].replace(".xlog".toRegex(), ""))
                }
            }
        }
        // A zero result is treated as "now", so such files look fresh to the 14-day filter in
        // shouldUploadXlog.
        if (0L == xlogTimestamp) {
            xlogTimestamp = System.currentTimeMillis()
        }
        return XLogInfo(xlogName, xlogModuleName, xlogTimestamp)
    }

    internal fun markUploading(xlogFile: File, loading: Boolean): Boolean {
        synchronized(uploadingPaths) {
            // Claiming returns true only when the path was newly added, and false if another
            // caller already holds it. Releasing always returns false.
            return if (loading) {
                val containLoading = uploadingPaths.contains(xlogFile.path)
                if (!containLoading) {
                    uploadingPaths.add(xlogFile.path)
                }
                !containLoading
            } else {
                uploadingPaths.remove(xlogFile.path)
                false
            }
        }
    }

    /**
     * Sends the file with a timestamp in seconds parsed from its name, the encrypted IMEI and the
     * version name. It returns true whatever LogUploader does.
     */
    internal fun singleUpload(context: Context, xlogFile: File): Boolean {
        CommonLog.d(TAG, "start upload xlog(${xlogFile.path})")

        LogUploader.uploadFile(
            xlogFile,
            "timestamp" to (parseXlogInfo(xlogFile).timeMillis / 1000).toString(),
            "uid" to PhoneUtils.getImeiEncrypt(context),
            "version" to AppInfoUtils.getVersionName(context)
        )
        return true
    }
}
