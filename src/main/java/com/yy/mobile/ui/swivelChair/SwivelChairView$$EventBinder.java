/*
 * Routes bus events to a SwivelChairView. bindEvent stores the target and subscribes the default
 * EventBus to three account and network events. When the plugin bus named plugin_pluginunionlive
 * exists as an EventBus, it also subscribes that bus to twelve game events, and every subscription
 * is kept in mSniperDisposableList. Subscriptions on the default bus use mProjectConsumer and
 * those on the plugin bus use mPluginConsumer. projectEventConsume and pluginEventConsume test
 * each incoming object by type and call the matching handler on the target. The inherited invoke
 * flag links these steps: binding sets it, and both consume methods do nothing while it is false.
 */
package com.yy.mobile.ui.swivelChair;

import com.duowan.mobile.entlive.events.BoolFlagEvent2;
import com.duowan.mobile.entlive.events.BoolValueEvent;
import com.duowan.mobile.entlive.events.ListResultEvent;
import com.duowan.mobile.entlive.events.MapListEventB;
import com.duowan.mobile.entlive.events.MapListEventC;
import com.duowan.mobile.entlive.events.PairIntEvent;
import com.duowan.mobile.entlive.events.RankEvent;
import com.duowan.mobile.entlive.events.RankValueEvent;
import com.duowan.mobile.entlive.events.RoomIdEvent;
import com.duowan.mobile.entlive.events.UidEvent3;
import com.duowan.mobile.entlive.events.UserCountEvent;
import com.duowan.mobile.entlive.events.VoteResultEvent;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ConnectivityChangeEvent;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;

public class SwivelChairView$$EventBinder extends EventProxy<SwivelChairView> {
    /**
     * Dispatches one event from the plugin bus. Each of the twelve checks is a separate if rather
     * than an else-if chain. An object that is an instance of several listed types therefore
     * reaches every matching handler, in the order written here.
     */
    @Override
    public void pluginEventConsume(Object o) {
        // Drops the event while the flag is false, for example before bindEvent has run, so target
        // is not used before it is assigned.
        if (invoke.get()) {
            if (o instanceof PairIntEvent) {
                // Each cast follows its own instanceof check, so it cannot throw; a null object
                // fails every check and is ignored.
                target.updateUI(((PairIntEvent) o));
            }

            if (o instanceof BoolFlagEvent2) {
                target.gameEnd(((BoolFlagEvent2) o));
            }

            if (o instanceof ListResultEvent) {
                target.onTurnChairMain(((ListResultEvent) o));
            }

            if (o instanceof RoomIdEvent) {
                target.updateUserDiamondInfo(((RoomIdEvent) o));
            }

            if (o instanceof UidEvent3) {
                target.updateUserDiamondNumber(((UidEvent3) o));
            }

            if (o instanceof VoteResultEvent) {
                target.onTurnChairBetting(((VoteResultEvent) o));
            }

            if (o instanceof RankEvent) {
                target.onTurnChairPapular(((RankEvent) o));
            }

            if (o instanceof RankValueEvent) {
                target.onTurnChairLottery(((RankValueEvent) o));
            }

            if (o instanceof UserCountEvent) {
                target.onTurnChairUserInfo(((UserCountEvent) o));
            }

            if (o instanceof MapListEventC) {
                target.onTurnChairRecord(((MapListEventC) o));
            }

            if (o instanceof BoolValueEvent) {
                target.chairChangeState(((BoolValueEvent) o));
            }

            if (o instanceof MapListEventB) {
                target.onTurnChairPublic(((MapListEventB) o));
            }

        }
    }

    /**
     * Handles events from the default bus: logout, kick-off carrying a ReasonInfo, and
     * connectivity changes, under the same invoke gate as the plugin events.
     */
    @Override
    public void projectEventConsume(Object o) {
        if (invoke.get()) {
            if (o instanceof LogoutEvent) {
                target.onLogout(((LogoutEvent) o));
            }

            if (o instanceof ReasonInfo) {
                target.onKickOff(((ReasonInfo) o));
            }

            if (o instanceof ConnectivityChangeEvent) {
                target.onConnectivityChange(((ConnectivityChangeEvent) o));
            }

        }
    }

    /**
     * Subscribes everything for one target. The project subscriptions come first and do not depend
     * on the plugin bus, so they still exist when the plugin bus is missing and none of the game
     * events are registered.
     */
    @Override
    public void bindEvent(SwivelChairView target) {
        // compareAndSet makes binding one-shot. While the flag is already true, a further call
        // returns at once, so a second target never replaces the first and no subscription is
        // added twice.
        if (invoke.compareAndSet(false, true)) {
            // Assigned before any register call, so a delivery that arrives during registration
            // already finds a target.
            this.target = target;
            // Each returned Disposable is added to the inherited list, which is the only place
            // this class keeps a handle on the subscription.
            mSniperDisposableList.add(
                    EventBus.getDefault()
                            .register(LogoutEvent.class, true, true)
                            .subscribe(mProjectConsumer));
            mSniperDisposableList.add(
                    EventBus.getDefault()
                            .register(ReasonInfo.class, true, true)
                            .subscribe(mProjectConsumer));
            // ConnectivityChangeEvent uses the two-argument register, unlike every other event
            // here, which passes a third true flag.
            mSniperDisposableList.add(
                    EventBus.getDefault()
                            .register(ConnectivityChangeEvent.class, true)
                            .subscribe(mProjectConsumer));
            // The plugin bus is looked up again for every event and checked for null and for the
            // EventBus type before the cast. If the lookup fails, that event alone is skipped
            // without any error, and the view never receives it.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(PairIntEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(BoolFlagEvent2.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(ListResultEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(RoomIdEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(UidEvent3.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(VoteResultEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(RankEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(RankValueEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(UserCountEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(MapListEventC.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(BoolValueEvent.class, true, true)
                                .subscribe(mPluginConsumer));
            }
            // Last of the twelve plugin registrations; a new game event needs its own block here
            // and a matching instanceof branch in pluginEventConsume.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null
                    && EventApi.getPluginBus("plugin_pluginunionlive") instanceof EventBus) {
                mSniperDisposableList.add(
                        ((EventBus) EventApi.getPluginBus("plugin_pluginunionlive"))
                                .register(MapListEventB.class, true, true)
                                .subscribe(mPluginConsumer));
            }

        }
    }
}
