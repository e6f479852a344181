/*
 * Exposes the JS-bridge method ui.showOPDialog. It reads a title and message from the JSON
 * parameter and shows an OPDialogCommond fragment on the calling activity, unless the shared flag
 * says one is already showing. Every return path serializes the same untouched ResultData.
 */
package com.teldafen.mobile.heytap.js

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.heytap.dialog.OPDialogCommond
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import org.json.JSONException
import org.json.JSONObject

class OPDialogApi {
    companion object{
        const val TAG = "OPDialog"
    }

    @JsMethod(methodName = "showOPDialog", module = "ui")
    fun invoke(@Param(type = ParamType.JSON_PARAM) param: String, @Param(type = ParamType.CONTEXT) context: Context, @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.ApiCallback): String {
        val resultData = ResultData()
        MLog.info(TAG, param)

        // This static flag on OPDialogCommond blocks a second dialog. When it is set, the
        // parameter is never parsed.
        if (OPDialogCommond.IsOPDialogCommondShow) {
            MLog.info(TAG, "OPDialog is show or contextHolder is null")
        } else {
            val jsonObject = try {
                JSONObject(param)
            } catch (e: JSONException) {
                MLog.info(TAG, "showOPDialog param is not valid JSON")
                // Malformed JSON ends the call early with the same empty result, so no dialog is
                // built.
                return JsonParser.toJson(resultData)
            }
            // Missing keys fall back to empty strings, so a param of {} still shows a dialog with
            // blank text.
            val title = jsonObject.optString("title", "")
            val message = jsonObject.optString("message", "")

            val subscribeTVUnSubsribeView = OPDialogCommond.instance(title, message)
            // Skipping show for a fragment already added keeps FragmentManager from adding the
            // same instance twice.
            if (!subscribeTVUnSubsribeView.isAdded) {
                val weakReference: FragmentActivity = context as FragmentActivity
                subscribeTVUnSubsribeView.show(weakReference.supportFragmentManager, TAG)
            }
        }
        return JsonParser.toJson(resultData)
    }
}
