/*
 * Reports a screen or player size in raw pixels for the ui-module JS call getScreenSizePX. It
 * works like the density-independent variant but does no scaling. The top of the visible window
 * frame is subtracted from the height in both the player and the screen cases. The JSON goes
 * quoted to the callback and is returned through JsonParser.toJson.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveView;

import org.json.JSONObject;

public class ScreenSizePxMethod {
    private static final String TAG = "GetScreenSizePX";

    @JsMethod(methodName = "getScreenSizePX", module = "ui")
    public String getScreenSizePx(@Param(type = ParamType.CONTEXT)Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        JSONObject json = new JSONObject();
        Rect frame = new Rect();
        // instanceof is false for null, so a null or non-Activity context leaves frame empty and
        // topheight 0.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        int topheight = frame.top;
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "webviewcontrol:topheight" + topheight);
        }
        try {
            int width = CoreManagerBase.getCore(MobileLiveView.class).getPlayerWidth();
            int height = CoreManagerBase.getCore(MobileLiveView.class).getPlayerHeight();
            // The top offset is subtracted from the player height too. For example, player
            // 1080x608 with top 72 gives w 1080 and h 536.
            if (width != 0 && height != 0) {
                json.put("w", width);
                json.put("h", height - topheight);
            } else {
                // Falls back to screen pixels with the shorter side as w. For example, a 2340x1080
                // landscape screen with top 0 gives w 1080 and h 2340. A null context leaves json
                // empty.
                if (context != null) {
                    int widthPixels = DisplayUtils2.getScreenWidth(context);
                    int heightPixels = DisplayUtils2.getScreenHeight(context);
                    if (widthPixels < heightPixels) {
                        json.put("w", widthPixels);
                        json.put("h", heightPixels - topheight);
                    } else {
                        json.put("w", heightPixels);
                        json.put("h", widthPixels - topheight);
                    }
                }
            }

            if (null != callback) {
                callback.invokeCallback(JSONObject.quote(json.toString()));
            }
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "webviewcontrol:screentsize" + json.toString());
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

        // After a caught exception, json holds whatever keys were put before the failure.
        return JsonParser.toJson(json.toString());
    }
}
