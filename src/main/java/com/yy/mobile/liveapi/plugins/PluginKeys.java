/*
 * Shared string keys for plugin id, task id, command, live state and orientation-change entries,
 * plus two int states: idle is 0 and active is 1.
 */
package com.yy.mobile.liveapi.plugins;

public class PluginKeys {

    public static final String KEY_PLUGIN_ID = "pluginid";

    public static final String KEY_TASK_ID = "taskid";

    public static final String KEY_COMMAND = "command";

    public static final String KEY_LIVE_STATE = "LIVE_STATE_KEY";

    public static final String KEY_ORIENTATION_CHANGED = "ON_ORIENTATION_CHANGED_KEY";


    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;
}
