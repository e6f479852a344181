/*
 * Gives the page the position and size of the auxiliary video view as JSON with x, y, w and h. It
 * also adds the display density as "scale" when the context is an Activity. The frame comes from
 * the AuxiliaryVideoViewHolder core. If the holder or its frame is null, the method returns an
 * empty string without calling the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import org.json.JSONObject;

public class GetAuxiliaryVideoViewFrameMethod {

    private static final String TAG = "GetAuxiliaryVideoViewFrame";

    @JsMethod(methodName = "getAuxiliaryVideoViewFrame", module = "ui")
    public String invoke( @Param(type = ParamType.CONTEXT) Context contextHolder,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        final JSONObject obj = new JSONObject();
        AuxiliaryVideoViewHolder holder = CoreManagerBase.getCore(AuxiliaryVideoViewHolder.class);
        if(holder == null){
            return "";
        }
        VideoViewSite mediaVideoViewSite = holder.getAuxiliaryVideoViewFrame();
        if (mediaVideoViewSite == null) {
            return "";
        }
        try {

            Activity activity = null;
            if(contextHolder != null && contextHolder instanceof Activity) {
                activity = (Activity) contextHolder;
            }

            obj.put("x", mediaVideoViewSite.getViewX());
            obj.put("y", mediaVideoViewSite.getViewY());
            obj.put("w", mediaVideoViewSite.getVideoWidth());
            obj.put("h", mediaVideoViewSite.getVideoHeight());

            // Density starts at 1, but "scale" is written only inside the Activity branch, so
            // callers without an Activity receive no scale key at all.
            double density = 1;
            if(activity != null) {
                density = activity != null ? activity.getResources().getDisplayMetrics
                        ().density
                        : 1.0;
                obj.put("scale", density);
            }
            if (callback != null) {
                // JSONObject.quote escapes the JSON and wraps it in double quotes, so the callback
                // receives one JS string literal.
                callback.invokeCallback(JSONObject.quote(obj.toString()));
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

        // The return value is the unquoted JSON text passed through JsonParser.toJson, unlike the
        // quoted string given to the callback.
        return JsonParser.toJson(obj.toString());
    }
}
