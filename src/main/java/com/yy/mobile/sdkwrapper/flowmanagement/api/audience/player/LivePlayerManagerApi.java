package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.player;

/**
 * The audience's players as one: stop them all, and read or set whether they show video.
 */
public interface LivePlayerManagerApi {
    void stopPlayers();

    boolean isAllPlayersVideoEnabled();

    void setPlayersVideoEnable(boolean enable);
}
