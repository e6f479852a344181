/*
 * Implements ExtendLayoutCore by posting a SwitchEvent carrying the flag on the PluginBus.
 * ExtendLayoutModule handles that event type by showing its layout for true and hiding it for
 * false.
 */
package com.yy.live.module.extend;

import com.duowan.mobile.entlive.events.SwitchEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.garvato.core.AbstractBaseCore;

@DartsRegister(dependent = ExtendLayoutCore.class)
public class ExtendLayoutCoreImpl extends AbstractBaseCore implements ExtendLayoutCore {

    @Override
    public void toggleExtendLayout(boolean enabled) {
        PluginBus.INSTANCE.get().post(new SwitchEvent(enabled));
    }
}
