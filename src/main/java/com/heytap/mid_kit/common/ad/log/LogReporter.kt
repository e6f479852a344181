/*
 * Builds one ad statistics report and posts it on the network I/O executor. The constructor logs
 * the inputs, and send() assembles a form map and calls the ad log service, logging either the
 * result or the error.
 */
package com.heytap.mid_kit.common.ad.log

import android.annotation.SuppressLint
import android.os.Build
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.login.yoli.YoliDomains
import com.heytap.struct.webservice.executor.AppExecutors

/**
 * 统计上报。
 */
class LogReporter(
    private val logData: String,
    private val fromId: String?,
    private val type: String?,
    private val statName: String?,
    private val isDetail: Boolean = false,
    private val adSource: String,
    private val adCode: String = "1",
) {
    companion object {
        private const val TAG = "LogBusiness"
    }

    private val service: AdLogService = YoliDomains.getMainDomains().service(AdLogService::class.java)

    init {
        CommonLog.d(
            TAG,
            "requestData:type:$type, " +
                "logData:$logData,fromId:$fromId "
        )
    }

    fun send() {
        // This runs off the calling thread, so send() returns before the request is made.
        AppExecutors.runOnNetworkIO(object : NamedTask("send") {
            @SuppressLint("CheckResult")
            override fun execute() {
                // fromId and statisticsName are added only when non-null, while log, isDetail ("1"
                // or "0"), adCode and phoneBrand are always sent.
                val map = HashMap<String, String>()
                fromId?.let { map["fromId"] = it }
                map["log"] = logData
                if (isDetail) {
                    map["isDetail"] = "1"
                } else {
                    map["isDetail"] = "0"
                }
                statName?.let {
                    map["statisticsName"] = it
                }
                map["adCode"] = adCode
                map["phoneBrand"] = Build.BRAND
                // A null type is sent as the text "null" because of toString(). The map step only
                // logs, and the error consumer keeps failures from reaching RxJava's global error
                // handler.
                service.request(map, adSource, type.toString())
                    .map { pair -> CommonLog.d(TAG, "send result:${pair.second?.result}") }
                    .subscribe({ }, { error -> CommonLog.e(TAG, "send result.error:${error.message}") })
            }
        })
    }
}
