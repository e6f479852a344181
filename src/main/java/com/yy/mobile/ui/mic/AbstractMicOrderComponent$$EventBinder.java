/*
 * Routes bus events to the handler methods of an AbstractMicOrderComponent. On its first call,
 * bindEvent stores the component as target and registers each event class with the default
 * EventBus. Each registration subscribes the shared mProjectConsumer and keeps the returned
 * disposable in mSniperDisposableList. projectEventConsume tests an incoming object against each
 * event class and calls the matching handler on target, but only while the invoke flag is set.
 * bindEvent and projectEventConsume list the same types in the same order, so adding a handler
 * means changing both methods.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.ChannelLoginRequestEvent;
import com.yy.mobile.plugin.main.events.AdminRoleChangeEvent;
import com.yy.mobile.plugin.main.events.AllTextDisableEvent;
import com.yy.mobile.plugin.main.events.ChannelDisableEvent;
import com.yy.mobile.plugin.main.events.CurrentLoginPowerEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.plugin.main.events.MicTopInfoListEvent;
import com.yy.mobile.plugin.main.events.MicAcceptEvent;
import com.yy.mobile.plugin.main.events.ControlMicEvent;
import com.yy.mobile.plugin.main.events.DisableMicEvent;
import com.yy.mobile.plugin.main.events.MicAdminEvent;
import com.yy.mobile.plugin.main.events.MicOwnerEvent;
import com.yy.mobile.plugin.main.events.IntervalEvent;
import com.yy.mobile.plugin.main.events.LongIntervalEvent;
import com.yy.mobile.plugin.main.events.ChannelIntervalEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.ChannelRefEvent;
import com.yy.mobile.plugin.main.events.ChannelHolderEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent3;
import com.yy.mobile.plugin.main.events.MicMutiListEvent;
import com.yy.mobile.plugin.main.events.MicUidEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoNotice;
import com.yy.mobile.plugin.main.events.ChannelReasonEvent2;
import com.yy.mobile.plugin.main.events.DisableVoiceEvent;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.SubscribeResult;
import com.yy.mobile.plugin.main.events.SubscribeState;
import com.garvato.core.basechannel.data.SidPair;
import com.duowan.mobile.entlive.events.LunMaiAuthEvent;

/**
 * Typed on AbstractMicOrderComponent, so target gives direct access to that component's public
 * handlers. The component creates one instance lazily in onEventBind and reuses it for later binds
 * and for unbinding.
 */
public class AbstractMicOrderComponent$$EventBinder extends EventProxy<AbstractMicOrderComponent> {
    /**
     * A mapping of event targets to their corresponding handlers.
     */
    @Override
    public void projectEventConsume(Object o) {
        // While invoke is still false, before bindEvent has run, every incoming object is ignored,
        // so no handler runs on a component that was never bound.
        if (invoke.get()) {
            // Each test is a separate if rather than else-if. An object that is an instance of
            // several of these classes would reach every matching handler, not just the first.
            if (o instanceof TopUidChangeEvent) {
                target.updateCurrentChannelMicQueue((TopUidChangeEvent) o);
            }
            if (o instanceof MicTopInfoListEvent) {
                target.onAudienceQueryTopMicInfo((MicTopInfoListEvent) o);
            }
            // ChannelChangeEvent2, ChannelLeaveResult and ConnectivityChangeEvent go to the three
            // handlers annotated with plain @BusEvent. Every other branch leads to a handler
            // marked @BusEvent(sync = true).
            if (o instanceof ChannelChangeEvent2) {
                target.updateCurrentChannelInfo((ChannelChangeEvent2) o);
            }
            if (o instanceof ChannelLeaveResult) {
                target.onRequestJoinChannelExist((ChannelLeaveResult) o);
            }
            if (o instanceof ChannelInfoLoadEvent) {
                target.onJoinChannelSuccess((ChannelInfoLoadEvent) o);
            }
            if (o instanceof MicTimeEvent) {
                target.channelMicStateMicTurn((MicTimeEvent) o);
            }
            if (o instanceof DisableMicEvent) {
                target.channelMicStateDisable((DisableMicEvent) o);
            }
            if (o instanceof ControlMicEvent) {
                target.channelMicStateControlMic((ControlMicEvent) o);
            }
            if (o instanceof ChannelIntervalEvent) {
                target.channelMicStateFirstMicUpdateClock((ChannelIntervalEvent) o);
            }
            if (o instanceof LongIntervalEvent) {
                target.channelMicStateFirstMicStopUpdateClock((LongIntervalEvent) o);
            }
            if (o instanceof MicOwnerEvent) {
                target.channelMicStateFirstAddMic((MicOwnerEvent) o);
            }
            if (o instanceof MicAdminEvent) {
                target.channelMicStateDragAddMic((MicAdminEvent) o);
            }
            if (o instanceof IntervalEvent) {
                target.channelMicStateFirstMicStopTenUpdateClock((IntervalEvent) o);
            }
            if (o instanceof MicUidEvent2) {
                target.channelMicStateisMuti((MicUidEvent2) o);
            }
            if (o instanceof MicAcceptEvent) {
                target.channelMicMutiReplyMutiInvi((MicAcceptEvent) o);
            }
            if (o instanceof MicMutiListEvent) {
                target.channelMicStateisMutiList((MicMutiListEvent) o);
            }
            if (o instanceof ChannelRefEvent) {
                target.channelMicStateisClear((ChannelRefEvent) o);
            }
            if (o instanceof ChannelInfoEvent3) {
                target.channelMicStateisLeave((ChannelInfoEvent3) o);
            }
            // SidPair is a channel data class rather than an event type, yet it is registered like
            // the others. Any SidPair posted on the bus therefore triggers
            // channelMicStateMicKickLeave, which does not read its contents.
            if (o instanceof SidPair) {
                target.channelMicStateMicKickLeave((SidPair) o);
            }
            if (o instanceof DisableVoiceEvent) {
                target.disableVoice((DisableVoiceEvent) o);
            }
            if (o instanceof ChannelInfoNotice) {
                target.channelMicStateisOpen((ChannelInfoNotice) o);
            }
            if (o instanceof ChannelHolderEvent) {
                target.channelMicStateisColse((ChannelHolderEvent) o);
            }
            if (o instanceof ChannelLoginRequestEvent) {
                target.onChannelCurrentLoginRolers((ChannelLoginRequestEvent) o);
            }
            if (o instanceof ChannelReasonEvent2) {
                target.channelMicaddMicOperaFailed((ChannelReasonEvent2) o);
            }
            // Connectivity changes feed onConnectivityChange, which recomputes the speaking state
            // only when the network becomes unavailable.
            if (o instanceof ConnectivityChangeEvent) {
                target.onConnectivityChange((ConnectivityChangeEvent) o);
            }
            if (o instanceof LunMaiAuthEvent) {
                target.onAnchorLunMaiAuth((LunMaiAuthEvent) o);
            }
            if (o instanceof AnchorFriendList) {
                target.onQueryBookAnchorBatchResult((AnchorFriendList) o);
            }
            // Follow and unfollow replies are told apart by class: SubscribeResult goes to
            // onSubscribeResult and SubscribeState goes to onUnSubscribeResult.
            if (o instanceof SubscribeResult) {
                target.onSubscribeResult((SubscribeResult) o);
            }
            if (o instanceof SubscribeState) {
                target.onUnSubscribeResult((SubscribeState) o);
            }
            if (o instanceof AllTextDisableEvent) {
                target.onDisableAllText((AllTextDisableEvent) o);
            }
            if (o instanceof AdminRoleChangeEvent) {
                target.onChannelRolesChange((AdminRoleChangeEvent) o);
            }
            if (o instanceof ChannelDisableEvent) {
                target.onForbiddenUserText((ChannelDisableEvent) o);
            }
            // Last branch. An object matching none of the classes above passes through without any
            // handler being called.
            if (o instanceof CurrentLoginPowerEvent) {
                target.onGetUserPermRes((CurrentLoginPowerEvent) o);
            }
        }
    }

    /**
     * Register all event handlers within the target object to the EventBus.
     */
    @Override
    public void bindEvent(AbstractMicOrderComponent target){
        // compareAndSet flips invoke from false to true in one step, so only the first bindEvent
        // call registers anything. A repeated onEventBind on an already bound binder adds no
        // duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            // target is assigned before any subscription is made, so the handlers reached through
            // projectEventConsume find the component already set.
            this.target = target;
            // Every registration returns a disposable, which is kept in mSniperDisposableList so
            // the subscriptions can be disposed together when the component unbinds.
            mSniperDisposableList.add(EventBus.getDefault().register(TopUidChangeEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicTopInfoListEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            // The two-argument form is used for exactly the classes whose handlers lack sync =
            // true. The three-argument calls pair with sync = true handlers, so the last flag
            // follows that annotation.
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelChangeEvent2.class, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelLeaveResult.class, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoLoadEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicTimeEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(DisableMicEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ControlMicEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelIntervalEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LongIntervalEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicOwnerEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicAdminEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(IntervalEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicUidEvent2.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicAcceptEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(MicMutiListEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelRefEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoEvent3.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SidPair.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(DisableVoiceEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelInfoNotice.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelHolderEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelLoginRequestEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelReasonEvent2.class, true, true)
                    .subscribe(mProjectConsumer));
            // ConnectivityChangeEvent also uses the two-argument form, matching the plain
            // @BusEvent on the component's onConnectivityChange.
            mSniperDisposableList.add(EventBus.getDefault().register(ConnectivityChangeEvent.class, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(LunMaiAuthEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AnchorFriendList.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeResult.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(SubscribeState.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AllTextDisableEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(AdminRoleChangeEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            mSniperDisposableList.add(EventBus.getDefault().register(ChannelDisableEvent.class, true, true)
                    .subscribe(mProjectConsumer));
            // End of the registration list. A class added here without a branch in
            // projectEventConsume would be received but matched by nothing there.
            mSniperDisposableList.add(EventBus.getDefault().register(CurrentLoginPowerEvent.class, true, true)
                    .subscribe(mProjectConsumer));
        }
    }

}
