/*
 * Answers the ui-module JS call getCurrentVideoMode with the state of the current media video view
 * site. The site comes from the MediaVideoViewSiteHolder core. The reply is a JSONObject holding a
 * currentSec flag, the site's style as videoMode, and its x, y, w and h. It is passed quoted to
 * the callback and returned in the same quoted form.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSiteHolder;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import org.json.JSONObject;

public class CurrentVideoModeMethod {
    private static final String TAG = "GetCurrentVideoMode";

    @JsMethod(methodName = "getCurrentVideoMode", module = "ui")
    public String getCurrentMode(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback){
        // If the holder core or its site is missing, an empty string is returned and no callback
        // is made.
        MediaVideoViewSiteHolder holder = CoreManagerBase.getCore(MediaVideoViewSiteHolder.class);
        if (holder == null) {
            return "";
        }

        MediaVideoViewSite mediaVideoViewSite = holder.getSite();
        if (mediaVideoViewSite == null) {
            return "";
        }

        JSONObject json = new JSONObject();
        try {
            // currentSec is 0 only when both dimensions are 0. For example, 0x0 gives 0, while
            // 0x360 or 640x360 gives 1.
            if (mediaVideoViewSite.getVideoWidth() == 0 && mediaVideoViewSite.getVideoHeight() == 0) {
                json.put("currentSec", 0);
            } else {
                json.put("currentSec", 1);
            }
            json.put("videoMode", mediaVideoViewSite.getStyle());
            json.put("x", mediaVideoViewSite.getViewX());
            json.put("y", mediaVideoViewSite.getViewY());
            json.put("w", mediaVideoViewSite.getVideoWidth());
            json.put("h", mediaVideoViewSite.getVideoHeight());

            if (null != callback) {
                callback.invokeCallback(JSONObject.quote(json.toString()));
            }
        } catch (Throwable e) {
            // Failures are logged only at debug level, and json keeps whatever keys were put
            // before the error.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mediaVideoViewSite is wrong:" + e);
            }
        }

        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "current video model json is:" + json);
        }
        // The callback and the caller get the same quoted JSON text.
        return JSONObject.quote(json.toString());
    }
}
