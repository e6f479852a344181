/*
 * Wraps one PluginInfo in a final public field, stored without a null check.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.plugincenter.PluginInfo;

public final class PluginInfoEvent {
    public final PluginInfo info;

    public PluginInfoEvent(PluginInfo info) {
        this.info = info;
    }
}
