/*
 * Exposes "openCameraOrAlbum" to the "ui" JS module by passing the JSON, the cross-process context
 * and the callback to the invoke method inherited from OpenCameraOrAlbumCommon.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class OpenCameraOrAlbumMethod extends OpenCameraOrAlbumCommon {
 // openCameraOrAlbum
    private static final String TAG = "OpenCameraOrAlbum";

    @JsMethod(methodName = "openCameraOrAlbum", module = "ui")
    public String openCameraOrAlbum(@Param(type = ParamType.JSON_PARAM) final String json,
                                    @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                    @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId){
        // Whatever the inherited invoke returns is handed back to the page unchanged.
        return invoke(json,context,jsCallBackId);
    }
}
