/*
 * Opens the topic page for a tapped list banner. It uses the item's picValue as the topic value,
 * the optional tab_id from param and a fixed source-page record.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity

import com.heytap.mid_kit.common.utils.ActivityJumpUtils
import com.heytap.mid_kit.common.utils.TopicTool
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class TopicDetailAction : ActionHandler {

    override fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        // Null when absent or not a String.
        val tabId = param["tab_id"] as? String
        val pageInfo = SourcePageInfo("6002", 0, "1002", -1, 0)
        ActivityJumpUtils.jumpToTopicActivity(startAct, TopicTool.ComfromTypeTopic.COMEFROMTYPES_LISTBANNER, item.picValue, tabId, pageInfo)
    }
}
