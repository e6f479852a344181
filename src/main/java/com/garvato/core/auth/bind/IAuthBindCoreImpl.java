/*
 * Implements the binding query. queryBindState sends an AuthBindRequest over the ent channel, and
 * the bus later delivers each decoded packet to onReceive. onReceive keeps only the bind reply,
 * reads its JSON result and posts a ThirdBindResult on PluginBus. Delivery works only after
 * onEventBind has attached the companion binder, and the constructor registers the packet types so
 * that replies can be decoded.
 */
package com.garvato.core.auth.bind;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ThirdBindResult;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.protos.TypeRangeProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 三方绑定
 */
@DartsRegister(dependent = AuthBindCore.class)
public class IAuthBindCoreImpl extends AbstractBaseCore implements EventCompat, AuthBindCore {
    private static final String TAG = "IAuthBindCoreImpl";
    private EventBinder eventBinder;

    public IAuthBindCoreImpl() {
        // Protocols are registered here, so the reply to the first query can already be decoded.
        CoreManager.addClient(this);
        AuthBindProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        // Every protocol on the bus arrives here. Only the (BIND_MAX_TYPE, RESPONSE_MIN_TYPE) pair
        // is handled, which is also what makes the cast below valid.
        if (protocol.getMaxType().equals(AuthBindProtocols.AuthBindMaxType.BIND_MAX_TYPE)
                && protocol.getMinType().equals(AuthBindProtocols.AuthBindMinType.RESPONSE_MIN_TYPE)) {
            AuthBindProtocols.AuthBindResponse rsp = (AuthBindProtocols.AuthBindResponse) protocol;
            MLog.info(TAG, "bind--onReceive: IAuthBindProtocol rsp = " + rsp.toString());
            // These defaults stand when the JSON is malformed or lacks fields: code 0, not bound,
            // empty sub-system.
            int code = 0;
            int bindState = 0;
            String thirdSubSys = "";
            try {
                JSONObject resultMsg = new JSONObject(rsp.resultMsg);
                if (resultMsg.has("code")) {
                    code = resultMsg.getInt("code");
                }
                // A JSON null under "data" is skipped, because getJSONObject would throw on it.
                if (resultMsg.has("data") && !resultMsg.isNull("data")) {
                    final JSONObject dataJson = resultMsg.getJSONObject("data");
                    if (dataJson.has("bind_state")) {
                        bindState = dataJson.getInt("bind_state");
                    }

                    if (dataJson.has("third_sub_sys")) {
                        thirdSubSys = dataJson.getString("third_sub_sys");
                    }
                }
            } catch (JSONException e) {
                MLog.error(TAG, e.toString());
            }
            // Bound is true only when code is 0 and bind_state is 1. For example,
            // {"code":0,"data":{"bind_state":1,"third_sub_sys":"x"}} posts (0, true, "x"), while
            // code 5 with bind_state 1 posts (5, false, "x").
            PluginBus.INSTANCE.get().post(new ThirdBindResult(code, code == 0 && bindState == 1, thirdSubSys));
        }
    }

    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent protocolErrorEvent) {
        TypeRangeProvider protocol = protocolErrorEvent.getProtocol();
        protocolErrorEvent.getError();
        if (protocol.getMaxType().equals(AuthBindProtocols.AuthBindMaxType.BIND_MAX_TYPE)) {
            if (protocol.getMinType().equals(AuthBindProtocols.AuthBindMinType.REQUEST_MIN_TYPE)) {
            }
        }
    }

    @Override
    public void queryBindState(long uid, int appId) {
        // extendInfo keeps its empty default map, so the request carries uid and appId followed by
        // an empty map.
        AuthBindProtocols.AuthBindRequest request = new AuthBindProtocols.AuthBindRequest();
        request.uid = new Uint32(uid);
        request.appId = new Uint32(appId);
        sendEntRequest(request);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so unbinding and rebinding go through the same
        // subscription holder.
        if (eventBinder == null) {
            eventBinder = new IAuthBindCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
