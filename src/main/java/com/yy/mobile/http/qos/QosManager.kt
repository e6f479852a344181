/*
 * Reports sampled HTTP quality data (URL, response time, status code) through HiidoSDK. A lazily
 * created singleton pulls a remote config to decide whether this process is sampled and which URLs
 * to skip. Until that pull succeeds, each report is dropped and retriggers the pull. An accepted
 * report has its query stripped, is checked against the blacklist and static domains, and gets a
 * string status code.
 */
package com.yy.mobile.http.qos

import com.example.configcenter.Publess
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.uniondif.AppIdConfig
import com.yy.mobile.util.NetworkUtils2
import com.yy.mobile.util.log.MLog

import io.reactivex.disposables.Disposable

import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 上报http qos数据
 */
class QosManager private constructor() {

    /**
     * Decided once per successful config pull; false until then, so nothing is reported.
     */
    private var sampleHit = false
    private var hasInit = false

    private val qosAppId: Int = AppIdConfig.getAppIds().qosHttpScode

    private var blackList: List<String> = emptyList()

    private var disposable: Disposable? = null

    var staticDomains : Set<String> = setOf(
        "files.media-a.example",
        "photo-dl.media-b.example",
        "static.media-a.example",
        "photo-ul.media-b.example",
        "logo-dl.media-b.example",
        "moment-dl.media-b.example",
        "files.media-b.example",
        "code-cdn.media-b.example"
    )

    /**
     * Prevents overlapping pulls; it is reset on success, on error and when subscribing throws, so
     * a failed pull is retried by a later call.
     */
    private var initDoing = AtomicBoolean(false)

    companion object {
        private var instance: QosManager? = null

        const val TAG = "QosManager"
        @Synchronized
        fun getInstance(): QosManager {
            val instanceTmp = instance ?: let {
                instance = QosManager()
                instance!!
            }
            // Runs on every access, but returns at once after a successful init or while a pull is
            // in flight.
            instanceTmp.startInit()
            return instanceTmp
        }

        const val NORMAL_STATUS_CODE = "0"
        const val SERVER_ERROR_CODE = "-1"
        const val NETWORK_UNAVAILABLE_CODE = "-2"
        const val EXCEPTION_CODE = "-3"
    }

    /**
     * 初始化，异步
     */
    fun startInit() {
        try {
            if (!hasInit && initDoing.compareAndSet(false, true)) {
                disposable?.dispose()
                disposable = Publess.of(QosConfigDataEntity::class.java)
                    .pull()
                    .subscribe({
                        // nextInt(100) yields 0..99, so a percentage of 30 samples about 30% of
                        // processes, 0 samples none and 100 or more samples all.
                        sampleHit = Random().nextInt(100) < it.mQosPercentage
                        blackList = it.blackList.toList()
                        MLog.info(TAG, "update hit = $sampleHit， $it")
                        hasInit = true
                        initDoing.set(false)
                    }, {
                        initDoing.set(false)
                        MLog.error(TAG, "QosManager init error", it)
                    })
            }

        } catch (error: Exception) {
            MLog.error(TAG, "QosManager init error", error)
            initDoing.set(false)
        }
    }

    fun hit() = sampleHit

    fun submitHttpQuality(uri: String, rspTime: Long, code: Int, hasError: Boolean = false, exception: Exception? = null) {
        if (!hasInit) {
            startInit()
            return
        }
        if (!sampleHit) {
            return
        }

        val statusCode = getStatusCode(code, exception)
        val url = simplify(uri)

        if (blackList.find { url.contains(it) } != null) {
            // 属于黑名单
            return
        }
        // A URL containing a static domain is reported as only that domain string, so all its
        // paths share one key; otherwise the query-stripped URL is used.
        val sUrl = (staticDomains.find { url.contains(it) }).run {
            if (isNullOrEmpty()) {
                url
            } else {
                this
            }
        }

        MLog.info(
            TAG,
            "submitHttpQuality: uri = $sUrl, rspTime = $rspTime, error = $hasError, scode = $qosAppId, statusCode = $statusCode"
        )
        HiidoSDK.instance()
            .reportReturnCode(qosAppId, sUrl, rspTime, statusCode)
    }

    private fun getStatusCode(code: Int, exception: Exception?): String {
        val context = BasicConfig.getInstance().appContext
        // Network availability is checked first, so any call made while offline yields -2. A
        // transport failure from TraceInterceptor (code -1 with an exception) yields -3, a 2xx
        // yields 0, and a 404 yields -1.
        return when {
            !NetworkUtils2.isNetworkAvailable(context) -> {
                NETWORK_UNAVAILABLE_CODE
            }
            code in 200..299 || code == -1 -> {
                if (exception != null) {
                    MLog.error(TAG, "getStatusCode found error -> ", exception)
                    return EXCEPTION_CODE
                }
                NORMAL_STATUS_CODE
            }

            else -> {
                MLog.error(TAG, "getStatusCode found error SERVER_NORMAL_ERROR -> code = $code")
                SERVER_ERROR_CODE
            }
        }
    }

    private fun simplify(originUrl: String): String {
        val index = originUrl.indexOf("?")
        return if (index > 0) {
            originUrl.substring(0, index)
        } else {
            originUrl
        }
    }
}
