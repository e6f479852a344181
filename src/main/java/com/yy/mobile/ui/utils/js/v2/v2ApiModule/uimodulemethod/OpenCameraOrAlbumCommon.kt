/*
 * Handles the openCameraOrAlbumCommon call from a web page. It reads a numeric type from the
 * parameter and asks PermissionCore for the permissions that type needs. Once they are granted, it
 * starts PhotoPicker with a request code and mode tied to that type. The callback and the return
 * value carry only a ResultData saying whether the request was accepted, and it is built before
 * any permission dialog or picker result arrives. Only an Activity context is accepted; any other
 * context, or an unknown type, yields code -1.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod

import android.Manifest
import android.app.Activity
import android.content.Context
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.permission.PermissionCore
import com.yy.mobile.util.PhotoPicker
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import org.json.JSONException
import org.json.JSONObject

open class OpenCameraOrAlbumCommon {
    companion object {
        private const val TAG = "OpenCameraOrAlbumCommon"
    }

    @JsMethod(methodName = "openCameraOrAlbumCommon", module = "ui")
    fun invoke(@Param(type = ParamType.JSON_PARAM) param: String,
               @Param(type = ParamType.CROSS_PROCESS_CONTEXT) context: Context,
               @Param(type = ParamType.JS_CALLBACK) callback: ApiCallback?): String {
        MLog.info(TAG, "kavra openCameraOrAlbumCommon")
        // Keeps its default code unless an error branch below sets -1, so a valid type returns it
        // untouched.
        var resultData = ResultData()
        val permissionCore = CoreManagerBase.getCore(PermissionCore::class.java)
        if (context is Activity) {
            // the param is either a bare number or a json object with a "type" field
            var type = param.toIntOrNull() ?: -1
            // -1 doubles as the not-a-number marker, so a literal "-1" param also goes to JSON
            // parsing, fails there and stays -1. For {"type":2} the parse gives 2. A JSON object
            // without "type" gives 0 through optInt and lands in the else branch.
            if (type == -1) {
                try {
                    type = JSONObject(param).optInt("type")
                } catch (e: JSONException) {
                    MLog.error(TAG, "stop invoke openCameraOrAlbumCommon,invalid error=$e")
                }
            }
            when (type) {
                1 -> {
                    // Type 1 asks for the camera permission plus both storage permissions. The
                    // empty second lambda means a denied request does nothing and the page is not
                    // told.
                    permissionCore.checkPermission(
                        context, listOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        ), {

                            BasicConfig.getInstance().setRootDir("")

                            PhotoPicker.takePhoto(
                                context, 6101,
                                1, 2
                            )
                        }, { }
                    )
                }

                // Types 2 and 3 need only read storage and differ just in the request code and
                // mode passed to PhotoPicker.
                2 -> {
                    permissionCore.checkPermission(
                        context, listOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        ), {
                            PhotoPicker.takePhoto(
                                context, 6102,
                                2, 2
                            )
                        }, { }
                    )
                }

                3 -> {
                    permissionCore.checkPermission(
                        context, listOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                        ), {
                            PhotoPicker.takePhoto(
                                context,
                                6103,
                                3,
                                2
                            )
                        }, { }
                    )
                }
                else -> {
                    MLog.error(TAG, "stop invoke openCameraOrAlbumCommon,type not found.")
                    resultData.code = -1
                    resultData.data = "stop invoke openCameraOrAlbumCommon,type not found."
                }
            }

        } else {
            MLog.error(TAG, "stop invoke openCameraOrAlbumCommon ,contextHolder is null.")
            resultData.code = -1
        }
        // The callback gets the JSON wrapped in single quotes, while the return value is the bare
        // JSON.
        callback?.invokeCallback("'${JsonParser.toJson(resultData)}'")
        return JsonParser.toJson(resultData)
    }
}
