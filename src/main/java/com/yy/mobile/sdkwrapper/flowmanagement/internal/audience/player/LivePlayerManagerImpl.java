/*
 * Applies stop and video-enable operations to every player kept in PlayerListHolder, and reports
 * whether video is enabled on all players that carry video. The constructor, which runs on the
 * first getInstance call, registers the instance for live-info changes, but its three callbacks
 * are empty. init does nothing, and release only stops the players.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.player;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.player.LivePlayerManagerApi;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.liveinfo.LiveInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo.LiveInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.LivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.bratevik.utils.CollectionUtils;

import java.util.List;

public class LivePlayerManagerImpl implements LivePlayerManagerApi, LiveInfoChangeListener {
    private static final String TAG = "LivePlayerManagerImpl";

    private static class LivePlayerManagerHolder {
        private static LivePlayerManagerImpl instance = new LivePlayerManagerImpl();
    }

    public static LivePlayerManagerImpl getInstance() {
        return LivePlayerManagerHolder.instance;
    }

    private LivePlayerManagerImpl() {
        LiveInfoChangeEventHandler.getInstance().addLiveInfoChangeListener(this);
    }

    public void init() {
    }

    public void release() {
        stopPlayers();
    }

    @Override
    public void stopPlayers() {
        MLog.info(TAG, "stopPlayers:");
        // Players are only stopped here; they stay in PlayerListHolder and are not released.
        for (LivePlayer player : PlayerListHolder.getInstance().getPlayers()) {
            player.stopPlay();
        }
    }

    @Override
    public void onAddLiveInfos(List<LiveInfo> liveInfos) {

    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> liveInfos) {
    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> addInfos, List<LiveInfo> removeInfos, boolean subscriptChanged) {

    }

    @Override
    public boolean isAllPlayersVideoEnabled() {
        // Players whose LiveInfos carry no video are skipped, and an empty list yields true.
        // Example: players with video enabled, with video disabled, and with no video give false
        // because of the second player.
        List<LivePlayer> players = PlayerListHolder.getInstance().getPlayers();
        Boolean videoEnabled = null;
        for (LivePlayer player : players) {
            if (LiveInfoUtils.hasVideo(player.getAllLiveInfo()) && !player.isVideoEnable()) {
                videoEnabled = false;
                break;
            }
        }
        if (videoEnabled == null) {
            videoEnabled = true;
        }
        MLog.info(TAG, "isAllPlayersVideoEnabled: %b, players size: %d", videoEnabled, CollectionUtils.size(players));
        return videoEnabled;
    }

    @Override
    public void setPlayersVideoEnable(boolean enableVideo) {
        MLog.info(TAG, "setPlayersVideoEnable called with: enableVideo = [" + enableVideo + "]");
        for (LivePlayer player : PlayerListHolder.getInstance().getPlayers()) {
            player.setVideoEnabled(enableVideo);
        }
    }

}
