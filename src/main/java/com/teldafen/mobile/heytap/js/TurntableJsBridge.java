/*
 * Exposes native actions to web page scripts; the @JsMethod annotation maps each method to a name,
 * grouped under a "ui" or "data" module. Four of the methods turn a script call into an event
 * posted on the default EventBus: opening the gift panel, closing the dial, reporting whether the
 * dial is running, and closing the week star view. getAnchorId instead answers the script through
 * its callback. JSON parameters are parsed with org.json, and the class keeps no state beyond its
 * log tag.
 */
package com.teldafen.mobile.heytap.js;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.heytap.component.revenue.richtop.CloseWeekStarEvent;
import com.teldafen.mobile.heytap.gift.GiftDataManager;
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentCloseEvent;
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentStateEvent;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.OpentGiftComponent;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TurntableJsBridge {

    private String TAG = "TurntableJsBridge";

    /**
     * 打开礼物换面板
     * **/
    @JsMethod(methodName = "openGift", module = "ui")
    public void OpenOPGiftCompone(@Param(type = ParamType.JSON_PARAM) String params, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        MLog.info(TAG, "json_param giftId " + params);
        try {
            // If the JSON is malformed, the catch below only logs it: no flag is set, no gift is
            // recorded and no event is posted.
            JSONObject paramObject = new JSONObject(params);
            // The assign flag is set and the gift id recorded before the open event is posted. A
            // missing "giftID" key passes 0 rather than failing.
            GiftDataManager.Companion.getInstances().setAssignGift(true);
            GiftDataManager.Companion.getInstances().dealWithTurntableGiftSelectRecorder(paramObject.optInt("giftID", 0));
            OpentGiftComponent openGiftEvent = new OpentGiftComponent(true,false);
            EventBus.getDefault().post(openGiftEvent);
        } catch (JSONException e) {
            MLog.info(TAG, "json_param parser error");
        }
    }


    /***
     * 大转盘关闭面板
     */
    @JsMethod(methodName = "closeDial", module = "ui")
    public void CloseOPTurntableCompone(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        MLog.info(TAG, "close turntable ");
        TurntableComponentCloseEvent closeEvent = new TurntableComponentCloseEvent(true);
        EventBus.getDefault().post(closeEvent);
    }

    /***
     * 大转盘当前状态
     */
    @JsMethod(methodName = "isDialRunning", module = "ui")
    public void IsDialRunnig(@Param(type = ParamType.JSON_PARAM) String params, @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        MLog.info(TAG, "json_param " + params);
        try {
            JSONObject paramObject = new JSONObject(params);
            // A missing or non-boolean "flag" gives false, so {"flag":true} posts true and {}
            // posts false.
            TurntableComponentStateEvent stateEvent = new TurntableComponentStateEvent(paramObject.optBoolean("flag", false));
            EventBus.getDefault().post(stateEvent);
        } catch (JSONException e) {
            MLog.info(TAG, "json_param parser error");
        }
    }

    @JsMethod(methodName = "getAnchorId", module = "data")
    public void getAnchorId(@Param(type = ParamType.JSON_PARAM) String params, 
                            @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // The id comes from the channel link core's owner uid at the time of the call.
        long anchorId =CoreManagerBase.getChannelLinkCore().getChannelOwUid();
        MLog.info(TAG, "getAnchorId");
        // The long is returned as a decimal string, so an owner uid of 12345 reaches the script as
        // "12345".
        callback.invokeCallback(String.valueOf(anchorId));
    }

    @JsMethod(methodName = "closeWeekStar", module = "ui")
    public void onCloseWeekStarFragment(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // No parameters are read; the close event is always posted with true.
        CloseWeekStarEvent closeWeekStarEvent = new CloseWeekStarEvent(true);
        EventBus.getDefault().post(closeWeekStarEvent);
    }

}
