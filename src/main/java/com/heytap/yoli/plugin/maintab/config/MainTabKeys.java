/*
 * String keys that tag the extra data handed around for the main tab feature; only constants, no
 * behaviour.
 */
package com.heytap.yoli.plugin.maintab.config;

/**
 * @Desc : about main  tab feature need extra data key
 */
public class MainTabKeys {

    /**
     * Lookups by these keys are exact string matches, so the two lower-camel values
     * (colorFullTheme, channelDoodle) differ in case from the others.
     */
    public static final String KEY_CHANNEL_ID = "ChannelID";
    public static final String KEY_MODULE_ID = "ModuleID";
    public static final String MAIN_TAB = "MainTab";
    public static final String ACTIVITY = "Activity";
    public static final String MODEL_POS = "ModelPos";
    public static final String LIFECYCLE_OWNER = "LifecycleOwner";

    public static final String CHANNEL_INFO = "ChannelInfo";

    public static final String EVENT_BUS = "EventBus";

    public static final String COLOR_FULL_THEME = "colorFullTheme";

    public static final String CHANNEL_DOODLE = "channelDoodle";

    public static final String INFO_LIST = "InfoList";
}
