/*
 * Caches one LivePlayer per PlayerKey derived from a LiveInfo, and connects each new player to the
 * shared event handlers and to PlayerListHolder. getOrCreateLivePlayer and createLivePlayer build
 * a player holding a single LiveInfo and store it in the map. The removal listener registered by
 * init takes removed LiveInfos back out of their players; when a player has none left, the
 * listener stops it, releases it and drops it. playerMap and PlayerListHolder are updated together
 * on both paths, and releaseLivePlayers empties both.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player;

import androidx.annotation.Nullable;

import com.yy.mobile.WrapperProvider;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.StreamLineEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.SimpleLiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event.PlayerEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.event.QosEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.key.DoubleSourcePlayerKey;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.key.PlayerKey;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player.key.SingleSourcePlayerKey;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按播放器key缓存并创建LivePlayer
 */
public class LivePlayerFactory {

    private static final String TAG = "LivePlayerFactory";

    /**
     * Keyed by the result of createPlayerKey, so two LiveInfos share a player only when their keys
     * are equal under PlayerKey's equals and hashCode.
     */
    private Map<PlayerKey, LivePlayer> playerMap = new HashMap<>();

    /**
     * Only removals are handled here; the other callbacks keep the behaviour of
     * SimpleLiveInfoChangeListener.
     */
    private LiveInfoChangeListener liveInfoChangeListener = new SimpleLiveInfoChangeListener() {
        @Override
        public void onRemoveLiveInfos(List<LiveInfo> liveInfos) {
            LivePlayerFactory.this.onRemoveLiveInfos(liveInfos);
        }
    };

    private static class LivePlayerFactoryHolder {
        private static final LivePlayerFactory instance = new LivePlayerFactory();
    }

    public static LivePlayerFactory getInstance() {
        return LivePlayerFactoryHolder.instance;
    }

    private LivePlayerFactory() {
    }

    public void init() {
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(liveInfoChangeListener);
    }

    public LivePlayer getOrCreateLivePlayer(LiveInfo liveInfo) {
        MLog.info(TAG, "getOrCreateLivePlayer start");
        PlayerKey playerKey = createPlayerKey(liveInfo);
        LivePlayer livePlayer = playerMap.get(playerKey);
        // On a miss, createLivePlayer both builds and stores the player, so the next call with an
        // equal key returns the cached one.
        if (livePlayer == null) {
            LivePlayer player = createLivePlayer(liveInfo, playerKey);
            MLog.info(TAG, "getOrCreateLivePlayer end, create new live player: %s, liveInfo: %s", player, liveInfo);
            return player;
        } else {
            MLog.info(TAG, "getOrCreateLivePlayer end, return cached live player: %s, liveInfo: %s", livePlayer, liveInfo);
            return livePlayer;
        }
    }

    private PlayerKey createPlayerKey(LiveInfo liveInfo) {
        PlayerKey playerKey;
        // Multi-source streams use the double-source key, built from the mix flag and the mic
        // number as well as the LiveInfo; all other streams are keyed on the LiveInfo alone.
        if (liveInfo.isMultiSource()) {
            playerKey = new DoubleSourcePlayerKey(liveInfo, liveInfo.isMix, liveInfo.micNo, liveInfo.isMix);
        } else {
            playerKey = new SingleSourcePlayerKey(liveInfo);
        }
        return playerKey;
    }

    @Nullable
    public LivePlayer getLivePlayer(LiveInfo liveInfo) {
        return playerMap.get(createPlayerKey(liveInfo));
    }

    /**
     * Creates a player without checking the cache: an existing entry for the same key is replaced
     * in the map, while the earlier player remains in PlayerListHolder.
     */
    public LivePlayer createLivePlayer(LiveInfo liveInfo) {
        return createLivePlayer(liveInfo, createPlayerKey(liveInfo));
    }

    private LivePlayer createLivePlayer(LiveInfo liveInfo, PlayerKey playerKey) {
        Set<LiveInfo> liveInfos = new HashSet<>();
        liveInfos.add(liveInfo);
        LivePlayer livePlayer = new LivePlayer(liveInfos);
        // The player is added to PlayerListHolder as well as the map, so LivePlayerManagerImpl's
        // loops over the holder include it.
        PlayerListHolder.getInstance().addPlayer(livePlayer);
        livePlayer.addPlayerEventHandler(PlayerEventHandler.getInstance());
        livePlayer.addQosEventHandler(QosEventHandler.getInstance());
        livePlayer.addViewerEventHandler(WrapperProvider.instance.getWrapper().getViewerEventHandler());
        livePlayer.addStreamLineEventHandler(StreamLineEventHandler.getInstance());
        playerMap.put(playerKey, livePlayer);
        MLog.info(TAG, "createLivePlayer called, player map size: %s, player: %s, liveInfo = [" + liveInfo + "]", playerMap.size(), livePlayer);
        return livePlayer;
    }

    private void onRemoveLiveInfos(List<LiveInfo> liveInfos) {

        MLog.info(TAG, "onRemoveLiveInfos called with: livePlayerMap: %s, liveInfos = [" + liveInfos + "]",
                playerMap);

        // Example: a player holding LiveInfos A and B loses A and is kept; when B is later removed
        // its set is empty, so it is stopped, released and dropped from both the map and
        // PlayerListHolder.
        for (LiveInfo liveInfo : liveInfos) {

            PlayerKey playerKey = createPlayerKey(liveInfo);
            LivePlayer livePlayer = playerMap.get(playerKey);
            // A LiveInfo with no cached player under its key is ignored.
            if (livePlayer != null) {

                MLog.info(TAG, "onRemoveLiveInfos, found live player to remove, liveinfo: " + liveInfo + ", player: " + livePlayer);

                Set<LiveInfo> removeLiveInfos = new HashSet<>();
                removeLiveInfos.add(liveInfo);
                livePlayer.removeLiveInfoSet(removeLiveInfos);

                if (CollectionUtils.empty(livePlayer.getAllLiveInfo())) {

                    MLog.info(TAG, "onRemoveLiveInfos, player has no live info, stop, release and remove from local map, player: "
                            + livePlayer + ", liveInfo: " + liveInfo + ", liveInfos: " + liveInfos);

                    livePlayer.stopPlay();
                    livePlayer.release();
                    playerMap.remove(playerKey);
                    PlayerListHolder.getInstance().removePlayer(livePlayer);
                } else {
                    MLog.info(TAG, "onRemoveLiveInfos, player has live info left, just remove live info from player, player: "
                            + livePlayer + ", liveInfo: " + liveInfo + ", liveInfos: " + liveInfos);
                }
            }
        }

        MLog.info(TAG, "removeLivePlayer called with: player map size: %d, playerMap: %s", playerMap.size(), playerMap);


    }

    /**
     * Releases every player in PlayerListHolder, including any that are no longer in the map, and
     * empties both collections, so later lookups create new players.
     */
    public void releaseLivePlayers() {
        if (playerMap != null) {
            playerMap.clear();
            PlayerListHolder.getInstance().clearAndRelease();
        }
    }

}
