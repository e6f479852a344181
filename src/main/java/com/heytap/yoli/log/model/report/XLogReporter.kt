/*
 * Copies each day's xlog files for the main and media processes into an upload folder, and can
 * send them straight to the server. uploadXlogByDay builds the source paths, and forceUploadXlog
 * copies each file on a background coroutine, then calls upload when asked to. The shared
 * pendingUploads list of paths keeps two coroutines from copying over or uploading the same
 * exported file at once. A caller claims a path with markUploading(file, true) and must release it
 * with markUploading(file, false) on every exit. shouldUpload and parseXlogInfo decide from an
 * exported file's name, age and size whether it may be sent.
 */
package com.heytap.yoli.log.model.report

import android.content.Context
import com.heytap.browser.common.log.LogUtil
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppUtils
import com.heytap.browser.tools.util.NetworkUtils2
import com.heytap.browser.tools.util.PhoneUtils
import com.heytap.browser.tools.util.SoftApUtils
import com.heytap.mid_kit.common.Constants.StoragePaths
import com.heytap.mid_kit.common.config.ServerConfigManager
import com.heytap.mid_kit.common.utils.DateUtils
import com.heytap.mid_kit.common.utils.FileIoUtils
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.yoli.App
import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.log.LogConstants
import com.heytap.yoli.log.bean.XLogInfo
import com.heytap.yoli.log.model.datasource.LogUploader
import com.heytap.yoli.push.PushServiceHelper
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * xlog上报
 */
internal object XLogReporter {

    private val TAG = "${LogConstants.logReportTag}-XLogReport"

    /**
     * 是否为调试版本
     */
    private val DEBUG = false

    /**最大上传文件大小*/
    private val MAX_RELEASE_SIZE_BYTES = if (DEBUG) 120 * 1048576L else 12 * 1048576L
    /**只传2M以下的文件*/
    private const val MAX_IMMEDIATE_SIZE_BYTES = 2 * 1048576L
    /**后台上传只传6M以下的文件*/
    private const val MAX_BACKGROUND_SIZE_BYTES = 6 * 1048576L

    private val UPLOAD_DIR = StoragePaths.getVideoDirPath() + "/upload"
    private const val UPLOAD_ENABLED_KEY = "XlogUploadEnabled"

    /**
     * With DEBUG false this resolves to the same "/upload" folder under the video directory;
     * exported files are written here.
     */
    internal val LOG_UPLOAD_PATH: String by lazy {
        StoragePaths.getVideoDirPath() + if (DEBUG) "/upload-debug" else "/upload"
    }

    /**
     * Paths that some coroutine has claimed; every access is synchronized on the list itself.
     */
    private val pendingUploads = ArrayList<String>()

    private val UPLOAD_PROCESSES = arrayOf("main", "media")

    private fun isUploadProcess(module: String): Boolean {
        for (p in UPLOAD_PROCESSES) {
            if (p == module) {
                return true
            }
        }
        return false
    }

    /**
     * 在正式版本中，如果在后台配置了可上传，也可以上传
     *
     * @param context app context
     * @return 返回是否是开放用户上传日志
     */
    fun isUploadEnabled(context: Context): Boolean {
        // True on pre-release builds, or when the server config flag is set; the flag defaults to
        // false when absent.
        return AppUtils.isPreReleaseVersion(context)
                || ServerConfigManager.getInstance(context)
                .getBoolean(UPLOAD_ENABLED_KEY, false)
    }

    private fun isUploadEnabledInRelease(context: Context): Boolean {
        return (!DEBUG && isUploadEnabled(context))
    }

    /**
     * Example: a 3 MiB main-process file in background mode passes the module check, but it fails
     * if the hotspot is on, because only files of 2 MiB or less skip the network check. In
     * immediate mode, module and network are ignored, and only the 12 MiB cap and the 14-day age
     * apply (14 days is 1,209,600,000 ms, which still fits in an Int).
     */
    fun shouldUpload(context: Context, file: File, immediately: Boolean): Boolean {
        val name = file.name
        if (!name.endsWith(".xlog")) {
            return false
        }
        val xlogInfo: XLogInfo = parseXlogInfo(file)
        var module: String = xlogInfo.module
        var date: Long = xlogInfo.timeMillis
        var length: Long = file.length()
        return if (immediately) {
            //立即上传需要限制文件大小, 且最多14天内的
            length <= MAX_RELEASE_SIZE_BYTES && date > System.currentTimeMillis() - 14 * 24 * 60 * 60 * 1000
        } else {
            //非立即上传则只上传main和media的，或开放了上传的
            (isUploadProcess(module) ||
                    isUploadEnabledInRelease(context)) &&
                    //小于2M可以直接实时上传
                    //更大的文件需要网络可用且未开热点
                    //超过上限自动跳过
                    (length <= MAX_IMMEDIATE_SIZE_BYTES ||
                            (length <= MAX_RELEASE_SIZE_BYTES && NetworkUtils2.isNetworkAvailable(context) && !SoftApUtils.isSoftApActive(context)))
        }
    }

    /**
     * The size cap depends on conditions: 12 MiB when the network is up, no hotspot is on and the
     * app is in the foreground; 6 MiB with network and no hotspot in the background; otherwise 2
     * MiB. Example: a 5 MiB file in the background passes with network but is rejected without it.
     */
    private fun isWithinSizeLimit(context: Context, file: File): Boolean {
        val fileSize = file.length()
        val isNetworkOk = NetworkUtils2.isNetworkAvailable(context)
        if (isNetworkOk && !SoftApUtils.isSoftApActive(context)) {
            val app: App? = AppContextHolder.getInstance().appContext as? App
            //前台与后台的大小上限不同
            if (if (app != null && app.isForeground()) fileSize > MAX_RELEASE_SIZE_BYTES else fileSize > MAX_BACKGROUND_SIZE_BYTES) {
                return false
            }
        } else {
            if (fileSize > MAX_IMMEDIATE_SIZE_BYTES) return false
        }
        return true
    }

    fun uploadXlogByDay(day: String, immediately: Boolean) {
        val app: App? = AppContextHolder.getInstance().appContext as? App
        // A null context or one that is not App counts as background.
        val isForeground = app != null && app.isForeground()

        CommonLog.i(
            TAG,
            "uploadXlogByDay day:" + day + ", " +
                    "immediately:" + immediately + ", " +
                    "foreground:" + isForeground
        )
        // An empty day ends the whole flow, so no copy is made and the push services may be
        // stopped.
        if (StringUtils.isEmpty(day)) {
            //上传流程都走结束了，就直接把服务关闭
            PushServiceHelper.stopPushServicesIfBackground()
            return
        }
        for (m in UPLOAD_PROCESSES) {
            // Builds paths such as xlog/main_D.xlog and xlog/media_D.xlog for day D; missing files
            // are skipped inside forceUploadXlog.
            val xlog = File(StoragePaths.getVideoDirPath(), "/xlog/" + m + "_" + day + ".xlog")

            // A foreground app always uploads right away, even when the caller asked for a
            // deferred upload.
            forceUploadXlog(xlog, m, immediately || isForeground)
        }
    }

    fun uploadXlogForFeedback() {
        CommonLog.i(TAG, "uploadXlogForFeedback")
        // The day string comes from LogUtil.formatDate and must match the one used in the source
        // file names.
        val day = LogUtil.formatDate(System.currentTimeMillis())
        uploadXlogByDay(day, true) // 上传
    }

    /**
     * 导出某个文件到上传目录，需要时立即上传，提供给反馈用
     *
     * 上传时无视普通上传配置需求
     *
     * @param xlog
     * @param module 所属模块
     * @param immediately 是否立即上传
     */
    private fun forceUploadXlog(xlog: File, module: String, immediately: Boolean) {
        if (!xlog.exists()) {
            CommonLog.w(TAG, "forceUploadXlog xlog(${xlog.path}) not exist")
            return
        }
        // The copy and upload run off the caller's thread, so this method returns before the
        // export finishes.
        GlobalScope.launch {
            //处理成 {module}-{day}_000000000.xlog 格式
            val name = xlog.name
                .replace("${module}_", "")
                .replace(".xlog", "")
            // For module main and file main_D.xlog, the name becomes D and the export is
            // main-D_000000000.xlog, which parseXlogInfo later splits on "-".
            val exportFile = File(LOG_UPLOAD_PATH, "/${module}-${name}_000000000.xlog")
            val path = exportFile.path
            // Claimed before the old copy is deleted, so a file that is being uploaded or exported
            // is not overwritten.
            if (!markUploading(exportFile, true)) {
                CommonLog.w(TAG, "forceUploadXlog xlog($path) is uploading, cannot export.")
                return@launch
            }
            if (exportFile.exists() && !exportFile.delete()) {
                CommonLog.w(TAG, "forceUploadXlog cannot remove old file($path)")
                // The claim is released on each failure path; otherwise the path would stay
                // blocked for the life of the process.
                markUploading(exportFile, false)
                return@launch
            }
            //复制并且命名
            if (!FileIoUtils.copyFile(xlog, exportFile)) {
                CommonLog.w(TAG, "forceUploadXlog xlog($path) export failed.")
                markUploading(exportFile, false)
                return@launch
            }
            // The claim is dropped after the copy and taken again before the upload, so only one
            // upload of this file runs at a time.
            markUploading(exportFile, false)
            CommonLog.i(TAG, "forceUploadXlog xlog($path) export success. uploadImmediately:$immediately")
            if (immediately) {
                val context = AppContextHolder.getInstance().appContext ?: return@launch
                // The size check runs on the copied file, after the export, so an oversized file
                // is still left in the upload folder.
                if (!isWithinSizeLimit(context, exportFile)) {
                    CommonLog.d(TAG, "forceUploadXlog xlog(${exportFile.path}) is not allowed to upload immediately.")
                    return@launch
                }
                if (!markUploading(exportFile, true)) {
                    CommonLog.d(TAG, "forceUploadXlog xlog($path) is uploading.")
                    return@launch
                }
                CommonLog.d(TAG, "forceUploadXlog xlog($path) ready to upload.")
                upload(context, exportFile)
                markUploading(exportFile, false)
            }
        }
    }

    /**
     * 从文件名解析xlog信息
     * @param xlogFile
     * @return
     */
    fun parseXlogInfo(xlogFile: File): XLogInfo {
        val xlogName = xlogFile.name
        //文件名格式为 模块-时间.xlog，由此得到模块和记录日志的时间
        var module = "unknown"
        var date = 0L
        if (StringUtils.isNotEmpty(xlogName)) {
            val parts = xlogName
                .split("-".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (parts.size > 0) {
                module = parts[0]
            }
            if (parts.size >= 2) {
                date = DateUtils.parseFileTime(parts[1].replace(".xlog".toRegex(), ""))
            }
        }
        // A zero result, whether from no date part or from the parser, is replaced by now, so the
        // file always counts as recent in shouldUpload.
        if (0L == date) {
            //说明找不到时间，就直接当前时间处理
            date = System.currentTimeMillis()
        }
        return XLogInfo(xlogName, module, date)
    }

    private fun isUploadInProgress(file: File): Boolean {
        synchronized(pendingUploads) {
            return pendingUploads.contains(file.path)
        }
    }

    /**
     * Returns true only when this call newly claims the path; a duplicate claim returns false. A
     * release always returns false whether or not the path was held, so callers ignore the result
     * when releasing.
     */
    fun markUploading(xlogFile: File, mark: Boolean): Boolean {
        synchronized(pendingUploads) {
            return if (mark) {
                if (pendingUploads.contains(xlogFile.path)) {
                    false
                } else {
                    pendingUploads.add(xlogFile.path)
                    true
                }
            } else {
                pendingUploads.remove(xlogFile.path)
                false
            }
        }
    }

    /**
     * The timestamp is sent in seconds, so 1,700,000,000,000 ms becomes "1700000000". The method
     * returns true whatever LogUploader.uploadFile does.
     */
    fun upload(context: Context, xlogFile: File): Boolean {
        CommonLog.d(TAG, "start upload xlog(${xlogFile.path})")
        val info = parseXlogInfo(xlogFile)
        LogUploader.uploadFile(xlogFile,
            "timestamp" to (info.timeMillis / 1000).toString(),
            "uid" to PhoneUtils.getEncryptedImei(context),
            "version" to AppUtils.getVersionName(context))
        return true
    }

}
