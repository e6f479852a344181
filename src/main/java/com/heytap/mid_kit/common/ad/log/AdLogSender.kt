/*
 * Uploads one ad log record. The constructor logs the request details. send then posts the fields
 * as a map through the main-domain AdLogService on the network IO executor, passing adSource and
 * type as extra arguments. The result is only logged, and errors are logged and then swallowed by
 * the empty subscriber.
 */
package com.heytap.mid_kit.common.ad.log

import android.annotation.SuppressLint
import android.os.Build
import com.heytap.browser.common.log.CommonLog
import com.heytap.browser.tools.NamedTask
import com.heytap.login.yoli.YoliDomains
import com.heytap.struct.webservice.executor.AppExecutors

class AdLogSender(private val logData: String, private val fromId: String?, private val type: String?, private val statName: String?, private val isDetail: Boolean = false, private val adSource: String, private val adCode: String = "1") {

    private val logService: AdLogService = YoliDomains.MAIN().service(AdLogService::class.java)

    init {
        CommonLog.d(TAG, "requestData:type:$type, logData:$logData,fromId:$fromId ")
    }

    fun send() {
        AppExecutors.runOnNetworkIO(object : NamedTask("send") {
            @SuppressLint("CheckResult")
            override fun execute() {
                // A null fromId or statName is left out of the map rather than sent empty;
                // isDetail is sent as "1" or "0".
                logService.request(hashMapOf<String, String>().apply {
                    fromId?.let { put("fromId", it) }
                    put("log", logData)
                    put("isDetail", if (isDetail) "1" else "0")
                    statName?.let {
                        put("statisticsName", it)
                    }
                    put("adCode", adCode)
                    put("phoneBrand", Build.BRAND)

                }, adSource, type.toString())
                    // 结果处理
                    .map {
                        CommonLog.d(TAG, "send result:${it.second?.result}")
                    }
                    // 异常处理
                    .doOnError { error ->
                        CommonLog.e(TAG, "send result.error:${error.message}")
                    }.subscribe({ }, { })
            }
        })
    }

    companion object {
        private const val TAG = "LogBusiness"
    }
}
