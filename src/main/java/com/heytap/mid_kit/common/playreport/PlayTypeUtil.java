/*
 * Maps a play mode, given as its string value or as the PlayMode constant, to a number: AUTO_NEXT
 * 1, VANGUARD_FIRST 2, VANGUARD_ALL 3, anything else 0.
 */
package com.heytap.mid_kit.common.playreport;

public class PlayTypeUtil {
    public static final String AUTO = "auto";
    public static final String MANUAL = "manual";
    /**
     * Calls equals on each constant's value, so a null or unknown string gives 0.
     */
    public static int matchPlayType(String playMode){
        if (PlayMode.AUTO_NEXT.getValue().equals(playMode)) {
            return 1;
        } else if (PlayMode.VANGUARD_FIRST.getValue().equals(playMode)) {
            return 2;
        } else if (PlayMode.VANGUARD_ALL.getValue().equals(playMode)) {
            return 3;
        } else {
            return 0;
        }
    }

    public static int matchPlayType(PlayMode playMode){
        switch (playMode) {

            case VANGUARD_ALL:
                return 3;
            case VANGUARD_FIRST:
                return 2;
            case AUTO_NEXT:
                return 1;
            default:
                return 0;
        }
    }
}
