/*
 * Listens for server broadcast packets and picks out the common broadcast. The constructor
 * registers with CoreManager and registers the CommonBroadcast class. onEventBind subscribes
 * onReceive through the generated binder. onReceive passes only packets with the common
 * broadcast's main and sub type to onCommonBC, which logs the url and JSON and returns when the
 * channel state is not In_Channel.
 */
package com.yy.mobile.ui.tempbroadcast.core;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.CoreManager;

/**
 * 通用PBC协议监听和处理
 */
public class AllBroadcastCoreImpl extends AbstractBaseCore implements EventCompat, AllBroadcastCore {

    private static final String TAG = "AllBroadcastCoreImpl";

    private EventBinder eventBinder;

    public AllBroadcastCoreImpl() {
        CoreManager.addClient(this);
        BroadcastProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider broadcast = event.getProtocol();
        // The cast in onCommonBC relies on this check, because only packets carrying the same main
        // and sub type constants as CommonBroadcast get past it.
        if (broadcast.getMaxType() == BroadcastProtocols.BroadcastMainType.MAIN_TYPE &&
                broadcast.getMinType() == BroadcastProtocols.CommonBroadcastType.COMMON_SUB_TYPE) {
            onCommonBC(broadcast);
        }
    }

    /**
     * 监听通用PBC
     */
    private void onCommonBC(TypeRangeProvider protocol) {
        BroadcastProtocols.CommonBroadcast broadcastMsg = (BroadcastProtocols.CommonBroadcast) protocol;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[channel].[actionProtocol].[onCommonBC] url = " + broadcastMsg.url + ", jsonStr = " + broadcastMsg.json);
        }
        ChannelState channelState = CoreManager.getChannelLinkCore().getChannelState();
        if (channelState != ChannelState.In_Channel) {
            // 不在频道内时不处理
            return;
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused, so repeated binds go through its compareAndSet
        // guard.
        if (eventBinder == null) {
            eventBinder = new AllBroadcastCoreImpl$$EventBinder();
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
