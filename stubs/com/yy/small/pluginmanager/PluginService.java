// Stand-in for the Small plugin manager SDK (com.yy.small.pluginmanager, not served): the plugin
// download/update service. Plugins ship inside the app here (PluginManager finishes every update
// request at once), so no update is ever running or pending.
package com.yy.small.pluginmanager;

public class PluginService {

    /** True while an update of the plugin is running; none ever runs here. */
    public static boolean isInUpdate(String pluginId) {
        return false;
    }

    /** Drops a pending update request; false, as none is ever pending. */
    public static boolean removeUpdatePluginsRequest(Object taskTag) {
        return false;
    }
}
