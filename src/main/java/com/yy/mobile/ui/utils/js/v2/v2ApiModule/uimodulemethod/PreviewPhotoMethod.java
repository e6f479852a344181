/*
 * Declares the previewPhoto JS method with no behaviour: it always returns an empty string and
 * never touches its arguments or the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * API
 * 预览图片api, 未实现
 */
public class PreviewPhotoMethod {
    private static final String TAG = "PreviewPhoto";

    /**
     * API
     * previewPhoto
     * @return
     * ""
     */
    @JsMethod(methodName = "previewPhoto", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                 @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                 @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        // The callback is never invoked, so a page waiting on it gets no reply.
        return "";
    }
}
