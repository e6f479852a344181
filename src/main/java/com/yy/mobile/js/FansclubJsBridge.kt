package com.yy.mobile.js

import android.content.Context
import com.yy.mobile.EventBus
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.util.javascript.apiModule.IApiModule
import org.json.JSONObject

/**
 * ui.openFansclub: asks the room to open the fans club dialog, the page's JSON fields going along
 * as its extend info.
 */
class FansclubJsBridge {

    fun openFansclub(json: String?, context: Context?, cb: IApiModule.ApiCallback?) {
        val extend = LinkedHashMap<String, Any>()
        if (!json.isNullOrEmpty()) {
            val obj = JSONObject(json)
            for (key in obj.keys()) {
                extend[key] = obj.get(key)
            }
        }
        EventBus.getDefault().post(FansClubOpenDialogEvent(true, extend))
        cb.answer(0)
    }
}
