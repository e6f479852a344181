/*
 * Describes the auxiliary video view to the page: a "currentSec" flag, the view's style as
 * "videoMode", and its x, y, w and h. The site comes from the AuxiliaryVideoViewHolder core. A
 * null holder or null frame returns an empty string and skips the callback. Otherwise the same
 * JSONObject.quote string goes to the callback and is returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.meidabasicvideoview.AuxiliaryVideoViewHolder;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import org.json.JSONObject;

/**
 * 获取当前视频模式
 */

public class GetCurrentVideoModeMethod {
    private static final String TAG = "GetCurrentVideoMode";

    @JsMethod(methodName = "getCurrentVideoMode", module = "ui")
    public String invoke( @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        AuxiliaryVideoViewHolder holder = CoreManagerBase.getCore(AuxiliaryVideoViewHolder.class);
        if(holder == null){
            return "";
        }
        VideoViewSite mediaVideoViewSite = holder.getAuxiliaryVideoViewFrame();
        if (mediaVideoViewSite == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        try {

            //宽高均为0时currentSec为0，否则为1
            if (mediaVideoViewSite.getVideoWidth() == 0 && mediaVideoViewSite.getVideoHeight() == 0) {
                jsonObject.put("currentSec", 0);
            } else {
                jsonObject.put("currentSec", 1);
            }

            jsonObject.put("videoMode", mediaVideoViewSite.getStyle());
            jsonObject.put("x", mediaVideoViewSite.getViewX());
            jsonObject.put("y", mediaVideoViewSite.getViewY());
            jsonObject.put("w", mediaVideoViewSite.getVideoWidth());
            jsonObject.put("h", mediaVideoViewSite.getVideoHeight());

            if (callback != null) {
                callback.invokeCallback(JSONObject.quote(jsonObject.toString()));
            }
        } catch (Throwable e) {
            // A failure partway through is logged only at debug level. Whatever fields were
            // already put are still returned, so the page may get a partial object.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "mediaVideoViewSite is wrong:" + e);
            }
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "current video model json is:" + jsonObject);
        }
        return JSONObject.quote(jsonObject.toString());
    }
}
