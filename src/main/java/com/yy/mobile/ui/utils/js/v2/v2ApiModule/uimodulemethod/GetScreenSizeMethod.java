/*
 * Reports the screen size to the page as JSON w and h divided by a scale factor. The width, height
 * and scale are first taken from the MobileLiveUiHelper core's web view controller. When both
 * sizes are nonzero they are divided by that scale, or sent unchanged if the scale is 0. Otherwise
 * the Activity's screen is measured with DisplayUtils2, the top of the window's visible display
 * frame is subtracted from the longer side, and both values are divided by the display density.
 * With no Activity and no controller sizes, the JSON stays empty.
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
import com.garvato.core.mobilelive.MobileLiveUiHelper;

import org.json.JSONObject;

/**
 * 获取屏幕宽高
 */

public class GetScreenSizeMethod {

    private static final String TAG = "GetScreenSize";

    @JsMethod(methodName = "getScreenSize", module = "ui")
    public String invoke(@Param(type = ParamType.CONTEXT) Context contextHolder,
            @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        final JSONObject obj = new JSONObject();
        Rect frame = new Rect();
        int topheight;
        try {
            Activity activity = null;
            if(contextHolder != null && contextHolder instanceof Activity) {
                activity = (Activity) contextHolder;
            }
            Window window = activity != null ? activity.getWindow() : null;
            if(window != null) {
                // Without a window, frame stays all zero, so topheight is 0 and nothing is
                // subtracted later.
                window.getDecorView().getWindowVisibleDisplayFrame(frame);
            }
            topheight = frame.top;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "webviewcontrol:topheight" + topheight);
            }
            float scale = 1;
            int width = CoreManagerBase.getCore(MobileLiveUiHelper.class).getWebViewControllerScreenWidth();
            int height = CoreManagerBase.getCore(MobileLiveUiHelper.class).getWebViewControllerScreenHeight();
            float measuredWidthScale = CoreManagerBase.getCore(MobileLiveUiHelper.class).getWebViewControllerScreenScale();
            // Controller example: width 1080, height 1920 and scale 3 give w 360.0 and h 640.0.
            // The float divisor makes the results floating point. This path does not subtract
            // topheight.
            if(width != 0 && height != 0) {
                if (measuredWidthScale != 0) {
                    obj.put("w", width / measuredWidthScale);
                    obj.put("h", (height) / measuredWidthScale);
                } else {
                    obj.put("w", width);
                    obj.put("h", (height));
                }
            }else {
                // A newly built DisplayMetrics has density 0 until getMetrics fills it, which is
                // why the divisions below check scale != 0.
                DisplayMetrics display = new DisplayMetrics();
                if(activity != null) {
                    if(activity.getWindowManager() != null && activity.getWindowManager()
                            .getDefaultDisplay() != null) {
                        activity.getWindowManager()
                                .getDefaultDisplay()
                                .getMetrics(display);
                    }
                    scale = display.density;
                    MLog.info(TAG, "webviewcontrol:" + scale);
                    width = DisplayUtils2.getScreenWidth(activity);
                    height = DisplayUtils2.getScreenHeight(activity);
                    // The shorter side is always reported as w, so landscape gives
                    // portrait-ordered numbers. For example, width 2340, height 1080, density 3
                    // and top 72 take the else branch: w is 360.0 and h is (2340 - 72) / 3 =
                    // 756.0.
                    if (width < height) {
                        if (scale != 0) {
                            obj.put("w", (width) / scale);
                            obj.put("h", ((height - topheight)) / scale);
                        } else {
                            obj.put("w", (width));
                            obj.put("h", ((height - topheight)));

                        }
                    } else {
                        if (scale != 0) {
                            obj.put("w", (height) / scale);
                            obj.put("h", ((width - topheight)) / scale);
                        } else {
                            obj.put("w", (height));
                            obj.put("h", ((width - topheight)));

                        }
                    }
                }
            }
            if (callback != null) {
                // The callback receives a double-quoted string from JSONObject.quote, while the
                // return value is the raw JSON text passed through JsonParser.toJson.
                callback.invokeCallback(JSONObject.quote(obj.toString()));
            }
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "webviewcontrol:screentsize" + obj.toString());
            }
        }catch (Exception e){
            MLog.error(TAG,e);
        }
        return JsonParser.toJson(obj.toString());
    }
}
