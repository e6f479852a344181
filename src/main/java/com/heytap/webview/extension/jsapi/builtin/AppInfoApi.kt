/*
 * Answers "app_info" with the version code, version name and package name of an installed package,
 * by default the host activity's own package. The lookup goes through the activity's package
 * manager, and an unknown package name becomes an illegal-argument response instead of an
 * exception.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.content.pm.PackageManager
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse
import com.heytap.webview.extension.protocol.ResponseBuilder

@JsApi(method = "app_info")
internal class AppInfoApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        try {
            val packageName = fragment.activity.packageName
            // Falls back to the host's package when "package_name" is absent, so a call without
            // arguments describes the calling app itself.
            val targetPackageName = apiArguments.getString("package_name", packageName)
            val pi = fragment.activity.packageManager.getPackageInfo(
                targetPackageName,
                PackageManager.GET_CONFIGURATIONS
            )
            callback.invoke(
                ResponseBuilder.create().setCode(JsApiResponse.SUCCESS.code())
                    .setMsg(JsApiResponse.SUCCESS.message())
                    .putData("version_code", pi.versionCode)
                    .putData("version_name", pi.versionName)
                    .putData("package_name", targetPackageName).build()
            )
        } catch (e: PackageManager.NameNotFoundException) {
            callback.invoke(JsApiResponse.ILLEGAL_ARGUMENT.toJSONObject())
        }
    }

}
