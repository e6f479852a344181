/*
 * Holds a TurnTableAccess helper for the module's lifetime and answers each GiftComponentEvent by
 * posting GiftIdEvent(false) on the default bus. init creates the helper and onDispose destroys
 * it, so init must run first. onEventBind and onEventUnBind attach and detach the event binder
 * that delivers the events.
 */
package com.yy.live.module.turntable;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GiftComponentEvent;
import com.yy.mobile.ui.turntable.TurnTableAccess;
import com.garvato.core.gift.GiftIdEvent;

public class NewTurnTableModule extends ELBasicModule implements EventCompat {

    private TurnTableAccess turnTableAccess;

    private EventBinder eventBinder;

    @Override
    public void init(ELModuleContext context, String data) {
        super.init(context, data);
        turnTableAccess = new TurnTableAccess();
        turnTableAccess.init(mContext);
    }

    @Override
    public void onDispose() {
        // Needs init to have run, since turnTableAccess is only assigned there.
        turnTableAccess.onDestroy();
        super.onDispose();
    }

    @BusEvent
    public void loadGiftComponent(GiftComponentEvent ev) {
        EventBus.getDefault().post(new GiftIdEvent(false));
    }

    @Override
    public void onOrientationChanges(boolean isLandscape) {

    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused on every rebind; its own invoke flag stops
        // duplicate subscriptions.
        if (eventBinder == null) {
            eventBinder = new NewTurnTableModule$$EventBinder();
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
