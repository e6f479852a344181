package com.heytap.yoli.maintab.action

import android.app.Activity

import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

/**
 * Handles a tap on a SowingItem. Each implementation reads its own fields from the item and its
 * own keys from param. As a SowingAction, handle runs action.
 */
interface ActionHandler : SowingAction {

    fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>)

    override fun handle(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) = action(item, startAct, param)
}
