/*
 * Sends noble seat list requests and turns their responses into plugin bus events. The constructor
 * registers the protocol classes, and onEventBind attaches the generated binder, which passes each
 * ProtocolWrapper to onReceive. onReceive drops anything outside the noble seat max type. It then
 * posts a NobleSeatListEvent for list responses or a Uint32ListEvent for uid-list responses; other
 * min types are ignored.
 */
package com.yy.mobile.ui.nobleSeat.core;

import com.duowan.mobile.entlive.events.Uint32ListEvent;
import com.duowan.mobile.entlive.events.NobleSeatListEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = NobleSeatCore.class)
public class NobleSeatCoreImpl extends AbstractBaseCore implements  NobleSeatCore, EventCompat {
    public NobleSeatCoreImpl(){
        CoreManagerBase.addClient(this);
        NobleSeatProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper wrapper){
        TypeRangeProvider protocol=wrapper.getProtocol();
        // The binder delivers every ProtocolWrapper on the bus, so protocols from other max types
        // must be filtered out here.
        if(!protocol.getMaxType().equals(NobleSeatProtocols.MaxType.MAX_TYPE)){
            return;
        }
        if(protocol.getMinType().equals(NobleSeatProtocols.SubType.LIST_RSP_TYPE)){
            // The cast holds because LIST_RSP_TYPE is the min type that NobleListRsp sets in its
            // constructor.
            NobleSeatProtocols.NobleListRsp rsp= (NobleSeatProtocols.NobleListRsp) protocol;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("hsj", "NobleSeatCoreImpl PMobileNobelVipStandRsp" +
                        " nobleList=" + rsp.nobles.toString() );
            }
            PluginBus.INSTANCE.get().post(new NobleSeatListEvent(rsp.nobles));
        }else if(protocol.getMinType().equals(NobleSeatProtocols.SubType.UID_RSP_TYPE)){
            NobleSeatProtocols.UidListRsp rsp=(NobleSeatProtocols.UidListRsp)protocol;
            PluginBus.INSTANCE.get().post(new Uint32ListEvent(rsp.uids));
        }
    }

    @Override
    public void queryNobleSeatInfo(long uid){

        NobleSeatProtocols.NobleListReq req=new NobleSeatProtocols.NobleListReq();
        // Converts the long uid into the Uint32 field that the request marshals.
        req.uid=Uint32.toUInt(uid);
        // Paging travels as strings in the extend map: start at offset 0 and ask for up to 20
        // entries.
        req.extend.put("offset","0");
        req.extend.put("limit","20");
        sendEntRequest(req);
    }

    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused across later bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new NobleSeatCoreImpl$$EventBinder();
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
