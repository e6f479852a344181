/*
 * Opens the album page for a tapped list banner, passing the item's picValue, the optional tab_id
 * from param and a fixed source-page record.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity

import com.heytap.mid_kit.common.feature.album.AlbumTool
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class AlbumBannerAction : ActionHandler {

    override fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        // A missing or non-String tab_id becomes null instead of throwing.
        val tabId = param["tab_id"] as? String
        val pageInfo = SourcePageInfo("6003", 0, "1002", -1, 0)
        AlbumTool.jumpToAlbumActivity(startAct, AlbumTool.ComfromTypeAlbum.COMEFROMTYPEALBUM_LISTBANNER, item.picValue, tabId, pageInfo)
    }
}
