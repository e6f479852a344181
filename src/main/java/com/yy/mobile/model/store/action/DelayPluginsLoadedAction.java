/*
 * Immutable carrier of a single flag. DelayPluginsLoadedReducer copies it into the host state only
 * when it differs from the stored flag.
 */
package com.yy.mobile.model.store.action;

import com.yy.mobile.model.Action2;

public class DelayPluginsLoadedAction implements Action2 {
    private static final String TAG = "HostState_DelayPluginsLoadedAction";

    private final boolean delayPluginsLoaded;

    public DelayPluginsLoadedAction(boolean delayPluginsLoaded) {
        this.delayPluginsLoaded = delayPluginsLoaded;
    }

    public boolean isDelayPluginsLoaded() {
        return delayPluginsLoaded;
    }

    /**
     * Returns a fixed name, which is not this class's own qualified name.
     */
    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_DelayPluginsLoadedAction";
    }
}
