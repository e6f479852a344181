/*
 * Keeps the latest talent-scout state pushed by the server and answers channel checks against it.
 * The constructor adds itself as a CoreManagerBase client and registers the protocol classes.
 * requestTalentScoutState sends a query, and the reply arrives later as a ProtocolWrapper;
 * onReceive filters it by service and type, copies it into the cached TalentScoutInfo and reposts
 * it as a TalentScoutEvent. A channel info event resets the cache to an empty instance.
 * onEventBind must run before any of these events can reach the handlers.
 */
package com.garvato.core.talentscout;

import com.duowan.mobile.entlive.events.TalentScoutEvent;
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

/**
 * @Path: com.garvato.core.talentscout.TalentScoutCoreImpl
 * @Description: 星探核心类
 */
@DartsRegister(dependent = TalentScoutCore.class)
public class TalentScoutCoreImpl extends AbstractBaseCore implements EventCompat, TalentScoutCore {

    private static final String TAG = "TalentScoutCoreImpl";
    /**
     * Null until the first notify or channel event; after that it is never null, because both
     * handlers only update or replace it, so getCurrentTalentScoutState can return null only
     * before then.
     */
    private TalentScoutInfo scoutState;

    private EventBinder eventBinder;

    public TalentScoutCoreImpl() {
        CoreManagerBase.addClient(this);
        // Registering in the constructor means the request and notify classes are known to the ent
        // registry before any request can be sent.
        TalentScoutProtocols.registerProtocols();
    }

    @Override
    public void requestTalentScoutState() {
        sendEntRequest(new TalentScoutProtocols.TalentScoutStateRequest());
        MLog.info(TAG, "requestTalentScoutState");
    }

    @Override
    public TalentScoutInfo getCurrentTalentScoutState() {
        return scoutState;
    }

    @Override
    public boolean isTalentScoutChannel() {
        // True only when status is 1, a top mic is present (id above 0) and that id equals
        // scoutUid; e.g. status 1, top mic 42 and scoutUid 42 gives true, while top mic 0 gives
        // false even if scoutUid is also 0.
        return scoutState != null && scoutState.status == 1 && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() > 0 && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == scoutState.scoutUid;
    }

    @Override
    public boolean isTalentScoutAnchorChannel() {
        // Same test as isTalentScoutChannel, but the top mic is compared with talentUid.
        return scoutState != null && scoutState.status == 1 && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() > 0 && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == scoutState.talentUid;
    }

    @Override
    public boolean isTalentScoutMode() {
        // Tests only status and mic presence, so it holds whenever either of the two checks above
        // holds.
        return scoutState != null && scoutState.status == 1 && CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() > 0;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        // Only the state notify of this service is handled; any other protocol on the bus is
        // ignored.
        if (protocol.getMaxType() == TalentScoutProtocols.TalentScoutServiceId.SERVICE_ID && protocol.getMinType() == TalentScoutProtocols.TalentScoutMsgType.TYPE_STATE_NOTIFY) {
            TalentScoutProtocols.TalentScoutStateNotify notify = (TalentScoutProtocols.TalentScoutStateNotify) protocol;
            // The first notify builds the cache, and updateInfo then writes the same values again;
            // later notifies update the same object in place, so callers holding an earlier result
            // see the new values.
            if (scoutState == null) {
                scoutState = new TalentScoutInfo(
                        notify.status.intValue(), notify.scoutUid.longValue(), notify.scoutName, notify.scoutTopId.longValue(),
                        notify.scoutSubId.longValue(), notify.scoutUrl, notify.talentUid.longValue(), notify.talentName,
                        notify.talentTopId.longValue(), notify.talentSubId.longValue(), notify.talentUrl, notify.totalGiftNum.longValue(),
                        notify.leftSec.intValue(), notify.signature);
            }
            scoutState.updateInfo(
                    notify.status.intValue(), notify.scoutUid.longValue(), notify.scoutName, notify.scoutTopId.longValue(),
                    notify.scoutSubId.longValue(), notify.scoutUrl, notify.talentUid.longValue(), notify.talentName,
                    notify.talentTopId.longValue(), notify.talentSubId.longValue(), notify.talentUrl, notify.totalGiftNum.longValue(),
                    notify.leftSec.intValue(), notify.signature);
            MLog.info(TAG, "notify=" + scoutState.toString());
            // The event carries the shared cached instance, not a copy.
            PluginBus.INSTANCE.get().post(new TalentScoutEvent(scoutState));
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Replacing the cache instead of nulling it keeps it non-null, and the default status 0
        // makes all three checks false until the next notify.
        scoutState = new TalentScoutInfo();
    }


    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on later binds.
        if ( eventBinder == null ) {
            eventBinder = new TalentScoutCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent( this );
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding without a prior bind does nothing here.
        if ( eventBinder != null ) {
            eventBinder.unBindEvent();
        }
    }
}
