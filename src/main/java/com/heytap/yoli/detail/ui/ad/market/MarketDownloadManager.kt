/*
 * Wraps a market download API in one process-wide object. download, pause, cancel and sync forward
 * to the lazily obtained API, and the status callback is registered only inside download. Each
 * status change becomes a DownloadStatusTask on the main thread, which updates appStatus for that
 * package and notifies the weakly held DownloadListener2s. queryState reads the cached state and
 * corrects its install status against the device. onResume runs that query on disk I/O through
 * StateQueryTask for each listener. translateStatus and valueOfErrorCode map the API's statuses
 * and error codes to DownStatus values and log strings.
 */
package com.heytap.yoli.detail.ui.ad.market

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenrenia.oaps.api.callback.a_2
import com.fenrenia.oaps.api.download.DownloadRequest
import com.fenrenia.oaps.api.download.DownloadInfo
import com.fenrenia.oaps.api.download.DownloadStatus
import com.fenrenia.oaps.api.download.g_2
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.util.AppInfoUtils
import com.heytap.mid_kit.common.ad.market.AbandonGuard
import com.heytap.mid_kit.common.ad.market.ApkDownInfo
import com.heytap.mid_kit.common.ad.market.DownStatus
import com.heytap.mid_kit.common.utils.StringUtils
import com.heytap.struct.webservice.executor.AppExecutors
import com.heytap.yoli.app_instance.AppContextHolder
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Process-wide singleton. Listener registration must happen on the main thread, and status
 * callbacks are posted there before they touch appStatus or listeners; appStatus is synchronised
 * because queryState also reads it off the main thread.
 */
object MarketDownloadManager : LifecycleObserver {
    /** The object itself, for Java callers that read it as a field. */
    @JvmField
    val instance = this

    internal const val TAG = "Market-DownloadManager"
    /**
     * The API holder is not read until the first download, pause, cancel or sync call.
     */
    private val downloadApiLazy = lazy { MarketApiHolder.downloadApi }
    /**
     * code:-10001       FAIL_DEFAULT                    默认错误码
     * code:-10002       FAIL_NO_WIFI                    未开启wifi
     * code:-10003       FAIL_NO_SPACE                   无可用存储空间
     * code:-10004       FAIL_TIMEOUT                    超时
     * code:-10005       FAIL_RESOURCE_LOAD_ERROR        资源加载错误
     * code:-10006       FAIL_RESOURCE_NOT_FOUND         资源未找到
     * code:-10007       FAIL_RESOURCE_SERVER_ERROR      服务端返回异常
     */
    fun valueOfErrorCode(code: Int): String {
        // Any code not listed, -10001 included, becomes FAIL_DEFAULT with the number kept, for
        // example -10009 gives "FAIL_DEFAULT(-10009)". Locale.US keeps the digits ASCII whatever
        // the device locale.
        return when (code) {
            -10002 -> String.format(Locale.US, "FAIL_NO_WIFI(%d)", code)
            -10003 -> String.format(Locale.US, "FAIL_NO_SPACE(%d)", code)
            -10005 -> String.format(Locale.US, "FAIL_RESOURCE_LOAD_ERROR(%d)", code)
            -10006 -> String.format(Locale.US, "FAIL_RESOURCE_NOT_FOUND(%d)", code)
            -10004 -> String.format(Locale.US, "FAIL_TIMEOUT(%d)", code)
            -10007 -> String.format(Locale.US, "FAIL_RESOURCE_SERVER_ERROR(%d)", code)
            else -> String.format(Locale.US, "FAIL_DEFAULT(%d)", code)
        }
    }

    /**
     * Holds one cached entry per package in appStatus. DownloadStatusTask keeps reusing the same
     * object for a package, and addFakeState replaces it.
     */
    internal class DownloadState {
        // 下载进度相关
        internal var mControl = -1
        /**
         * queryState writes this field directly as well as fillState, and addFakeState sets it
         * without touching the progress fields.
         */
        internal var mStatus = DownStatus.UNINITIALIZED
        /**
         * Stays -1 until the first fillState, so a fake state reports a totalBytes of -1 through
         * queryState.
         */
        internal var totalBytes = -1L
        internal var currentBytes: Long = 0
        var percent = 0f
        internal var errorMsg = ""

        internal lateinit var url: String

        internal val isStatusInstallingOrInstalled: Boolean
            get() = mStatus == DownStatus.INSTALLING || mStatus == DownStatus.INSTALLED

        /**
         * Returns true when the translated status or the computed current bytes differ from the
         * stored values. It returns false, with nothing changed, only for a null info. percent and
         * errorMsg are always overwritten but never affect the result.
         */
        internal fun fillState(info: DownloadInfo?): Boolean {
            if (info == null) return false
            val code = info.errorCode
            val uStatus = translateStatus(DownloadStatus.valueOf(info.status), code)
            totalBytes = info.totalLength
            // percent runs 0..100, so 40 percent of 2,000,000 bytes gives 800,000. If the new
            // status counts as success, currentBytes is set to totalBytes instead.
            val uCurrentBytes = if (DownStatus.isStatusSuccess(uStatus)) totalBytes else (info.percent * info.totalLength / 100.0f).toLong()
            val hasBytesChanged = (currentBytes != uCurrentBytes)
            currentBytes = uCurrentBytes
            var hasStatusChanged = mStatus != uStatus
            mStatus = uStatus
            percent = info.percent
            errorMsg = valueOfErrorCode(code)
            return hasStatusChanged or hasBytesChanged
        }

        internal var mApkIntercept = true

        internal val referer = ""
        internal val apkPkgName = ""
        internal val apkAppName = ""
        internal val apkVerName = ""
        internal var apkVerCode = 0
            private set
        internal val downPos = ""
        internal val channel = ""
        internal val traceId = ""
        internal val isRunning get() = mStatus == DownStatus.RUNNING
        internal var mDeleted = false
        internal var mId : Long = 0
    }

    /// 数据集
    internal val appStatus: MutableMap<String, DownloadState> = java.util.Collections.synchronizedMap(HashMap())
    /**
     * Weak references keep registration from holding a listener in memory. Cleared references stay
     * in the list, and readers skip them because get() returns null.
     */
    internal val listeners = ArrayList<WeakReference<DownloadListener2>>()

    private val downloadApi get() = downloadApiLazy.value
    internal val filter = AbandonGuard()

    /**
     * Only logs the API's response to register and start calls.
     */
    private val responseCallback = object : a_2() {
        override fun onResponse(response: a_2.a_3?) {
            CommonLog.d(TAG,
                "onResponse.code:${response?.code},data:${response?.data}"
            )
        }
    }

    private val statusCallback = object : g_2 {
        override fun onChange(info: DownloadInfo?) {
            CommonLog.d(TAG,
                    "error code ${info?.errorCode}" +
                    " , status${info?.status}"
            )
            // A null info is logged and dropped. Each other change becomes a new task on the main
            // thread, so appStatus and listeners are updated there.
            info ?: return
            AppExecutors.runOnMainThread(
                    DownloadStatusTask(
                            info,
                            noNullInfo = info
                    )
            )

        }
    }

    fun registerListener(listener: DownloadListener2) {
        // Registering and removing listeners throw unless called on the main thread, because
        // listeners is a plain ArrayList that DownloadStatusTask iterates there.
        if (!AppExecutors.isMainThread()) {
            throw IllegalArgumentException("must on ui thread")
        }
        // Matches referents with equals, so registering a live listener twice is a no-op.
        val existListener = listeners.find { it.get() == listener }
        if (existListener != null) {
            CommonLog.i(TAG, "has same listener")
            return
        }

        listeners.add(WeakReference(listener))
    }

    /**
     * Fires only when this object has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each listener with a non-empty pkgName gets a StateQueryTask on disk I/O. The whole
        // pkgName string, comma list included, is used as the appStatus key as it stands.
        listeners.forEach { reference ->
            val tag = reference.get()?.pkgName
            if (StringUtils.isNonEmpty(tag)) {
                AppExecutors.runOnDiskIO(
                    StateQueryTask(tag, reference, "onResume:$tag")
                )
            }
        }
    }

    fun unRegisterListener(listener: DownloadListener2) {
        if (!AppExecutors.isMainThread()) {
            throw IllegalArgumentException("must on ui thread")
        }
        listeners.let { list ->
            list.find { it.get() == listener }?.let { reference ->
                list.remove(reference)
            }
        }
    }

    fun unRegisterListener(values: Collection<DownloadListener2>) {
        if (!AppExecutors.isMainThread()) {
            throw IllegalArgumentException("must on ui thread")
        }
        values.forEach { unRegisterListener(it) }
    }

    /**
     * Only pkgName can stop the request: when it is null the call just logs. The other arguments
     * go to the builder as given, and the optional ones default to empty strings.
     */
    fun download(
        pkgName: String?,
        downPos: String? = "",
        cpd: String? = "",
        channel: String? = "",
        traceId: String? = "",
        tkCon: String? = "",
        tkRef: String? = ""
    ) {
        CommonLog.i(TAG,
                "download:" +
                "pkgName:$pkgName," +
                "downPos:$downPos," +
                "cpd:$cpd," +
                "channel:$channel," +
                "traceId:$traceId," +
                "tk_con:$tkCon," +
                "tk_ref:$tkRef"
        )
        pkgName?.let {
            with(
                    DownloadRequest.newBuilder()
                            .setPkgName(it)
                            .setModule(downPos)
                            .setCpd(cpd)
                            .setChannel(channel)
                            .setTraceId(traceId)
                            .addParam("tk_con", tkCon)
                            .addParam("tk_ref", tkRef)
                            .build()
            ) {
                downloadApi.apply {
                    // Both callbacks are registered again on every download, and always before
                    // start, so status changes for this request reach statusCallback.
                    register(statusCallback, responseCallback)
                    start(this@with)
                }
            }
        }
    }

    fun downloadWithPkgName(pkgName: String?, traceId: String?, tkCon: String?, tkRef: String?) {
        // downPos, cpd and channel fall back to download's empty-string defaults.
        pkgName?.let { download(it, traceId = traceId, tkCon = tkCon, tkRef = tkRef) }
    }

    fun pause(pkgName: String?) {
        CommonLog.i(TAG,
                "pause download pkg:$pkgName"
        )
        // The lazy API is obtained even when pkgName is null; only the pause call is skipped.
        // cancel and sync below do the same.
        downloadApi.run {
            pkgName?.let { pause(it) }
        }
    }

    fun cancel(pkgName: String?) {
        CommonLog.i(TAG,
                "cancel download pkg:$pkgName"
        )
        downloadApi.run {
            pkgName?.let { cancel(it) }
        }
    }

    fun sync(pkgName: String?) {
        CommonLog.i(TAG,
                "sync pkg:$pkgName"
        )
        downloadApi.run {
            pkgName?.let { sync(it) }
        }
    }

    /**
     * Returns null for a null package or one with no cached state. Otherwise it rechecks the
     * device and rewrites the cached status in place. An installed package becomes INSTALLED. A
     * cached INSTALLED that is no longer installed becomes UNINITIALIZED. Any other status is left
     * as it is.
     */
    fun queryState(pkgName: String?): ApkDownInfo? {
        return pkgName?.let { pkg ->
            appStatus[pkg]?.also {
                val ctx = AppContextHolder.getInstance().getAppContext()
                it.mStatus =
                        if (AppInfoUtils.isApkInstalled(ctx, pkg)) DownStatus.INSTALLED else if (DownStatus.INSTALLED == it.mStatus) DownStatus.UNINITIALIZED else it.mStatus
            }?.run {
                ApkDownInfo(
                        hashCode(),
                        mStatus,
                        totalBytes,
                        currentBytes,
                        percent,
                        errorMsg,
                        pkg
                )
            }
        }
    }

    /**
     * Marks a package installed without a download. queryState still turns it into UNINITIALIZED
     * if the package is not actually on the device.
     */
    fun addFakeInstalledState(pkgName: String) {
        addFakeState(pkgName, DownStatus.INSTALLED)
    }

    fun addFakeState(pkgName: String, status: DownStatus) {
        // Replaces any existing entry, so the progress fields reset to their defaults: totalBytes
        // -1, currentBytes 0, percent 0.
        val state = DownloadState().apply {
            this.mStatus = status
        }
        appStatus[pkgName] = state
    }

    /**
     *  异常 errorCode
     *  -10007      FAIL_RESOURCE_SERVER_ERROR   -> ERROR
     *  -10006      FAIL_RESOURCE_NOT_FOUND      -> ERROR
     *  -10005      FAIL_RESOURCE_LOAD_ERROR     -> ERROR
     *
     */
    fun translateStatus(status: DownloadStatus?, errorCode: Int): DownStatus {

        // A null status yields PENDING. FAILED is ERROR only for the resource and server codes;
        // any other code, -10002 or -10004 for example, becomes PAUSED so the download can resume.
        // RESERVED becomes WAITING, and UPDATE or any unlisted status becomes PENDING.
        status?.let { ds ->
            return when (ds) {
                DownloadStatus.FINISHED -> DownStatus.FINISHED
                DownloadStatus.PAUSED -> DownStatus.PAUSED
                DownloadStatus.STARTED -> DownStatus.RUNNING
                DownloadStatus.INSTALLED -> DownStatus.INSTALLED
                DownloadStatus.FAILED -> {
                    when (errorCode) {
                        -10005,
                        -10006,
                        -10007 -> DownStatus.ERROR
                        else -> DownStatus.PAUSED
                    }
                }
                DownloadStatus.INSTALLING -> DownStatus.INSTALLING
                DownloadStatus.UNINITIALIZED -> DownStatus.UNINITIALIZED
                DownloadStatus.RESERVED -> DownStatus.WAITING
                DownloadStatus.PREPARE -> DownStatus.PREPARE
                DownloadStatus.UPDATE -> DownStatus.PENDING
                else -> DownStatus.PENDING
            }
        }
        return DownStatus.PENDING
    }
}
