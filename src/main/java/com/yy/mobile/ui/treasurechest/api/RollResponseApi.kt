/*
 * Receives a roll result from an H5 page through the data.rollResponse JS method. It logs the
 * result and dispatches it to the shared YYStore as a RollResponseAction, so store subscribers act
 * on it, not this class.
 */
package com.yy.mobile.ui.treasurechest.api

import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.yy.mobile.baseapi.model.store.YYStore
import com.yy.mobile.plugin.homeapi.roll.RollResponseAction
import com.yy.mobile.util.log.MLog
import org.json.JSONObject

/**
 * 用于接受H5触发的消息，并分发的接口
 */
class RollResponseApi {
    companion object {
        const val TAG = "RollResponse"
    }

    @JsMethod(module = "data", methodName = "rollResponse", description = "H5回调通知客户端相关信息")
    fun rollResponseCallback(@Param(type = ParamType.JSON_PARAM) json: String) {
        // Missing keys fall back to false and 0, so a payload of {} dispatches
        // RollResponseAction(false, 0, 0).
        val isRollSuccess = JSONObject(json).optBoolean("isRollSuccess", false)
        val leftNum = JSONObject(json).optInt("leftNum", 0)
        val countDown = JSONObject(json).optInt("countDown", 0)
        MLog.info(TAG,
            "rollResponseCallback: the message rollSuccess: $isRollSuccess, leftNum: $leftNum, countDown: $countDown")
        YYStore.INSTANCE.dispatch(RollResponseAction(isRollSuccess, leftNum, countDown))
    }
}
