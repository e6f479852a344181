/*
 * Sends a request to a URL with an optional map of string values, which defaults to null.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api

import android.content.Context

interface IThirdPartyUrlRequester {

    fun send(context: Context, url: String, dynamicDatas: Map<String, String>? = null)
}
