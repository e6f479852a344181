package com.heytap.yolilivetab.base;

public class LiveSourceConfig {

    private String LIVE_SOURCE = "yy";
    private String LIVE_SYSTEM_ID = "video";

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

    /**
     * The source and system id that the live module sends with its requests, given by the host
     * application when it starts the module.
     */
    public void setInfo(String source, String systemId) {
        LIVE_SOURCE = source;
        LIVE_SYSTEM_ID = systemId;
    }

    public String getSource() {
        return LIVE_SOURCE;
    }

    public String getSystemId() {
        return LIVE_SYSTEM_ID;
    }
}
