/*
 * Handler contract: act on a SowingItem from an Activity, given a map of extra values.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem
import java.util.HashMap

interface SowingAction {
    fun handle(item: SowingItem, startAct: Activity, param: HashMap<String, Any>)
}
