/*
 * Groups a SinglePluginInfo, a Bundle of extras and a flag for showing loading, each private and
 * final and returned as given by its getter. The Bundle is shared with the caller, not copied, so
 * later edits to it show through.
 */
package com.duowan.mobile.entlive.events;

import android.os.Bundle;

import com.garvato.liveapi.plugincenter.SinglePluginInfo;

public final class PluginLoadEvent {
    private final SinglePluginInfo plug;
    private final Bundle mBundle;
    private final boolean showLoading;

    public PluginLoadEvent(SinglePluginInfo plug, Bundle bundle, boolean showLoading) {
        this.plug = plug;
        this.mBundle = bundle;
        this.showLoading = showLoading;
    }

    public SinglePluginInfo getPlug() {
        return plug;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean getShowLoading() {
        return showLoading;
    }
}
