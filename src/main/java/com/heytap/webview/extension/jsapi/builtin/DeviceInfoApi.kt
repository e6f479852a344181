/*
 * Answers "device_info" with values read at call time: the default locale's language and country
 * codes, the short standard-time name of the default time zone, and the Android release, brand and
 * model from Build. It takes nothing from the arguments and always reports success.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.os.Build
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse
import com.heytap.webview.extension.protocol.ResponseBuilder
import java.util.Locale
import java.util.TimeZone

@JsApi(method = "device_info")
internal class DeviceInfoApi : JsApiHandler{

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        // Passing false asks for the standard-time name even during daylight saving, e.g. "CET"
        // rather than "CEST".
        val timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        callback.invoke(
            ResponseBuilder.create().setCode(JsApiResponse.SUCCESS.code())
                .setMsg(JsApiResponse.SUCCESS.message())
                .putData("language", language)
                .putData("time_zone", timeZone)
                .putData("country", country)
                .putData("system_version", Build.VERSION.RELEASE)
                .putData("brand", Build.BRAND)
                .putData("model", Build.MODEL).build()
        )
    }
}
