package com.yy.android.small.plugin;

/**
 * One plugin known to Small: its id and the launch mode it loads in (4 = loaded at start).
 */
public class Plugin {
    private final String id;
    private final int launchMode;

    public Plugin(String id, int launchMode) {
        this.id = id;
        this.launchMode = launchMode;
    }

    public String id() {
        return id;
    }

    public boolean matchLaunchMode(int mode) {
        return launchMode == mode;
    }

    @Override
    public String toString() {
        return "Plugin{id='" + id + "', launchMode=" + launchMode + '}';
    }
}
