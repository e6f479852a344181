/*
 * Answers "system_setting" by opening an Android settings screen named by the "action" argument.
 * The action gets the "android.settings." prefix, the app-details screen also gets a package URI,
 * and the intent is started only if the package manager resolves at least one activity for it;
 * otherwise the reply is unsupported-operation.
 */
package com.heytap.webview.extension.jsapi.builtin

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import com.heytap.webview.extension.jsapi.Callback2
import com.heytap.webview.extension.jsapi.JsApi
import com.heytap.webview.extension.jsapi.JsApiArguments
import com.heytap.webview.extension.jsapi.JsApiHandler
import com.heytap.webview.extension.jsapi.JsApiHost
import com.heytap.webview.extension.protocol.JsApiResponse

@JsApi(method = "system_setting")
internal class SystemSettingApi : JsApiHandler {

    override fun handle(fragment: JsApiHost, apiArguments: JsApiArguments, callback: Callback2) {
        val action = apiArguments.getString("action")
        if (TextUtils.isEmpty(action)) {
            callback.invoke(JsApiResponse.ILLEGAL_ARGUMENT.toJSONObject())
            return
        }
        val intent: Intent
        // E.g. action "WIFI_SETTINGS" becomes "android.settings.WIFI_SETTINGS"; the suffix is not
        // checked any further.
        val settingAction = "android.settings.$action"
        if (!isAppDetailsAction(settingAction)) {
            intent = Intent(settingAction)
        } else {
            val packageName: String = fragment.activity.packageName
            // App details need a package URI; without "package_name" it points at the host app,
            // e.g. "package:" followed by the host's package name.
            val targetPackageName = apiArguments.getString("package_name", packageName)
            intent = Intent(
                settingAction,
                Uri.fromParts("package", targetPackageName, null)
            )
        }
        val acts = fragment.activity.packageManager.queryIntentActivities(intent, 0)
        if (acts.isEmpty()) {
            callback.invoke(JsApiResponse.UNSUPPORTED_OPERATION.toJSONObject())
            return
        }
        fragment.activity.startActivity(intent)
        callback.invoke(JsApiResponse.SUCCESS.toJSONObject())
    }

    private fun isAppDetailsAction(action: String): Boolean {
        return Settings.ACTION_APPLICATION_DETAILS_SETTINGS == action
    }
}
