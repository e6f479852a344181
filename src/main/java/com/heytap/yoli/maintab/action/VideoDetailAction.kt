/*
 * Parses the item's picValue as JSON holding value and source strings. It hands them, with the
 * activity's VarietyViewModel, to VideoJumpHelper, which loads the video and opens its page.
 */
package com.heytap.yoli.maintab.action

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.alibaba.fastjson.JSON
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.network.viewmodel.VarietyViewModel
import com.heytap.yoli.pluginmanager.plugin_api.bean.SowingItem

class VideoDetailAction : ActionHandler {
    companion object {
        val TAG: String = VideoDetailAction::class.java.simpleName

    }

    override fun action(item: SowingItem, startAct: Activity, param: HashMap<String, Any>) {
        // The cast needs startAct to be a FragmentActivity and sits outside the try, so any other
        // Activity throws to the caller.
        val vgModel = ViewModelProviders.of(startAct as FragmentActivity).get(VarietyViewModel::class.java)
        try {
            val jsonOply = JSON.parseObject(item.picValue)
            // A missing or non-String key throws here and is only logged, so nothing opens.
            val docId = jsonOply["value"] as String
            val source = jsonOply["source"] as String
            VideoJumpHelper.jump2Video(vgModel, docId, source, startAct)
        }catch (e: java.lang.Exception ) {
            CommonLog.e(TAG, e.message)
        }
    }
}
