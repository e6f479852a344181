/*
 * Reports a screen or player size in density-independent units for the ui-module JS call
 * getScreenSize. If the MobileLiveView core reports a non-zero player size, that size is scaled by
 * the player ratio. Otherwise it falls back to the Activity's screen size, using the shorter side
 * as w and the longer side, minus the visible frame's top, as h. The JSON goes quoted to the
 * callback and is returned through JsonParser.toJson.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;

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

public class ScreenSizeMethod {
    private static final String TAG = "GetScreenSize";

    @JsMethod(methodName = "getScreenSize", module = "ui")
    public String getScreenSize(@Param(type = ParamType.CONTEXT)Context context, @Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        JSONObject json = new JSONObject();
        // frame stays empty unless an Activity window exists, so topheight is then 0.
        Rect frame = new Rect();
        try {
            Activity activity = null;
            if (context != null && (context instanceof Activity)) {
                activity = (Activity) context;
            }
            Window window = null;
            if (activity != null) {
                window = activity.getWindow();
            }
            if (window != null) {
                window.getDecorView().getWindowVisibleDisplayFrame(frame);
            }
            int topheight = frame.top;
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "webviewcontrol:topheight" + topheight);
            }

            // The MobileLiveView core is fetched once per value.
            int width = CoreManagerBase.getCore(MobileLiveView.class).getPlayerWidth();
            int height = CoreManagerBase.getCore(MobileLiveView.class).getPlayerHeight();
            float density = CoreManagerBase.getCore(MobileLiveView.class).getPlayerRatio();

            // Player size is divided by the ratio as a float. For example, 1080x608 with ratio 3.0
            // gives w 360.0 and h about 202.67. A ratio of 0 leaves the raw integers.
            if (width != 0 && height != 0) {
                if (density != 0) {
                    json.put("w", width / density);
                    json.put("h", height / density);
                } else {
                    json.put("w", width);
                    json.put("h", height);
                }
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                // Without an Activity, this fallback puts nothing, and json stays empty.
                if (activity != null) {
                    if (activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null)
                        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // density comes from the default display's metrics. When it is 0, the raw
                    // pixel values are used instead.
                    density = metrics.density;
                    MLog.info(TAG, "webviewcontrol:" + density);

                    int widthPixels = DisplayUtils2.getScreenWidth(activity);
                    int heightPixels = DisplayUtils2.getScreenHeight(activity);
                    // Taking the shorter side as w makes portrait and landscape report the same
                    // pair. For example, 1080x2340 px with top 72 and density 3 gives w 360 and h
                    // 756.
                    if (widthPixels < heightPixels) {
                        if (density != 0) {
                            json.put("w", widthPixels / density);
                            json.put("h", (heightPixels - topheight) / density);
                        } else {
                            json.put("w", widthPixels);
                            json.put("h", heightPixels - topheight);
                        }
                    } else {
                        // In landscape the sides swap. For example, 2340x1080 with top 72 and
                        // density 3 also gives w 360 and h 756.
                        if (density != 0) {
                            json.put("w", heightPixels / density);
                            json.put("h", (widthPixels - topheight) / density);
                        } else {
                            json.put("w", heightPixels);
                            json.put("h", widthPixels - topheight);
                        }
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
