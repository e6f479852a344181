/*
 * Reports the screen size in unscaled values as JSON w and h. Both sizes are subtracted by the top
 * of the window's visible display frame on the height side. Controller sizes from
 * MobileLiveUiHelper are used when both are nonzero. Otherwise DisplayUtils2 measures the
 * context's screen, and the shorter side becomes w. Unlike GetScreenSizeMethod, nothing is divided
 * by density or scale.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;

import org.json.JSONObject;

/**
 * 获取屏幕像素
 */

public class GetScreenSizePxMethod {

    private static final String TAG = "GetScreenSizePX";

    @JsMethod(methodName = "getScreenSizePX", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) Context contextHolder,
            @Param(type = ParamType.JS_CALLBACK)IApiModule.ApiCallback callback) {

        final JSONObject obj = new JSONObject();
        Rect frame = new Rect();

        // Only an Activity supplies a window to measure. For any other context, and for null,
        // which fails instanceof, frame.top stays 0 and no offset is subtracted.
        if(contextHolder instanceof Activity){
            Window window = ((Activity) contextHolder).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        int topheight = frame.top;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG,"webviewcontrol:topheight" + topheight);
        }
        try {
            int width = CoreManagerBase.getCore(MobileLiveUiHelper.class).getWebViewControllerScreenWidth();
            int height = CoreManagerBase.getCore(MobileLiveUiHelper.class).getWebViewControllerScreenHeight();
            if(width != 0 && height != 0) {
                obj.put("w", width);
                obj.put("h", height - topheight);
            }else {
                // A null context with no controller sizes leaves obj empty, so the page gets an
                // empty object.
                if (contextHolder != null) {
                    width = DisplayUtils2.getScreenWidth(contextHolder);
                    height = DisplayUtils2.getScreenHeight(contextHolder);
                    // Example: width 2340, height 1080 and top 72 take the else branch, giving w
                    // 1080 and h 2268.
                    if (width < height) {
                        obj.put("w", width);
                        obj.put("h", height - topheight);
                    } else {
                        obj.put("w", height);
                        obj.put("h", width - topheight);
                    }
                }
            }
            if (callback != null) {
                callback.invokeCallback(JSONObject.quote(obj.toString()));
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG,"webviewcontrol:screentsize" + obj.toString());
            }
        } catch (Exception e){
            MLog.error(TAG,e);
        }
            // The return value is the unquoted JSON text through JsonParser.toJson, unlike the
            // quoted string sent to the callback.
            return JsonParser.toJson(obj.toString());
    }
}
