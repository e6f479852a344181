/*
 * Shared plugin constants: STATE_IDLE and STATE_ACTIVE are the integer codes 0 and 1, and the KEY_
 * strings name command, task id, plugin id, orientation and live state entries.
 */
package com.yy.mobile.liveapi.plugins;

public class PluginConstants {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final String KEY_COMMAND = "command";
    public static final String KEY_TASK_ID = "taskid";
    public static final String KEY_PLUGIN_ID = "pluginid";
    public static final String KEY_ORIENTATION_CHANGED = "ON_ORIENTATION_CHANGED_KEY";
    public static final String KEY_LIVE_STATE = "LIVE_STATE_KEY";
}
