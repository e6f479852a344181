/*
 * Sends one log string along with source, type, stat and ad fields. The isDetail flag defaults to
 * false when omitted.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

interface ILogBusiness {
    fun logSend(logData: String, fromId: String?, type: String?, statName: String?, isDetail: Boolean = false, adSource: String, adCode: String?)


}
