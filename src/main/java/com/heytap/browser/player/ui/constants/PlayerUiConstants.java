/*
 * Holds shared UI constants: the PlayerUI log tag and a default hide delay.
 */
package com.heytap.browser.player.ui.constants;

public class PlayerUiConstants {

    public static final String LOG_TAG = "PlayerUI";

    public static final int DEFAULT_HIDE_DELAY = 30;
}
