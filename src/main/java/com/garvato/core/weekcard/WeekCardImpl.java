/*
 * Sends the two week-card requests and listens for their replies and errors. The query methods
 * build a WeekCardProtocols request with an empty extendInfo and hand it to sendEntRequest.
 * onReceive and onError, reached through WeekCardImpl$$EventBinder, select messages first by the
 * week-card max type and then by min type. The constructor registers the client and the protocols
 * but does not call onEventBind, so bus delivery starts only once something calls it.
 */
package com.garvato.core.weekcard;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

public class WeekCardImpl extends AbstractBaseCore implements EventCompat, IWeekCardCore {
    private static final String TAG = "WeekCardImpl";
    public static final String Tag = "WeekCard";

    public WeekCardImpl(){
        CoreManagerBase.addClient(this);
        WeekCardProtocols.registerProtocols();
    }

    @Override
    public void queryPWeekCardGetGift() {
        // The guard skips building the log string when debug output is off.
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"lihua queryPWeekCardGetGift");
        }
        // Each call sends a fresh request. Its extendInfo is empty, so only the type pair
        // identifies it.
        this.sendEntRequest(new WeekCardProtocols.GetGiftReq());
    }

    @Override
    public void queryPWeekCard(){
        if(MLog.isLogLevelAboveDebug()){
            MLog.debug(TAG,"lihua queryPWeekCard");
        }
        this.sendEntRequest(new WeekCardProtocols. WeekCardReq());
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider rangeCommon = event.getProtocol();

        if (rangeCommon.getMaxType().equals(WeekCardProtocols.ProtocolMaxTypes.weekCardMaxType)) {
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"lihua onWeekCardResive  type" + rangeCommon.getMinType());
            }
            // The min type picks the response class to cast to: 2 for WeekCardRsp and 4 for
            // GetGiftRsp, the values their constructors set.
            if(rangeCommon.getMinType().equals(WeekCardProtocols.ProtocolMinTypes.weekCardRspType)){
                WeekCardProtocols.WeekCardRsp rsp = (WeekCardProtocols.WeekCardRsp) rangeCommon;
            } else if(rangeCommon.getMinType().equals(WeekCardProtocols.ProtocolMinTypes.getGiftRspType)){
                WeekCardProtocols.GetGiftRsp rsp = (WeekCardProtocols.GetGiftRsp) rangeCommon;

            }
        }
    }


    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent event) {

        TypeRangeProvider range = event.getProtocol();
        event.getError();
        // range is null-checked here, unlike in onReceive. The min types compared next are the
        // request ones, 1 and 3, not the response ones.
        if(range != null && range.getMaxType().equals(WeekCardProtocols.ProtocolMaxTypes.weekCardMaxType)){
            if(MLog.isLogLevelAboveDebug()){
                MLog.debug(TAG,"lihua onWeekCardError minType=" + range.getMinType());
            }
            if(range.getMinType().equals(WeekCardProtocols.ProtocolMinTypes.getGiftReqType)){

            } else if(range.getMinType().equals(WeekCardProtocols.ProtocolMinTypes.weekCardReqType)){

            }
        }
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new WeekCardImpl$$EventBinder();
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
