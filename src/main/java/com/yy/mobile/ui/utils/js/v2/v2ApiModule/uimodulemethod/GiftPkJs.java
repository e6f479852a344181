/*
 * Lets a web page close a gift PK and learn the outcome asynchronously. closeGiftPk stores the
 * page's callback and, when the request is allowed, posts a PkingInfo event. The answer comes back
 * as a ResultCodeInfo through the event binder to onCallStopGiftPkRsp, which reports "0" or "-1"
 * to the stored callback and clears it. Only one request is tracked at a time, so a second call
 * replaces the earlier callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.plugin.main.events.PkingInfo;
import com.yy.mobile.plugin.main.events.ResultCodeInfo;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.garvato.core.CoreManager;
import com.garvato.core.plugincenter.PluginApi;

import org.json.JSONObject;

public class GiftPkJs implements EventCompat, JsLifecycleProvider {
    private static final String TAG = "GiftPkJs";

    public GiftPkJs() {
        CoreManager.addClient(this);
    }

    private IApiModule.ApiCallback closeGiftPkJsCallback;

    /**
     * 关闭礼物pk
     *
     * @param jsCallback 关闭结果回调
     * @param jsonParam pking 为 1 时关闭
     * @return 始终返回 -1
     */
    @JsMethod(methodName = "closeGiftPk", module = "ui")
    public String closeGiftPk(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallback,
                               @Param(type = ParamType.JSON_PARAM) String jsonParam) {
        try {
            // Stored before parsing, so the bus handler can answer this callback whichever branch
            // follows.
            this.closeGiftPkJsCallback = jsCallback;
            JSONObject jsonObject = new JSONObject(jsonParam);
            // A missing "pking" key defaults to 1.
            int pking = jsonObject.optInt("pking", 1);
            MLog.info("UiModule", "->closeGiftPk param=" + jsonParam);
            int retCode = -1;
            // retCode becomes 0 only when PluginApi is available and reports hasOwRights.
            if (CoreApiManager.getInstance().getApi(PluginApi.class) != null && CoreApiManager.getInstance().getApi(PluginApi.class).hasOwRights()) {
                retCode = 0;
            }
            // For example, pking 0 or missing rights answers "-1" at once and posts nothing.
            if (pking == 1 && retCode == 0) {
                EventBus.getDefault().post(new PkingInfo(pking));
            } else {
                if (jsCallback != null) {
                    jsCallback.invokeCallback(JsonParser.toJson("-1"));
                }
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        return JsonParser.toJson("-1");
    }

    @BusEvent(sync = true)
    public void onCallStopGiftPkRsp(ResultCodeInfo res) {
        // A result of 0 maps to "0"; any other result code maps to "-1".
        if (res.getRes() == 0) {
            if (closeGiftPkJsCallback != null) {
                closeGiftPkJsCallback.invokeCallback(JsonParser.toJson("0"));
            }
        } else {
            if (closeGiftPkJsCallback != null) {
                closeGiftPkJsCallback.invokeCallback(JsonParser.toJson("-1"));
            }
        }
        // Cleared so that a later ResultCodeInfo not tied to a request invokes nothing.
        this.closeGiftPkJsCallback = null;
    }

    @Override
    public void release() {
        CoreManager.removeClient(this);
    }

    /////////////////////////////////////////
    //      sniper
    /////////////////////////////////////////
    private EventBinder mGiftPkJsSniperEventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused across repeated binds.
        if (mGiftPkJsSniperEventBinder == null) {
            mGiftPkJsSniperEventBinder = new GiftPkJs$$EventBinder();
        }
        mGiftPkJsSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mGiftPkJsSniperEventBinder != null) {
            mGiftPkJsSniperEventBinder.unBindEvent();
        }
    }

}
