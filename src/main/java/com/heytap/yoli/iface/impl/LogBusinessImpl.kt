/*
 * Sends an ad log entry by building an AdLogSender from the given fields and calling send, using
 * the current global ad code when none is supplied.
 */
package com.heytap.yoli.iface.impl

import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.ad.log.AdLogSender
import com.heytap.yoli.pluginmanager.plugin_api.api.ILogBusiness

//日志上报
class LogBusinessImpl : ILogBusiness {
    override fun logSend(logData: String,
                         fromId: String?,
                         type: String?,
                         statName: String?,
                         isDetail: Boolean,
                         adSource: String,
                         adCode: String?) {
        // Both null and empty adCode fall back, e.g. "" becomes AdHelper.CURRENT_AD_CODE while "x"
        // is kept.
        val code: String = adCode.takeIf { !it.isNullOrEmpty() } ?: AdHelper.CURRENT_AD_CODE
        AdLogSender(logData, fromId, type, statName, isDetail, adSource, code).send()
    }
}
