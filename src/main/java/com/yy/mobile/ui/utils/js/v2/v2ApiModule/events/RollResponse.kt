/*
 * Bridges a page-side roll result into the app: the data-module JS method rollResponse reads three
 * fields from the JSON it receives and logs them. It then dispatches them together as one
 * RollResponseAction to YYStore. Nothing is kept between calls.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.events

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.plugin.homeapi.action.RollResponseAction
import com.yy.mobile.util.log.MLog

import org.json.JSONObject

class RollResponse {

    companion object {

        const val TAG = "RollResponse"

    }

    @JsMethod(methodName = "rollResponse", module = "data", description = "H5回调通知客户端相关信息")
    fun rollResponse(@Param(type = ParamType.JSON_PARAM) json: String) {

        // Missing or mistyped keys fall back to false and 0. Malformed JSON makes the JSONObject
        // constructor throw, so nothing is logged or dispatched. The text is parsed again for each
        // field.
        val rollSuccess = JSONObject(json).optBoolean("isRollSuccess", false)
        val leftNum = JSONObject(json).optInt("leftNum", 0)
        val countDown = JSONObject(json).optInt("countDown", 0)

        MLog.info(TAG, "rollResponseCallback: the message " +
                                                "rollSuccess: $rollSuccess, " +
                                                "leftNum: $leftNum, " +
                                                "countDown: $countDown")

        YYStore.dispatch(RollResponseAction(rollSuccess, leftNum, countDown))

    }

}
