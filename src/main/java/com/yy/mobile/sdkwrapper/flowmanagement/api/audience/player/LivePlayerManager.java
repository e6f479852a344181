/*
 * Exposes the audience player controls: stopping all players, and reading or setting whether video
 * is enabled on them. Each call is forwarded unchanged to the LivePlayerManagerImpl instance.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.player;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.LivePlayerManagerImpl;

/**
 * 观众移动 播放器实例管理类
 */
public class LivePlayerManager implements LivePlayerManagerApi {
    private static final String TAG = "LivePlayerManager";

    private LivePlayerManagerApi playersDelegate = LivePlayerManagerImpl.getInstance();

    @Override
    public void stopPlayers() {
        playersDelegate.stopPlayers();
    }

    @Override
    public boolean isAllPlayersVideoEnabled() {
        return playersDelegate.isAllPlayersVideoEnabled();
    }

    @Override
    public void setPlayersVideoEnable(boolean enable) {
        playersDelegate.setPlayersVideoEnable(enable);
    }

    private LivePlayerManager() {
    }

    /**
     * Declared to return the interface LivePlayerManagerApi, so callers see only the API methods
     * and not this concrete class.
     */
    public static LivePlayerManagerApi getInstance() {
        return LivePlayerManagerHolder.instance;
    }

    private static class LivePlayerManagerHolder {
        /**
         * Created on the first getInstance call, when the JVM initialises this holder class.
         */
        public static LivePlayerManager instance = new LivePlayerManager();
    }
}
