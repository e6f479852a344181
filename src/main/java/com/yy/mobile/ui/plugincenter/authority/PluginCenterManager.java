/*
 * Single enum instance that forwards a plugin manager's finish callback to the LiveBusHolder bus
 * as a ConfigUpdateEvent carrying the finish flag.
 */
package com.yy.mobile.ui.plugincenter.authority;

import com.yy.mobile.ui.plugincenter.result.ConfigUpdateEvent;
import com.yy.small.pluginmanager.PluginFinishListener;
import com.garvato.core.LiveBusHolder;

public enum PluginCenterManager implements PluginFinishListener {
    INSTANCE;

    @Override
    public void onFinish(boolean b) {
        LiveBusHolder.getInstance().post(new ConfigUpdateEvent(b));
    }
}
