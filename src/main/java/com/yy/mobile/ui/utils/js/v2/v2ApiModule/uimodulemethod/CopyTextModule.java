/*
 * Copies text from page scripts to the clipboard: copyText reads the text field of the JSON param
 * and hands it to ClipboardUtil. The callback gets the string 1 on success or 0 on any exception,
 * while the returned ResultData is the same untouched object on both paths.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.ClipboardUtil;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class CopyTextModule {

    private static final String TAG = "CopyText";
    @JsMethod(methodName = "copyText", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
            @Param(type = ParamType.CONTEXT) Context context,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){

        ResultData resultData = new ResultData();

        try {
            JSONObject req = new JSONObject(param);
            // getString throws when text is absent, which lands in the catch and answers 0.
            String text = req.getString("text");
            // A null context falls back to the application context, so copying works without an
            // Activity.
            ClipboardUtil.setText(context == null ? BasicConfig.getInstance().getAppContext() : context, text);
            if (callback != null) {
                callback.invokeCallback("1");
            }
        }catch (Exception e){
            // callback may be null: it is only invoked when present, and a throw here
            // escapes the method.
            if (callback != null) {
                callback.invokeCallback("0");
            }
            MLog.error(TAG, "copyText error:" + e.getMessage());
        }

        return resultData;
    }

}
