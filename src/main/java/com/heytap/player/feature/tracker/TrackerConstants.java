/*
 * Play event codes for the tracker, added to the player's event constants; the four codes run from
 * 101 to 104 as start, pause, resume and stop.
 */
package com.heytap.player.feature.tracker;

import com.heytap.browser.player.common.constants.PlayerEvents;

public interface TrackerConstants extends PlayerEvents {
    /**
     * Playing now.
     */
    int PLAY_EVENT_START = 101;

    /**
     * Playing paused.
     */
    int PLAY_EVENT_PAUSE = 102;

    /**
     * Playing resumed.
     */
    int PLAY_EVENT_RESUME = 103;

    /**
     * Playing stopped.
     */
    int PLAY_EVENT_STOP = 104;


    /**
     * Another name for the start code, 101.
     */
    int PLAY_EVENT_FIRST = PLAY_EVENT_START;
}
