package com.yy.yylivekit.model;

/**
 * Channel events of the live kit, delivered by YLKLive to each handler added with
 * addEventHandler.
 */
public interface LiveEventHandler {
    void onJoinSuccess(Channel2 channel);

    void onJoinFailed(int reason, String descOfReason);

    void onLeave();
}
