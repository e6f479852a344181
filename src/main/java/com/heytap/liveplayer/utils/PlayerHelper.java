/*
 * Static entry points that start, resume, replay, preload, mute and stop playback on a
 * VideoPlayer2, by default the shared one from PlayerHolder. The LiveListInfo overloads compare
 * the item with the player's current Playable. A different item starts fresh from its continue
 * position, while the same item is resumed, replayed or left alone according to the player state.
 * Paths that start or resume playback then call checkIsMute for the business type.
 */
package com.heytap.liveplayer.utils;

import android.content.Context;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.liveplayer.PlayerHolder;
import com.heytap.liveplayer.config.PreloadConfig;
import com.heytap.liveplayer.widget.ReplayPlayerView;

public class PlayerHelper {
    private PlayerHelper() {
    }

    /**
     * 开始播放的统一入口
     *
     * @param businessType 业务场景
     * @param playSource  播放对象
     * @param position    播放起点
     * @param playerView  播放器视图
     */
    public static void play(String businessType, Playable playSource, long position, PlayerView2 playerView) {
        play(businessType,playSource, position, playerView, false);
    }

    /**
     * 开始播放的统一入口
     *
     * @param businessType 业务场景
     * @param playSource  播放对象
     * @param position    播放起点
     * @param playerView  播放器视图
     * @param playMute    是否静音
     */
    public static void play(String businessType, Playable playSource, long position, PlayerView2 playerView, boolean playMute) {
        // Relies on PlayerInitializer.init having set the holder; before that, get returns null
        // and this line throws NullPointerException.
        PlayerHolder.get().play(businessType,playSource, position, playerView);
        checkIsMute(businessType,playMute);
    }

    /**
     * 开始播放的统一入口
     *
     * @param liveInfo  播放对象
     * @param playMute  是否静音
     * @param replayPlayerView
     */
    public static void play(String businessType, LiveListInfo liveInfo, ReplayPlayerView replayPlayerView, boolean playMute) {
        // The view gets its playable, cover and business id before play attaches it to the player.
        replayPlayerView.setPlayable(liveInfo);
        replayPlayerView.setVideoCover(liveInfo.getCoverImg());
        replayPlayerView.setBusinessId(businessType);
        // The cast selects the Playable overload, starting at the item's continue position.
        play(businessType, (Playable)liveInfo, liveInfo.getContinuePosition(), replayPlayerView,playMute);
    }

    /**
     * 播放当前视频
     */
    public static void replay() {
        replay(PlayerHolder.get());
    }

    /**
     * 播放指定播放器中的视频
     *
     * @param playerCore 播放器
     */
    public static void replay(VideoPlayer2 playerCore) {
        // Only state 5 with a loaded playable does anything: it seeks to 0 and plays again; every
        // other state is left as is.
        int state = playerCore.getPlayerState();
        if (5 == state && playerCore.getPlayable() != null) {
            playerCore.seekTo(0L);
            playerCore.play();

        }
    }

    /**
     * 播放，start
     * @param businessId
     * @param liveListInfo
     */
    public static void play(String businessId, LiveListInfo liveListInfo) {
        play(businessId, liveListInfo, false);
    }

    /**
     * 播放，start
     * @param businessId
     * @param liveListInfo
     */
    public static void play(String businessId, LiveListInfo liveListInfo, boolean isMute) {
        play(businessId, PlayerHolder.get(), liveListInfo, isMute);
    }

    /**
     * @param playerCore 播放器
     */
    public static void play(String businessType, VideoPlayer2 playerCore, LiveListInfo liveListInfo) {
        play(businessType,playerCore, liveListInfo, false);
    }

    /**
     * @param playerCore 播放器
     */
    public static void play(String businessType, VideoPlayer2 playerCore, LiveListInfo liveListInfo, boolean isMute) {
        // A null item or player is ignored without any effect.
        if (liveListInfo == null || playerCore == null) {
            return;
        }

        // Equals against the player's current playable, which may be null, so a player with
        // nothing loaded also takes this branch and loads the item.
        if (!liveListInfo.equals(playerCore.getPlayable())) {
            playerCore.play(businessType, liveListInfo, liveListInfo.getContinuePosition());
            checkIsMute(businessType, playerCore, isMute);
            return;
        }
        // Same item: state 0 does nothing, 1 and 3 resume through play(), 2 is left alone, 5
        // restarts from position 0 through replay, and any other state reloads from the continue
        // position; only states 0 and 2 skip the mute check.
        switch (playerCore.getPlayerState()) {
            case 0:
                break;
            case 1:
            case 3:
                playerCore.play();
                checkIsMute(businessType, playerCore, isMute);
                break;
            case 2:
                // 正在播放
                break;
            case 5:
                replay(playerCore);
                checkIsMute(businessType, playerCore, isMute);
                break;
            default:
                playerCore.play(businessType, liveListInfo, liveListInfo.getContinuePosition());
                checkIsMute(businessType, playerCore, isMute);
        }
    }

    public static void preload(Context context, Playable liveListInfo) {
        PreloadConfig config = PreloadConfig.get(context);

        // Preloads from offset 0 for PreloadConfig.getPreloadLength bytes, currently 3,145,728.
        PlayerHolder.get().preload(liveListInfo, 0L, config.getPreloadLength());
    }

    /**
     * 手动设置是否静音
     *
     * @param businessType
     * @param isMute
     */
    public static void checkIsMute(String businessType, boolean isMute) {
        checkIsMute(businessType, PlayerHolder.get(), isMute);
    }

    /**
     * Muting sets volume 0; unmuting restores 1 only when the volume is 0 or below, so a lowered
     * but non-zero volume such as 0.5 is kept.
     */
    private static void checkIsMute(String businessType, VideoPlayer2 playerCore, boolean isMute) {
        if (isMute) {
            playerCore.setVolume(businessType, 0);
        } else {
            if (playerCore.getVolume() <= 0) {
                playerCore.setVolume(businessType, 1f);
            }
        }
    }

    public static void stopPlayAndReleaseView() {
        // A ReplayPlayerView has transition mode switched off before being detached; the view is
        // cleared before stop is called.
        if(PlayerHolder.get().getPlayerView() instanceof ReplayPlayerView) {
            ((ReplayPlayerView) PlayerHolder.get().getPlayerView()).setTransitionMode(false);
        }
        PlayerHolder.get().setPlayerView(null);
        PlayerHolder.get().stop();
    }
}
