package com.garvato.core.broadcast;

import com.duowan.mobile.entlive.events.KeyValueMapEvent;
import com.duowan.mobile.entlive.events.ShareInfoEvent;
import com.duowan.mobile.entlive.events.UidMapEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = BroadcastCore.class)

public class BroadcastImpl extends AbstractBaseCore implements EventCompat, BroadcastCore {
    private static final String TAG = "BroadcastImpl";

    public BroadcastImpl() {
        CoreManagerBase.addClient(this);
        // Adds the three broadcast classes to EntProtocolRegistry, matching the type pairs tested
        // in onReceive.
        BroadcastProtocols.registerProtocols();
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        // Any max type other than 60 is dropped. Under 60 only min types 9, 10 and 22 post events,
        // and any other min type falls through without effect.
        if (protocol.getMaxType().equals(BroadcastProtocols.BroadcastMaxType.maxType)) {
            if (protocol.getMinType().equals(BroadcastProtocols.BroadcastMinType.typeGold)) { // 送金币红包
                BroadcastProtocols.RedPacketGoldBroadcast pRedPacketGoldBC = (BroadcastProtocols.RedPacketGoldBroadcast) protocol;
                // The level check comes first so that toString, which concatenates every field and
                // the map, is only built when debug output is on.
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],pRedPacketGoldBC::" + pRedPacketGoldBC.toString());
                }

                // Gold messages become UidMapEvent, made from both nicknames, the three channel
                // numbers and the extension map, in the order they are decoded.
                PluginBus.INSTANCE.get().post(new UidMapEvent(pRedPacketGoldBC.nick, pRedPacketGoldBC.anchorNick, pRedPacketGoldBC.shortCid, pRedPacketGoldBC.topCid, pRedPacketGoldBC.subCid, pRedPacketGoldBC.extendInfo));

            } else if (protocol.getMinType().equals(BroadcastProtocols.BroadcastMinType.typeDiamond)) { // 送钻石红包
                // Min type 10 maps to RedPacketDiamondBroadcast, whose fields match the gold
                // message one for one.
                BroadcastProtocols.RedPacketDiamondBroadcast pRedPacketDiamondBC = (BroadcastProtocols.RedPacketDiamondBroadcast) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],pRedPacketDiamondBC::" + pRedPacketDiamondBC.toString());
                }

                // Diamond messages pass the same fields in the same argument order as gold ones,
                // but as a ShareInfoEvent.
                PluginBus.INSTANCE.get().post(new ShareInfoEvent(pRedPacketDiamondBC.nick, pRedPacketDiamondBC.anchorNick, pRedPacketDiamondBC.shortCid, pRedPacketDiamondBC.topCid, pRedPacketDiamondBC.subCid, pRedPacketDiamondBC.extendInfo));

            } else if (protocol.getMinType().equals(BroadcastProtocols.BroadcastMinType.typeDiamondRemind)) { // 送钻石红包提醒框
                BroadcastProtocols.RedPacketDiamondRemindBroadcast pRedPacketDiamondRemindBC = (BroadcastProtocols.RedPacketDiamondRemindBroadcast) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],pRedPacketDiamondRemindBC::" + pRedPacketDiamondRemindBC.toString());
                }
                // The remind message carries only its text and the map, posted as a
                // KeyValueMapEvent.
                PluginBus.INSTANCE.get().post(new KeyValueMapEvent(pRedPacketDiamondRemindBC.remindText, pRedPacketDiamondRemindBC.extendInfo));
            }
        }
    }

    private EventBinder eventBinder;
    @Override
    public void onEventBind() {
        super.onEventBind();

        // The binder is created lazily and reused across bind and unbind cycles.
        if (eventBinder == null) {
            eventBinder = new BroadcastImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();

        // Skips the call when unbind comes before any bind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
