/*
 * Singleton list, built on ItemList, of the LivePlayers registered by LivePlayerFactory. The
 * factory adds to it and removes from it, and LivePlayerManagerImpl iterates over it to stop
 * players or change their video state.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.ItemList;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;

import java.util.Iterator;
import java.util.List;

/**
 * for player
 * not thread safe
 */
public class PlayerListHolder extends ItemList<LivePlayer> {

    private static final String TAG = "PlayerListHolder";

    private static class PlayerListInstanceHolder {
        private static final PlayerListHolder instance = new PlayerListHolder();
    }

    public static PlayerListHolder getInstance() {
        return PlayerListInstanceHolder.instance;
    }

    private PlayerListHolder() {
    }

    public void addPlayer(LivePlayer livePlayer) {
        this.add(livePlayer);
        MLog.info(TAG, "addLivePlayer, size: %d, player: %s", StringUtils2.size(this.getList()), livePlayer);
    }

    public void removePlayer(LivePlayer livePlayer) {
        this.remove(livePlayer);
        MLog.info(TAG, "removeLivePlayer, size: %d, player: %s", StringUtils2.size(this.getList()), livePlayer);
    }

    public List<LivePlayer> getPlayers() {
        return getList();
    }

    /**
     * Releases each player and removes it through the iterator, leaving the list empty; players
     * are released here without first being stopped.
     */
    public void clearAndRelease() {
        MLog.info(TAG, "clear player list holder, player size: %d", StringUtils2.size(this.getList()));
        Iterator<LivePlayer> iterator = this.getList().iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
            iterator.remove();
        }
    }
}
