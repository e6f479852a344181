/*
 * Adds stall, switch and resume event codes to those inherited from Events;
 * PlaybackTracker.onEvent handles the two stall codes.
 */
package com.heytap.player.feature.tracker;

import com.heytap.browser.player.common.constants.Events;

public interface PlaybackEventCodes extends Events {
    int EVENT_STALL_END = 3;
    int EVENT_SWITCH = 4;
    int EVENT_RESUME = 5;
    int EVENT_STALL_START = 6;
}
