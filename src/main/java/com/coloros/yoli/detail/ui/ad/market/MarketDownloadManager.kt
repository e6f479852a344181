/*
 * Manages market app downloads as a process-wide singleton around a lazily obtained download API:
 * startDownload registers the callbacks and sends a request, and pauseDownload pauses by package.
 * Progress reports reach downloadCallback, which, for each live listener whose package list
 * contains the changed package, posts a DownloadInfo to the UI thread and then updates the cached
 * DownloadState for that package. getDownloadInfo reads that cache and reports INSTALLED when the
 * app is already installed. Listeners must be added and removed on the UI thread, and on resume
 * each one has its status reloaded in the background. Access to downloadStates is guarded by
 * synchronizing on the map itself.
 */
package com.coloros.yoli.detail.ui.ad.market

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.text.TextUtils
import com.coloros.mid_kit.common.AppContextHolder
import com.coloros.mid_kit.common.ThreadPool
import com.coloros.mid_kit.common.utils.StringUtils
import com.coloros.yoli.detail.ui.ad.market.DownStatus.*
import com.coloros.yoli.detail.ui.ad.market.DownStatus.Companion.isFinishedOrInstalling
import com.oppo.browser.common.log.Log
import com.oppo.browser.tools.NamedTask
import com.oppo.browser.tools.util.AppUtils
import com.oppo.oaps.api.download.DownloadStatus
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * [MarketDownloadManager] 作为市场下载的管理器，提供以下基本功能：<br></br>
 * <ul>
 * <li>启动下载/暂停下载</li>
 * <li>添加监听器[DownloadListener]并接收回调信息</li>
 * </ul>
 */
object MarketDownloadManager : android.arch.lifecycle.LifecycleObserver {
    /**
     * The API is fetched from DownloadApiHolder on first access and then reused for every call.
     */
    private val downloadApiDelegate: com.oppo.oaps.api.download.DownloadApi by lazy { DownloadApiHolder.instance.getDownloadApi2() }
    private val downloadApi2: com.oppo.oaps.api.download.DownloadApi
        get() = downloadApiDelegate

    /**
     * downloadStates map cached key pkg names,value indicate a [DownloadState] in download processing.
     */
    private val downloadStates = HashMap<String, DownloadState>()
    /**
     * store the listeners of [DownloadState] changing;
     */
    private val listeners = ArrayList<WeakReference<DownloadListener>>()
    /**
     * used for [com.oppo.oaps.api.download.DownloadApi.setCallbacks] ,only logs the responses
     */
    private val responseCallback: com.coloros.yoli.detail.ui.ad.market.ResponseCallback = object : com.coloros.yoli.detail.ui.ad.market.ResponseCallback {
        override fun onResponse(response: com.oppo.oaps.api.callback.model.Response?) {
            Log.d("Market-DownloadManager", "onResponse.code:" + response?.getCode() + ",data:" + response?.getData())
        }
    }
    /**
     * used for [com.oppo.oaps.api.download.DownloadApi.setCallbacks] ,notify changes for [com.oppo.oaps.api.download.DownloadData]
     */
    private val downloadCallback: com.coloros.yoli.detail.ui.ad.market.DownloadCallback = object : com.coloros.yoli.detail.ui.ad.market.DownloadCallback {
        override fun onChange(download: com.oppo.oaps.api.download.DownloadData?) {
            // A null report is dropped without touching the cache or the listeners.
            if (download == null) {
                return
            }
            // The loop runs over a snapshot, so changes to listeners while it runs do not disturb
            // it; cleared references yield null and are skipped.
            val weakRefList = ArrayList(listeners)
            for (listener in weakRefList) {
                val downloadListener = listener.get()
                downloadListener?.run {
                    // A listener may name several packages joined by commas, and a null name
                    // matches nothing; for example "a.b,c.d" matches a report for "c.d".
                    val pkgNames = TextUtils.split(getPkgName()?: "", ",")
                    if (pkgNames.contains(download.getPkgName())) {
                        // A package with no cached entry gets a fresh DownloadState, which is
                        // stored once the posted update runs.
                        val downloadState = synchronized(downloadStates) { downloadStates.get(download.getPkgName()) }
                                ?: DownloadState()
                        // The listener is notified before the cache is updated, so getDownloadInfo
                        // called from onDownloadChanged still returns the previous state.
                        ThreadPool.runOnUiThread({
                            // Here downloadedBytes always comes from the percent, even when
                            // finished; for example 2000 bytes at 25 percent gives 2000*25/100 =
                            // 500.
                            onDownloadChanged(DownloadInfo(key = download.hashCode(),
                                    status = toDownStatus(DownloadStatus.valueOf(download.getStatus()),
                                            download.getErrorCode()),
                                    totalBytes = download.getTotalLength().toLong(),
                                    downloadedBytes = (download.getTotalLength() * download.getPercent() / 100.0F).toLong(),
                                    progress = download.getPercent(),
                                    errorMessage = errorMessage(download.getErrorCode()),
                                    pkgName = download.getPkgName()))
                            // The write is locked because getDownloadInfo reads the map from
                            // background tasks.
                            synchronized(downloadStates) {
                                downloadState.update(download)
                                downloadStates[download.getPkgName()] = downloadState
                            }
                        })
                    }

                }

            }
        }
    }

    /**
     * [DownloadState] hold the key state for downloading.
     *
     */
    internal class DownloadState {

        /**
         * totalBytes,value indicate total bytes will download
         */
        var totalBytes: Long = -1
            /**
             * It stays -1 until the first update.
             */
            private set
        /**
         * downloadedBytes,valu inidicate current downloaded bytes
         */
        var downloadedBytes: Long = 0
            private set
        /**
         * status Indicate the state of downloading,value type:[DownStatus]
         */
        var status: DownStatus = UNINITIALIZED
            /**
             * It starts as UNINITIALIZED and is written only by update.
             */
            private set
        /**
         * progress ,progress of downloading
         */
        var progress: Float = 0f
            private set
        /**
         * active indicate whether the DownState is active.
         */
        private var active = true
        /**
         * errorMessage,if happen error,store the string.
         */
        var errorMessage: String = ""
            private set
        /* request parameters, not read in this class */
        private val pkgName: String = ""
        private val downPos = ""
        private val cpd = ""
        private val channelId = ""
        private val traceId = ""
        private val channel = ""
        private val extraInfo = ""
        private var api: Int = -1
        /**
         * update
         *
         * @param download the download data reported by the api
         * @return is there changes
         */
        fun update(download: com.oppo.oaps.api.download.DownloadData?): Boolean {

            // A null report leaves every field unchanged and counts as no change.
            if (download == null) {
                return false
            }
            // The raw status is mapped together with the error code, so some failures become ERROR
            // rather than PAUSED.
            val totalStatus = DownloadStatus.valueOf(download.getStatus())
            val newStatus = toDownStatus(totalStatus, download.getErrorCode())
            this.totalBytes = download.getTotalLength().toLong()
            // When the new status is finished, installing or installed,
            // downloaded bytes are set to the total instead of being derived from the percent.
            val newDownBytes = if (isFinishedOrInstalling(newStatus)) this.totalBytes
            else (download.getTotalLength() * download.getPercent() / 100.0F).toLong()

            // The result is true only when the status or the downloaded bytes change; a change in
            // progress or error message alone returns false.
            val pb = downloadedBytes != newDownBytes
            this.downloadedBytes = newDownBytes
            val sb = status != newStatus || pb
            this.status = newStatus

            // Progress is stored as reported, even when the downloaded bytes were forced to the
            // total.
            this.progress = download.getPercent()
            this.errorMessage = MarketDownloadManager.errorMessage(download.getErrorCode())
            return sb
        }


    }


    /**
     * For FAILED, the codes -10005, -10006 and -10007 map to ERROR and every other failure code
     * maps to PAUSED; RESERVED maps to WAITING, and UPDATE, null or any unlisted status maps to
     * PENDING.
     */
    private fun toDownStatus(status: DownloadStatus?,errorCode:Int): DownStatus {
        return when(status) {
            DownloadStatus.STARTED ->      RUNNING
            DownloadStatus.PREPARE ->      PREPARE
            DownloadStatus.FAILED -> {
                if (-10007 == errorCode || -10006 == errorCode
                    || -10005 == errorCode)
                        ERROR
                else  PAUSED
            }
            DownloadStatus.PAUSED ->       PAUSED
            DownloadStatus.FINISHED ->     FINISHED
            DownloadStatus.INSTALLING ->   INSTALLING
            DownloadStatus.UNINITIALIZED -> UNINITIALIZED
            DownloadStatus.INSTALLED ->    INSTALLED
            DownloadStatus.RESERVED ->     WAITING
            DownloadStatus.UPDATE ->        PENDING
            else ->                         PENDING
        }
    }

    /**
     * Every code yields a string, including codes that are not errors: -10003 gives
     * "FAIL_NO_SPACE(-10003)" and 0 gives "FAIL_DEFAULT(0)"; Locale.US keeps the digits fixed.
     * Because update always calls this, errorMessage is never empty after the first update.
     */
    fun errorMessage(errorCode: Int):String {
        return when (errorCode) {
            -10002 ->
                String.format(Locale.US, "FAIL_NO_WIFI(%d)", errorCode)
            -10003 ->
                String.format(Locale.US, "FAIL_NO_SPACE(%d)", errorCode)
            -10004 ->
                String.format(Locale.US, "FAIL_TIMEOUT(%d)", errorCode)
            -10005 ->
                String.format(Locale.US, "FAIL_RESOURCE_LOAD_ERROR(%d)", errorCode)
            -10006 ->
                String.format(Locale.US, "FAIL_RESOURCE_NOT_FOUND(%d)", errorCode)
            -10007 ->
                String.format(Locale.US, "FAIL_RESOURCE_SERVER_ERROR(%d)", errorCode)
            -10001 ->
                String.format(Locale.US, "FAIL_DEFAULT(%d)", errorCode)
            else ->
                String.format(Locale.US, "FAIL_DEFAULT(%d)", errorCode)
        }
    }

    /**
     * Calling this off the UI thread throws. A listener equal to one already held is skipped.
     * Listeners are held weakly, so one that is never removed stops receiving reports once it is
     * collected.
     */
    fun addListener(listener: DownloadListener) {
        if (!ThreadPool.isUiThread()) {
            throw IllegalArgumentException("must on ui thread")
        }
        if (listeners.any { it.get() == listener }) {
            Log.i("Market-DownloadManager", "has same listener")
            return
        }
        listeners.add(WeakReference<DownloadListener>(listener))
    }

    /**
     * Runs on ON_RESUME of any lifecycle this object observes; each live listener with a non-empty
     * package name gets a background StatusNotifyTask.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        for (item in listeners) {
            val listener = item.get()
            val pkgName = listener?.getPkgName()
            if (StringUtils.isNotEmpty(pkgName)) {
                ThreadPool.runInBackground(StatusNotifyTask(pkgName,item,"onResume:"+pkgName))
            }

        }
    }

    fun removeListener(listener: DownloadListener) {
        if (!ThreadPool.isUiThread()) {
            throw IllegalArgumentException("must on ui thread")
        }
        // Only the first matching reference is removed; addListener keeps at most one per
        // listener.
        listeners.filter { it.get() == listener }.firstOrNull()?.let{
            listeners.remove(it)
        }
    }

    /**
     * The parameter shadows the listeners field, so the loop walks the argument, and each call
     * repeats the UI-thread check.
     */
    fun removeListeners(listeners: Collection<DownloadListener>) {
        if (!ThreadPool.isUiThread()) {
            throw IllegalArgumentException("must on ui thread")
        }
        for (listener in listeners) {
            removeListener(listener)
        }
    }

    /**
     * A null name is ignored, and the other request fields default to empty strings.
     */
    fun download(pkgName: String?) {
        pkgName?.let{
            startDownload(it)
        }
    }

    fun startDownload(pkgName: String?, downPos: String? = "", cpd: String? = "",
                      channel: String? = "", traceId: String? = "") {
        Log.i("Market-DownloadManager", "download:pkgName:"+pkgName+",downPos:"+downPos+ ",cpd:"+cpd+",channel:"+channel+ ",traceId:"+traceId)
        val downloadApi2 = downloadApi2
        // The callbacks are registered again on every call, before the request is sent; a null
        // pkgName still registers them but sends nothing.
        downloadApi2.setCallbacks(this.downloadCallback, this.responseCallback)
        val builder = com.oppo.oaps.api.download.DownloadRequest.newBuilder()
        downloadApi2.apply{
            pkgName?.let {
                download(builder.setPkgName(it)
                        .setDownPos(downPos)
                        .setCpd(cpd)
                        .setChannel(channel)
                        .setTraceId(traceId)
                        .build()
                )
            }
        }
    }

    /**
     * A null pkgName is logged but nothing is paused.
     */
    fun pauseDownload(pkgName: String?) {
        Log.i("Market-DownloadManager", "pause download pkg:"+pkgName)
        val downloadApi2 = downloadApi2
        downloadApi2.apply {
            pkgName?.let{
                pause(it)
            }
        }
    }

    /**
     * Returns null for a null package or for one that has not yet had a report handled by
     * downloadCallback. An installed app overrides the cached status with INSTALLED, while the
     * byte and progress fields still come from the cache. The key is the cached state's hashCode,
     * so it stays the same for as long as that entry is kept.
     */
    fun getDownloadInfo(pkgName: String?): DownloadInfo? {
        if (pkgName == null) {
            return null
        }
        val downloadState  = synchronized(downloadStates) { downloadStates[pkgName] } ?: return null
        return DownloadInfo(key = downloadState.hashCode(),
                status = if( AppUtils.isAppInstalled(AppContextHolder.getInstance().getAppContext(),pkgName)) INSTALLED //检测已安装状态，状态由installed代替
                            else downloadState.status,
                totalBytes = downloadState.totalBytes,
                downloadedBytes = downloadState.downloadedBytes,
                progress = downloadState.progress,
                errorMessage = downloadState.errorMessage,
                pkgName = pkgName)
    }

    internal class StatusNotifyTask(pkgName:String?,reference:WeakReference<DownloadListener>,name: String) :
            NamedTask(name) {
        private val pkgName = pkgName
        private val reference = reference
        /**
         * The info is read on the background thread and delivered on the UI thread; if the
         * listener was collected in between, nothing is delivered, and the info passed on may be
         * null.
         */
        override fun execute() {
            val info = MarketDownloadManager.getDownloadInfo(pkgName)
            ThreadPool.runOnUiThread(Runnable {
                reference.get()?.onDownloadStatusChanged(info)
            })
        }
    }

}
