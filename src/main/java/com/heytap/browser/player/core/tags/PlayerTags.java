/*
 * Holds the shared "PlayerCore" log tag, passed first to KitLog calls such as the one in
 * DefaultPlayerFactory.
 */
package com.heytap.browser.player.core.tags;

public class PlayerTags {
    public static final String TAG = "PlayerCore";
}
