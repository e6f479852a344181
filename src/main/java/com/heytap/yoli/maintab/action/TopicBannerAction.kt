/*
 * Handles a SowingItem by opening a topic detail page for its picValue as a list-banner origin,
 * with the tab id from the map.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity
import com.heytap.mid_kit.common.utils.ActivityNavigator
import com.heytap.mid_kit.common.utils.TopicTool
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import java.util.HashMap

class TopicBannerAction : SowingAction {

    override fun handle(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        // A missing or non-String tab_id gives null rather than a ClassCastException.
        val tabId = param["tab_id"] as? String
        // These values are constants, so every banner tap reports the same source page.
        val info = SourcePageInfo(
                "6002",
                0,
                "1002",
                -1,
                0
        )
        ActivityNavigator.openTopicDetail(startAct, TopicTool.ComfromTypeTopic.COMEFROMTYPES_LISTBANNER, item.picValue, tabId, info)
    }

}
