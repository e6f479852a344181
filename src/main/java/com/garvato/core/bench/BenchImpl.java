package com.garvato.core.bench;

import com.duowan.mobile.entlive.events.BenchItemEvent;
import com.duowan.mobile.entlive.events.BenchPairEvent;
import com.duowan.mobile.entlive.events.BenchTimedEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = BenchCore.class)
public class BenchImpl extends AbstractBaseCore implements EventCompat, BenchCore {

    public BenchImpl() {
        CoreManagerBase.addClient(this);
        // Adds the three bench response classes to EntProtocolRegistry, so the type pairs matched
        // in onReceive have classes to cast to.
        BenchProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();

        // Messages with any other max type are ignored. Within max type 2030 only min types 10, 11
        // and 12 are handled, and each cast relies on that pair matching the class that set it in
        // its constructor.
        if (protocol.getMaxType().equals(BenchProtocols.BenchMaxType.maxType)) {
            if (protocol.getMinType().equals(BenchProtocols.BenchMinType.typeList)) { // LIST
                BenchProtocols.BenchListResponse response = (BenchProtocols.BenchListResponse) protocol;
                // The Uint32 ids are unwrapped to long before they are handed to BenchPairEvent.
                PluginBus.INSTANCE.get().post(new BenchPairEvent(response.seqId.longValue(), response.sessionId.longValue(), response.playerList));
            } else if (protocol.getMinType().equals(BenchProtocols.BenchMinType.typeJoin)) { // JOIN
                BenchProtocols.BenchJoinResponse response = (BenchProtocols.BenchJoinResponse) protocol;
                PluginBus.INSTANCE.get().post(new BenchTimedEvent(response.result.longValue(), response.player));
            } else if (protocol.getMinType().equals(BenchProtocols.BenchMinType.typeNotify)) { // NOTIFY
                BenchProtocols.BenchNotifyProtocol notify = (BenchProtocols.BenchNotifyProtocol) protocol;
                PluginBus.INSTANCE.get().post(new BenchItemEvent(notify.player));
            }
        }
    }

    private EventBinder eventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();

        // The binder is created once and kept, so a later bind reuses it and its own guard stops a
        // second subscription.
        if (eventBinder == null) {
            eventBinder = new BenchImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();

        // Unbinding before any bind does nothing.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
