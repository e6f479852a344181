/*
 * Implements InteractCore: the placeholder module has type 0 and line type 18, and red-dot changes
 * go out as a ShowRedEvent on the plugin bus.
 */
package com.garvato.core.interact;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.plugin.main.events.ShowRedEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.community.entity.Modules;

@DartsRegister(dependent = InteractCore.class)
public class InteractCoreImpl extends AbstractBaseCore implements InteractCore {

    @Override
    public Modules makeNoDataModule() {
        Modules modules = new Modules();
        modules.setType(0);
        modules.setLineType(18);
        return modules;
    }

    @Override
    public void notifyRedDotUpdate(boolean show) {
        // Listeners receive the show flag unchanged.
        PluginBus.INSTANCE.get().post(new ShowRedEvent(show));
    }
}
