/*
 * Sends a request to a third-party URL by building a ThirdPartyUrlRequester from the context, the
 * URL and the optional dynamic data map, then calling send.
 */
package com.heytap.yoli.iface.impl

import android.content.Context

import com.heytap.mid_kit.common.ad.patch.ThirdPartyUrlRequester
import com.heytap.yoli.pluginmanager.plugin_api.api.IThirdPartyUrlRequester

//ThirdPartyUrl
class ThirdPartyUrlRequesterImpl : IThirdPartyUrlRequester {
    override fun send(
        context: Context,
        url: String,
        dynamicDatas: Map<String, String>?
    ) {
        ThirdPartyUrlRequester(context, url, dynamicDatas).send()
    }
}
