/*
 * Queries a gift lock status for an anchor and turns the matching server replies into UI events.
 * The constructor registers the instance with CoreManagerBase and registers the gift protocols.
 * onEventBind then attaches the generated binder so that ProtocolWrapper events reach onReceive.
 * onReceive filters by service id (max type) and dispatches on the command id (min type) to three
 * handlers. Each handler checks the concrete protocol class and posts events on the plugin bus;
 * under the Flavor193VvAlt flavor it also posts matching events on the default EventBus.
 */
package com.garvato.core.gift;

import com.duowan.mobile.entlive.events.AnchorExtrasBroadcastEvent;
import com.duowan.mobile.entlive.events.AnchorExtrasEvent;
import com.duowan.mobile.entlive.events.LevelTypeEvent;
import com.duowan.mobile.entlive.events.LevelTypeNotice;
import com.duowan.mobile.entlive.events.StringEvent3;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

@DartsRegister(dependent = GiftArLockModule.class)
public class ArGiftCoreImpl extends AbstractBaseCore implements EventCompat, GiftArLockModule{

    private static final String TAG = "ArGiftCoreImpl";
    private EventBinder eventBinder;

    public ArGiftCoreImpl(){
        CoreManagerBase.addClient(this);
        GiftProtocols.registerProtocols();
    }

    @Override
    public void ondispose() {

    }

    @Override
    public void queryArGiftLockStatus(long anchorId, int type) {
        GiftProtocols.GiftLockStatusReq req = new GiftProtocols.GiftLockStatusReq();
        // Both values are wrapped as Uint32 for the protocol request, so the anchor id is carried
        // in an unsigned 32-bit field.
        req.anchorId = new Uint32(anchorId);
        req.type = new Uint32(type);
        sendEntRequest(req);
        MLog.info(TAG,"queryArGiftLockStatus:" + req);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper){
        TypeRangeProvider typeRangeProvider = protocolWrapper.getProtocol();
        // Replies from other services are ignored, and a command id other than the three handled
        // ones falls through without any action.
        if (typeRangeProvider.getMaxType().equals(GiftProtocols.ServiceType.SERVICE_ID)) {
            Uint32 minType = typeRangeProvider.getMinType();
            if(minType.equals(GiftProtocols.GiftCommandIds.LOCK_STATUS_RSP)){
                onArGiftLockStatusRsp(typeRangeProvider);
            } else if(minType.equals(GiftProtocols.GiftCommandIds.UPGRADE_NOTIFY)){
                onArGiftUpgrade(typeRangeProvider);
            } else if(minType.equals(GiftProtocols.GiftCommandIds.FAIL_NOTIFY)){
                onArGiftFail(typeRangeProvider);
            }
        }
    }

    private void onArGiftLockStatusRsp(TypeRangeProvider rangeProvider){
        // A protocol whose command id matches but whose class differs is dropped without a log
        // entry.
        if(rangeProvider instanceof GiftProtocols.GiftLockStatusRsp){
            GiftProtocols.GiftLockStatusRsp giftLockStatusRsp = (GiftProtocols.GiftLockStatusRsp) rangeProvider;
            // Only a result of 0 produces the broadcast events; any other result is only logged.
            if(giftLockStatusRsp.result.intValue() == 0){
                PluginBus.INSTANCE.get().post(new AnchorExtrasBroadcastEvent(giftLockStatusRsp.type.intValue(),giftLockStatusRsp.anchorId.longValue()
                        ,giftLockStatusRsp.lockLevel.intValue(),giftLockStatusRsp.curLevelGiftNum.intValue(),giftLockStatusRsp.extendInfo));

                // Both buses receive the same five values: type, anchor id, lock level,
                // current-level gift count and extend info.
                if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
                    EventBus.getDefault().post(new AnchorExtrasEvent(giftLockStatusRsp.type.intValue(),giftLockStatusRsp.anchorId.longValue()
                            ,giftLockStatusRsp.lockLevel.intValue(),giftLockStatusRsp.curLevelGiftNum.intValue(),giftLockStatusRsp.extendInfo));
                }
            }
            MLog.info(TAG,"onArGiftLockStatusRsp:" + giftLockStatusRsp);
        }
    }
    private void onArGiftUpgrade(TypeRangeProvider rangeProvider){
        if(rangeProvider instanceof GiftProtocols.GiftUpgradeNotify){
            GiftProtocols.GiftUpgradeNotify giftUpgradeNotify = (GiftProtocols.GiftUpgradeNotify) rangeProvider;
            // Note the argument order: level is passed first, then type.
            PluginBus.INSTANCE.get().post(new LevelTypeNotice(giftUpgradeNotify.level.intValue(),giftUpgradeNotify.type.intValue()));

            if (ServiceLocator.currentFlavor() instanceof Flavor193VvAlt) {
                EventBus.getDefault().post(new LevelTypeEvent(giftUpgradeNotify.level.intValue(),giftUpgradeNotify.type.intValue()));
            }
            MLog.info(TAG,"onArGiftUpgrade:" + giftUpgradeNotify);
        }
    }
    private void onArGiftFail(TypeRangeProvider rangeProvider){
        if(rangeProvider instanceof GiftProtocols.GiftFailNotify){
            GiftProtocols.GiftFailNotify giftFailNotify = (GiftProtocols.GiftFailNotify) rangeProvider;
            PluginBus.INSTANCE.get().post(new StringEvent3(giftFailNotify.errMsg));
            MLog.info(TAG,"onArGiftFail:" + giftFailNotify);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created lazily and reused on later binds, so its own once-only guard
        // applies across calls.
        if (eventBinder == null) {
            eventBinder = new ArGiftCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check covers an unbind that arrives before any bind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
