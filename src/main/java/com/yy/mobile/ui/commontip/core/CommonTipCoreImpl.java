/*
 * Keeps the latest server pop-up tip and republishes it on the plugin bus. The constructor adds
 * this core as a client and registers the pop-up message class. onReceive keeps only packets with
 * the pop-up type pair, turns the payload map into a CommonTipInfo, caches it and posts a
 * CommonTipEvent. Any channel info event clears the cache, so getCacheCommonTipInfo returns null
 * until the next pop-up arrives.
 */
package com.yy.mobile.ui.commontip.core;

import com.duowan.mobile.entlive.events.CommonTipEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = CommonTipCore.class)
public class CommonTipCoreImpl extends AbstractBaseCore implements EventCompat, CommonTipCore {
    private static final String TAG = "CommonTipCoreImpl";

    private CommonTipInfo cacheInfo;
    private EventBinder eventBinder;

    public CommonTipCoreImpl() {
        CoreManagerBase.addClient(this);
        // The cast in onReceive assumes that packets with the PopUpsMsg type pair arrive as that
        // registered class.
        CommonTipProtocol.registerProtocols();
    }

    @Override
    public CommonTipInfo getCacheCommonTipInfo() {
        return cacheInfo;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        // Only max type 4000 with min type 300 is handled; every other packet is ignored.
        if (protocol.getMaxType().equals(CommonTipProtocol.PopUpsMaxType.MAX_TYPE) && protocol.getMinType().equals(CommonTipProtocol.PopUpsMinType.MIN_TYPE)) {
            CommonTipProtocol.PopUpsMsg msg = (CommonTipProtocol.PopUpsMsg) protocol;
            if (MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "onReceive CommonTipProtocol.PCommonPopUpsMsg= " + msg);
            CommonTipInfo commonTipInfo = new CommonTipInfo(msg.extendInfo);
            // The cache is set before the post, so a subscriber that calls getCacheCommonTipInfo
            // while the event is delivered sees this tip.
            cacheInfo = commonTipInfo;
            PluginBus.INSTANCE.get().post(new CommonTipEvent(commonTipInfo));
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Cleared on every channel info event, whatever info it carries.
        cacheInfo = null;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on each later bind.
        if (eventBinder == null) {
            eventBinder = new CommonTipCoreImpl$$EventBinder();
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
