// Stand-in for the Small plugin manager SDK (com.yy.small.pluginmanager, not served): callback of an update or install request.
package com.yy.small.pluginmanager;

public interface PluginFinishListener {
    void onFinish(boolean result);
}
