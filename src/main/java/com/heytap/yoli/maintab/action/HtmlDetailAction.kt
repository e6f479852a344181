/*
 * Opens the item's picValue as a URL in the HTML detail page, passing the optional tab_id and
 * source strings from param.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity

import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class HtmlDetailAction : ActionHandler {

    override fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        val htmlUrl = item.picValue
        // Entries that are absent or not Strings become null.
        val tabId = param["tab_id"] as? String
        val source = param["source"] as? String
        ActivityJumpUtils.jumpToHtmlDetailActivity(startAct, htmlUrl, tabId, source, true, false)
    }
}
