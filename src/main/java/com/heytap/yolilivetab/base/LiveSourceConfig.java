package com.heytap.yolilivetab.base;

public class LiveSourceConfig {

    private final String LIVE_SOURCE = "yy";
    private final String LIVE_SYSTEM_ID = "video";

    private LiveSourceConfig() {
    }

    /**
     * The holder class is loaded on the first call, giving lazy, thread-safe creation of the
     * single instance.
     */
    public static LiveSourceConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final LiveSourceConfig INSTANCE = new LiveSourceConfig();
    }

    public String getSource() {
        return LIVE_SOURCE;
    }

    public String getSystemId() {
        return LIVE_SYSTEM_ID;
    }
}
