/*
 * Keeps a cached parents mode flag in line with the server. The constructor registers this core as
 * a client and registers the protocol classes. A login success sends a StateReq, and onReceive
 * then sets the flag from the StateRsp status or, after a successful SetStateRsp, from its
 * operation, posting a CallbackResult in that second case. queryParentsModeState asks the server
 * to flip the cached value, logout and kick-off reset it to false, and isParentMode only reads the
 * cache.
 */
package com.garvato.core.parentsmode;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.event.CallbackResult;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreFactory;
import com.garvato.core.statistic.StatisticReporter2;

@DartsRegister(dependent = ParentsModeCore.class)
public class ParentsModeCoreImpl extends AbstractBaseCore implements EventCompat, ParentsModeCore {

    public static String TAG = "ParentsModeCoreImpl";
    /**
     * Starts false and becomes true only after a response reports "open"; queryParentsModeState
     * reads it to decide which operation to request.
     */
    private boolean parentMode = false;


    public ParentsModeCoreImpl() {
        CoreManager.addClient(this);

        // 协议注册
        ParentsModeProtocols.registerProtocol();
    }


    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider prot = wrapper.getProtocol();
        // Only responses whose max type is this service's type are handled; the min type then
        // picks StateRsp or SetStateRsp, and other commands are ignored.
        if (prot.getMaxType().equals(ParentsModeProtocols.ParentsModeService.SERVICE_TYPE)) {
            if (prot.getMinType().equals(ParentsModeProtocols.ParentsModeCmd.STATE_RSP_CMD)) {
                ParentsModeProtocols.StateRsp stateRsp = (ParentsModeProtocols.StateRsp) prot;
                MLog.info(TAG, stateRsp.toString());
                // A state reply counts only when result is 0 and status is non-empty; a status
                // other than "open" or "close" leaves the flag unchanged.
                if (stateRsp.result.intValue() == 0 && !StringUtils2.empty(stateRsp.status)) {
                    if (stateRsp.status.equals(ParentsModeStates.CLOSE_OPERATION)) {
                        parentMode = false;
                    } else if (stateRsp.status.equals(ParentsModeStates.OPEN_OPERATION)) {
                        parentMode = true;
                    }
                } else {
                    MLog.info(TAG, "response is failer " + stateRsp.toString());
                }
            } else if (prot.getMinType().equals(ParentsModeProtocols.ParentsModeCmd.SET_STATE_RSP_CMD)) {
                ParentsModeProtocols.SetStateRsp setStateRsp = (ParentsModeProtocols.SetStateRsp) prot;
                MLog.info(TAG, setStateRsp.toString());
                // When result is non-zero, neither the flag nor any callback changes, and, unlike
                // the StateRsp branch, nothing is logged.
                if (setStateRsp.result.intValue() == 0) {
                    // The callback value is 0 for "open" and 1 for "close". If the operation is
                    // neither, the value stays 0, the flag is unchanged, and the callback is still
                    // posted.
                    int value = 0;
                    if (setStateRsp.operation.equals(ParentsModeStates.OPEN_OPERATION)) {
                        value = 0;
                        parentMode = true;
                    } else if (setStateRsp.operation.equals(ParentsModeStates.CLOSE_OPERATION)) {
                        value = 1;
                        parentMode = false;
                    }
                    CallbackResult callbackResult = new CallbackResult(CallbackResult.DEFAULT_STATE, value);
                    EventBus.getDefault().post(callbackResult);
                }
            }
        }
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        clear();
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reason) {
        reason.getStrReason();
        reason.getUReason();
        clear();
    }

    /**
     * Sends a StateReq with empty appData and extraInfo; the answer arrives later through
     * onReceive.
     */
    @Override
    public void queryIsParentMode() {
        ParentsModeProtocols.StateReq req = new ParentsModeProtocols.StateReq();
        sendEntRequest(req);
    }

    /**
     * Each login sends the same state query, so the cache is refilled after clear() ran on logout
     * or kick-off.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        ParentsModeProtocols.StateReq req = new ParentsModeProtocols.StateReq();
        sendEntRequest(req);
    }

    private void clear() {
        parentMode = false;
    }

    @Override
    public void queryParentsModeState(String token) {
        ParentsModeProtocols.SetStateReq req = new ParentsModeProtocols.SetStateReq();
        // Toggles from the cached value: true requests "close" and false requests "open", so a
        // stale cache requests the wrong direction.
        req.operation = (parentMode) ? ParentsModeStates.CLOSE_OPERATION : ParentsModeStates.OPEN_OPERATION;
        req.token = token;
        sendEntRequest(req);
    }

    @Override
    public boolean isParentMode() {
        return parentMode;
    }

    @Override
    public void sendHiidoDataToDialog() {
        // Reports a fixed event id and label for the current uid.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51412", "0003");
    }


    /**
     * The binder is created once and reused; bindEvent ignores repeated calls while already bound.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ParentsModeCoreImpl$$EventBinder();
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
    private EventBinder eventBinder;
}
