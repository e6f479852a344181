/*
 * Holds the player that PlayerInitializer.init stores; it is null before that call.
 */
package com.heytap.player;

import com.heytap.browser.player.common.VideoPlayer2;

public class PlayerHolder {
    static VideoPlayer2 player;

    public static VideoPlayer2 get() {
        return player;
    }
}
