/*
 * Reports the frame of the current media video view site to JavaScript, as the ui-module JS method
 * getAuxiliaryVideoViewFrame. It reads x, y, width and height from the site held by the
 * MediaVideoViewSiteHolder core and builds them into a JSONObject. The result goes to the JS
 * callback as a quoted string and is also returned through JsonParser.toJson.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSiteHolder;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import org.json.JSONObject;

public class AuxiliaryVideoFrameMethod {
    private static final String TAG = "GetAuxiliaryVideoViewFrame";

    @JsMethod(methodName = "getAuxiliaryVideoViewFrame", module = "ui")
    public String getAuxiliaryViewFrame(@Param(type = ParamType.CONTEXT)Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        JSONObject json = new JSONObject();
        // If the holder core or its site is missing, an empty string is returned and the callback
        // is not invoked.
        MediaVideoViewSiteHolder holder = CoreManagerBase.getCore(MediaVideoViewSiteHolder.class);
        if (holder == null) {
            return "";
        }
        MediaVideoViewSite mediaVideoViewSite = holder.getSite();
        if (mediaVideoViewSite == null) {
            return "";
        }
        try {
            Activity activity = null;
            if (context != null && (context instanceof Activity)) {
                activity = (Activity) context;
            }

            json.put("x", mediaVideoViewSite.getViewX());
            json.put("y", mediaVideoViewSite.getViewY());
            json.put("w", mediaVideoViewSite.getVideoWidth());
            json.put("h", mediaVideoViewSite.getVideoHeight());

            // scale is the Activity's display density, for example 3.0 on a 480 dpi screen. It is
            // left out entirely when the context is not an Activity.
            if (activity != null) {
                json.put("scale", activity == null ? 1 : activity.getResources().getDisplayMetrics().density);
            }

            // JSONObject.quote wraps the JSON text as an escaped, double-quoted string literal for
            // the JS side.
            if (null != callback) {
                callback.invokeCallback(JSONObject.quote(json.toString()));
            }

        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

        // This is also reached after a caught exception, when json holds only the keys put before
        // the failure.
        return JsonParser.toJson(json.toString());
    }
}
