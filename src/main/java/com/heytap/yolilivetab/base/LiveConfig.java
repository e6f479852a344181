/*
 * Singleton that returns two fixed strings, a system id and a source; the holder class creates the
 * single instance when getInstance first loads it.
 */
package com.heytap.yolilivetab.base;

public class LiveConfig {
    private final String LIVE_SYSTEM_ID = "video";
    private final String LIVE_SOURCE = "yy";

    private LiveConfig() {
    }

    public static LiveConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getSystemId() {
        return LIVE_SYSTEM_ID;
    }

    public String getSource() {
        return LIVE_SOURCE;
    }

    private static class InstanceHolder {
        private static final LiveConfig INSTANCE = new LiveConfig();
    }
}
