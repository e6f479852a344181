/*
 * Ignores the item and param and posts an empty signal on the go2feature LiveDataBus channel for
 * its observers.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity

import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class Go2FeatureAction : ActionHandler {

    override fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        LiveDataBus.get().with("go2feature").postValue(Any())
    }
}
