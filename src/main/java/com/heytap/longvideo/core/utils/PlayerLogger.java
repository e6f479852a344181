package com.heytap.longvideo.core.utils;

import com.sh.playersdk.play.ThirdLogger;

/**
 * The app's logger handed to the long-video player through its plugin context; one instance.
 */
public class PlayerLogger implements ThirdLogger {

    private static final PlayerLogger INSTANCE = new PlayerLogger();

    private PlayerLogger() {
    }

    public static PlayerLogger getInstance() {
        return INSTANCE;
    }
}
