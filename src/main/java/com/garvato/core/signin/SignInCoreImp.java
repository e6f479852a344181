/*
 * Sends sign-in requests to the server and turns the responses into bus events. The constructor
 * registers the instance with CoreManagerBase and registers the protocol classes. onEventBind then
 * attaches the generated binder, which routes every ProtocolWrapper into onReceive. onReceive
 * keeps only this module's max type and picks a branch by min type. It posts a SignInRespEvent or
 * SignDetailsEvent on PluginBus, or a SignHistoryResult on the default EventBus.
 */
package com.garvato.core.signin;

import com.duowan.mobile.entlive.events.SignDetailsEvent;
import com.duowan.mobile.entlive.events.SignInRespEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.model.SignHistoryResult;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.signin.info.SignDetailsTodayRespInfo;
import com.garvato.core.signin.info.SignHistoryRespInfo;
import com.garvato.core.signin.info.SignInRespInfo;

/**
 * 签到模块
 */
@DartsRegister(dependent = SignInCore.class)
public class SignInCoreImp extends AbstractBaseCore implements EventCompat, SignInCore {

    private static final String TAG = "SignInCoreImp";
    /**
     * Created on the first onEventBind and reused on later binds; it stays null until then, which
     * onEventUnBind checks.
     */
    private EventBinder eventBinder;

    /**
     * Each construction repeats both registrations, so creating a second instance calls
     * registerProtocols again.
     */
    public SignInCoreImp () {
        CoreManagerBase.addClient(this);
        SignInProtocols.registerProtocols();
    }

    /**
     * new String(...) throws NullPointerException on a null argument, so data and extend must be
     * non-null; the reply arrives later in onReceive as SIGN_IN_RSP.
     */
    @Override
    public void signIn(long sid, String data, String extend) {
        SignInProtocols.SignInReq req = new SignInProtocols.SignInReq();
        req.serverTime = new String(data);
        req.sign = new String(extend);
        sendEntRequest(req);
    }

    /**
     * The request carries only an empty map; uid is used only in the debug log line.
     */
    @Override
    public void checkSigned(long uid) {
        SignInProtocols.CheckSignedReq req = new SignInProtocols.CheckSignedReq();
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "send checkSigned uid = " + uid);
        }
    }

    /**
     * Every ProtocolWrapper on the bus reaches this method, so the max type check drops other
     * modules' packets. Within this module, only the four response min types are handled; any
     * other min type falls through without effect.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        if (protocol.getMaxType().equals(SignInProtocols.MaxType.MODULE_TYPE)) {
            if (protocol.getMinType().equals(SignInProtocols.MinTypes.CHECK_SIGNED_RSP)) {
                SignInProtocols.CheckSignedResp resp = (SignInProtocols.CheckSignedResp) protocol;
                resp.result.intValue();
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onReceive-->SIGN_IN_CHECK_RSP");
                }
            } else if (protocol.getMinType().equals(SignInProtocols.MinTypes.SIGN_IN_RSP)) {
                SignInProtocols.SignInResp resp = (SignInProtocols.SignInResp)protocol;

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onSignDetailsTodyResp result:" + resp.result + ",resp:" + resp.getDataInfo());
                }

                // The signed flag and showSuccess come from separate code sets. For example,
                // result 3 gives both true, result 1 gives signed true but showSuccess false, and
                // result 2 gives both false.
                boolean signed = regardAsSigned(resp.result);
                // getDataInfo parses data again on each call, so this object comes from a separate
                // parse from the one logged above.
                SignInRespInfo signInRespInfo = resp.getDataInfo();
                signInRespInfo.showSuccess = isShowSuccess(resp.result);
                // The event carries the packet's extend map and goes on PluginBus, while history
                // results go on the default EventBus.
                PluginBus.INSTANCE.get().post(new SignInRespEvent(signed, signInRespInfo, resp.extend));

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onReceive-->SIGN_IN_SIGN_RSP");
                }
            } else if (protocol.getMinType().equals(SignInProtocols.MinTypes.SIGN_HISTORY_RSP)) {
                SignInProtocols.SignHistoryResp resp = (SignInProtocols.SignHistoryResp)protocol;
                SignHistoryRespInfo signInRespInfo = resp.getDataInfo();
                // Only result 0 counts as success here; history and today's details do not use the
                // wider signed set from regardAsSigned.
                boolean success = resp.result.intValue() == 0;
                EventBus.getDefault().post(new SignHistoryResult(success, signInRespInfo, resp.extendInfo));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onReceive-->SIGN_HISTORY_RSP");
                }
            } else if (protocol.getMinType().equals(SignInProtocols.MinTypes.SIGN_DETAILS_TODAY_RSP)) {
                SignInProtocols.SignDetailsTodayResp resp = (SignInProtocols.SignDetailsTodayResp)protocol;
                boolean success = resp.result.intValue() == 0;
                SignDetailsTodayRespInfo info = resp.getDataInfo();
                PluginBus.INSTANCE.get().post(new SignDetailsEvent(success, info, resp.extend));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "onReceive-->SIGN_DETAILS_TODAY_RSP");
                }
            }
        }
    }

    /**
     * Codes 0, 1, 3 and 5 count as signed; any other value, such as 4, returns false.
     */
    private boolean regardAsSigned(Uint32 result) {
        int value = result.intValue();
        // 这些结果码视为已签到
        return value == 0
                || value == 1
                || value == 3
                || value == 5;
    }

    /**
     * A subset of regardAsSigned: only 0 and 3 show success, so codes 1 and 5 count as signed
     * without a success display.
     */
    private boolean isShowSuccess(Uint32 result) {
        int value = result.intValue();
        // 这些结果码显示签到成功
        return value == 0
                || value == 3;
    }

    @Override
    public void reqSignHistory(long sid) {
        SignInProtocols.SignHistoryReq req = new SignInProtocols.SignHistoryReq();
        // The sid argument becomes the history request's uid field.
        req.uid = new Uint32(sid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "send reqSignHistory uid = " + sid);
        }
    }

    @Override
    public void reqSignDetailsToday(long uid) {
        // As in checkSigned, uid appears only in the log; the request body is just an empty map.
        SignInProtocols.SignDetailsTodayReq req = new SignInProtocols.SignDetailsTodayReq();
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "send reqSignDetailsToday uid = " + uid);
        }
    }

    /**
     * Calls super first, then reuses one binder across rebinds; the binder's own flag stops a
     * second subscription if this runs twice.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new SignInCoreImp$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    /**
     * Skips unbinding when onEventBind never ran, because the binder is only created there.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
