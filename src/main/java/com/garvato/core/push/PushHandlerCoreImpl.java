/*
 * Implements PushHandler by wrapping each received Intent in a PushIntentEvent and posting it on
 * the shared PluginBus instance, so the work is done by whatever subscribes to that event. The
 * class is annotated with DartsRegister, with PushHandler as its dependent.
 */
package com.garvato.core.push;

import android.content.Intent;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.main.events.PushIntentEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = PushHandler.class)
public class PushHandlerCoreImpl extends AbstractBaseCore implements PushHandler {
    @Override
    public void handleIntent(Intent intent) {
        // Each intent is forwarded without being inspected or filtered.
        PluginBus.INSTANCE.get().post(new PushIntentEvent(intent));
    }
}
