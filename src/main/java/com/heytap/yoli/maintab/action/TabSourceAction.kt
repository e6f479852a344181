/*
 * Handles a SowingItem by opening an HTML detail page with tabs for the item's picValue.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity
import com.heytap.mid_kit.common.utils.ActivityNavigator
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import java.util.HashMap

class TabSourceAction : SowingAction {

    override fun handle(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        // Missing or non-String "tab_id" and "source" entries become null through the safe casts
        // instead of throwing.
        ActivityNavigator.openHtmlDetailWithTab(startAct, item.picValue, param["tab_id"] as? String, param["source"] as? String,true, false)
    }

}
