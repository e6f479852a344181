/*
 * Reads the item's picValue as a JSON object with url and backup fields and tries the url as a
 * deep link. If that link cannot be opened, it opens backup as a web page.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity
import android.text.TextUtils

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.ad.AdHelper
import com.heytap.mid_kit.common.utils.isNonEmpty
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

import org.json.JSONObject

class DeepLinkDetailAction : ActionHandler {

    companion object {
        const val TAG = "DeepLinkDetailAction"
    }

    override fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        // A null or empty picValue does nothing, so no JSON parse is tried.
        if (TextUtils.isEmpty(item.picValue)) return

        try {
            val jsonObject = JSONObject(item.picValue)
            // getString throws when either key is absent, so a missing backup stops even a valid
            // url; the catch below only logs.
            val deeplink = jsonObject.getString("url")
            val backup = jsonObject.getString("backup")
            // An empty url skips the jump without any message.
            if (deeplink.isNonEmpty()) {
                AdHelper.processDeepLink(deeplink, startAct) { _, success, _ ->
                    if (!success) {
                        // deep link could not be opened, fall back to the backup page
                        AdHelper.openHtml(startAct, backup, null)
                    }
                }
            }
        } catch (e: Exception) {
            CommonLog.e(TAG, e.message)
        }
    }
}
