package com.heytap.browser.player.kit.constant;

/**
 * config file about player
 */
public class PlayerKitConfig {
    /**
     * player tag
     */
    public static final String TAG = "PlayerKit";
}
