/*
 * Play policy for live list items, building on DefaultPlayPolicy. shouldPlay blocks playback when
 * the URL is empty, when there is no network, or when mobile data is in use and not allowed. A
 * local path skips the network checks. getPlayUrl and getPlayableRes build the media URL and
 * resource for LiveListInfo items. They choose between the direct (real) URL list and the
 * getYoliPlayUrl list according to dash type, the dash downgrade setting and URL expiry.
 * onNetworkChange pauses on disconnect and restarts live room playback on reconnect. Any other
 * Playable is handed to the superclass.
 */
package com.heytap.liveplayer.feature.policy;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.common.media.MediaUrl;
import com.heytap.browser.player.common.media.PlayableRes;
import com.heytap.browser.player.common.media.UrlList;
import com.heytap.browser.player.core.cache.DefaultPlayPolicy;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.app_instance.toast.CustomToast;
import com.heytap.live.app_instance.util.ServerClock;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business.commoninterface.constant.IStyleServerType;
import com.heytap.livecommon.playback.PlayerSettings2;
import com.heytap.livecommon.util.DateTimeUtil;
import com.heytap.livecommon.util.PlayUrlUtil;
import com.heytap.liveplayer.R;
import com.heytap.liveplayer.feature.tracker.PauseReason;
import com.heytap.liveplayer.feature.tracker.PlayTracker;
import com.heytap.liveplayer.utils.PlayerStateUtils;

import java.util.HashMap;
import java.util.Map;

public class LivePlayPolicy extends DefaultPlayPolicy {
    private static final String TAG = "a";

    public LivePlayPolicy(Context context) {
        super(context);
    }


    @Override
    public boolean shouldPlay(VideoPlayer2 player, Playable playable, PlayerView2 playerView) {
        // For a LiveListInfo the URL comes from the getPlayUrl override below, so it is taken from
        // the real play URLs.
        String url = getPlayUrl(playable).getUrl();
        if (TextUtils.isEmpty(url)) {
            CustomToast.makeText(mContext, R.string.live_video_url_empty).show();
            if (playable instanceof LiveListInfo) {
                // Reason codes: "1" for an empty URL, "2" for no network, "3" for mobile data not
                // allowed.
                getExtra((LiveListInfo) playable).put("reason", "1");
            }
            return false;
        }
        // Local files skip every network check.
        if (isLocalPath(url)) {
            return true;
        }
        // The no-network check comes before the mobile-data check, so an offline device always
        // shows the first error rather than the second.
        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            if (playerView != null) {
                playerView.showError(900000001, null, playable);
            }
            if (playable instanceof LiveListInfo) {
                getExtra((LiveListInfo) playable).put("reason", "2");
            }
            return false;
        }
        // On mobile data, playback continues only if the user setting allows it; a LiveListInfo
        // then also shows a long toast with the video size.
        if (!NetworkUtils2.isWifiAvailable(mContext)) {//使用流量
            if (!PlayerSettings2.getMoblePlayChoice()) {//不允许使用流量
                if (playerView != null) {
                    playerView.showError(900000002, null, playable);
                }
                if (playable instanceof LiveListInfo) {
                    getExtra((LiveListInfo) playable).put("reason", "3");
                }
                return false;
            }
            if (playable instanceof LiveListInfo) {
                String size = DateTimeUtil.videoSize((int) ((LiveListInfo) playable).getReplayVideoSize(),
                        ((LiveListInfo)playable).getReplayVideoSize());
                CustomToast.makeText(mContext, size, Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    private boolean isLocalPath(String path) {
        return path.startsWith("file://") || path.startsWith("/");
    }

    private boolean shouldShowToast(VideoPlayer2 player, Playable playable) {
        // True only for a LiveListInfo of the VIDEO style type whose player state is 4, 6 or 7.
        return isLiveVideo(playable) && isFirstPlay(player);
    }

    private boolean isLiveVideo(Playable playable) {
        return (playable instanceof LiveListInfo) && IStyleServerType.VIDEO.getStyleType() == ((LiveListInfo) playable).getViewType();
    }

    private boolean isFirstPlay(VideoPlayer2 player) {
        int state = player.getPlayerState();
        return 7 == state || 6 == state || 4
                == state;
    }

    @Override
    public MediaUrl getPlayUrl(Playable playable) {
        if (playable instanceof LiveListInfo) {
            // The remaining two MediaUrl arguments are passed as null.
            return new MediaUrl(getRealPlayUrl((LiveListInfo) playable), playable.getType(), null,
                    null);
        }
        return super.getPlayUrl(playable);
    }

    @Override
    public PlayableRes getPlayableRes(Playable playable, long startMilSeconds, boolean autoPlay) {
        if (playable instanceof LiveListInfo) {
            LiveListInfo liveListInfo = (LiveListInfo) playable;
            PlayableRes playableRes;
            // Dash items always get a protocol list that includes ttdirect true; ttdash false is
            // added when downgrading or when a valid direct URL exists.
            if (isDash(liveListInfo)) {
                // With downgrade on, only the getYoliPlayUrl URL is used, even if a direct URL
                // exists.
                if (PlayerSettings2.isDashDowngrade()) {
                    playableRes = new PlayableRes(getYoliPlayUrl(liveListInfo), null,
                            new UrlList("ttdash", String.valueOf(false), "ttdirect",
                                    String.valueOf(true)), startMilSeconds, autoPlay);
                    LogFacade.i(TAG, "getPlayableRes dash video downgrade videoId:%s, dashType:%d, title:%s",
                            liveListInfo.getId(), liveListInfo.getDashType(), liveListInfo.getTitle());
                } else if (hasDirectUrl(liveListInfo) && !isExpired(liveListInfo)) {
                    // A valid direct URL is passed first and the getYoliPlayUrl URL second.
                    playableRes = new PlayableRes(getRealPlayUrl(liveListInfo), getYoliPlayUrl(liveListInfo),
                            liveListInfo.getType(), null, null,
                            new UrlList("ttdash",
                                    String.valueOf(false), "ttdirect", String.valueOf(true)),
                            startMilSeconds, autoPlay);
                } else {
                    // With no direct URL, or an expired one, the item falls back to the
                    // getYoliPlayUrl URL and only ttdirect.
                    playableRes = new PlayableRes(getYoliPlayUrl(liveListInfo), liveListInfo.getType(),
                            new UrlList("ttdirect", String.valueOf(true)), startMilSeconds, autoPlay);
                    LogFacade.i(TAG, "getPlayableRes dash video no direct url or url expired "
                                    + "videoId:%s, dashType:%d, hasDirectUrl:%b, expireTime:%d(s), title:%s",
                            liveListInfo.getId(), liveListInfo.getDashType(),
                            hasDirectUrl(liveListInfo), liveListInfo.getUrlInvalideTime(),
                            liveListInfo.getTitle());
                }
            } else {
                // Non-dash items use the same rule for choosing a URL, but only the downgrade
                // setting decides the protocol list.
                if (hasDirectUrl(liveListInfo) && !isExpired(liveListInfo)) {
                    UrlList protocol;
                    if (PlayerSettings2.isDashDowngrade()) {
                        protocol = new UrlList("ttdash", String.valueOf(false), "ttdirect", String.valueOf(true));
                    } else {
                        protocol = new UrlList("ttdirect", String.valueOf(true));
                    }
                    playableRes = new PlayableRes(getRealPlayUrl(liveListInfo), getYoliPlayUrl(liveListInfo),
                            liveListInfo.getType(),
                            liveListInfo.getType(), null, protocol, startMilSeconds, autoPlay);
                } else {
                    UrlList protocol;
                    if (PlayerSettings2.isDashDowngrade()) {
                        protocol = new UrlList("ttdash", String.valueOf(false), "ttdirect", String.valueOf(true));
                    } else {
                        protocol = new UrlList("ttdirect", String.valueOf(true));
                    }
                    playableRes = new PlayableRes(getYoliPlayUrl(liveListInfo), liveListInfo.getType(),
                            protocol, startMilSeconds, autoPlay);
                    LogFacade.i(TAG, "getPlayableRes video no direct url or url expired "
                                    + "videoId:%s, dashType:%d, hasDirectUrl:%b, expireTime:%d(s), title:%s",
                            liveListInfo.getId(), liveListInfo.getDashType(),
                            hasDirectUrl(liveListInfo), liveListInfo.getUrlInvalideTime(),
                            liveListInfo.getTitle());
                }
            }
            return playableRes;
        }
        return super.getPlayableRes(playable, startMilSeconds, autoPlay);
    }

    private boolean isDash(LiveListInfo liveListInfo) {
        // Dash type 1 marks a dash item; any other value is treated as non-dash.
        return 1 == liveListInfo.getDashType();
    }

    private boolean hasDirectUrl(LiveListInfo liveListInfo) {
        // A null or an empty list both count as having no direct URL.
        return !(liveListInfo.getRealPlayUrls() == null || liveListInfo.getRealPlayUrls().isEmpty());
    }

    private boolean isExpired(LiveListInfo liveListInfo) {
        // Compares server time in seconds with the invalid time; for example, 5000500 ms gives
        // 5000 s, which counts as expired at an invalid time of 5000 because the test is >=.
        return ServerClock.getInstance().getServerTimeMillis() / 1000 >= liveListInfo.getUrlInvalideTime();
    }

    private String getRealPlayUrl(LiveListInfo liveListInfo) {
        // Picks from the real play URLs through PlayUrlUtil, with the replay URL also passed in.
        return PlayUrlUtil.getVideoPlayUrlByNetState(liveListInfo.getRealPlayUrls(), 1, liveListInfo.getReplayUrl());
    }

    private String getYoliPlayUrl(LiveListInfo liveListInfo) {
        return PlayUrlUtil.getVideoPlayUrlByNetState(liveListInfo.getVideoPlayUrls(), 1, liveListInfo.getReplayUrl());
    }


    @Override
    public void onNetworkChange(VideoPlayer2 player, boolean connected, int type, int subType) {
        // Local playback ignores network changes; the null check keeps getPlayUrl from receiving a
        // missing playable.
        if (player.getPlayable() != null && isLocalPath(getPlayUrl(player.getPlayable()).getUrl())) {
            return;
        }
        // On disconnect the player is paused with reason NETWORK and the error is shown; the
        // return skips every resume path.
        if (!connected) {//未联网
            PlayTracker.get().setPauseReason(PauseReason.NETWORK);
            player.pause();
            LogFacade.i("Live_PlayPolicy", "onNetworkChange : connected" + connected);
            if (player.getPlayerView() != null) {
                player.getPlayerView().showError(900000001, null, player.getPlayable());
            }
            return;
        }
        LogFacade.i("Live_PlayPolicy", "onNetworkChange : connected" + connected);
        if ("liveRoomVideo".equals(player.getBusinessId())) {
            // A player that is playing or not ready is reloaded through the full play call with
            // its current playable and view; otherwise a plain play() resumes it.
            if (PlayerStateUtils.isPlaying(player, player.getPlayable()) || !PlayerStateUtils.isStateReady(player)) {
                player.play("liveRoomVideo", player.getPlayable(), 0, player.getPlayerView());
            } else {
                player.play();
            }
            LogFacade.i("Live_PlayPolicy", "onNetworkChange : connected" + connected + "play");
        }
        // This check runs after the live room branch, so a player just restarted there is paused
        // again when subType is 0 and mobile data is not allowed.
        if (subType == 0) {
            if (!PlayerSettings2.getMoblePlayChoice()) {//不允许使用流量
                PlayTracker.get().setPauseReason(PauseReason.NETWORK);
                player.pause();
                if (player.getPlayerView() != null) {
                    player.getPlayerView().showError(900000002, null, player.getPlayable());
                }
            }
        }
    }

    private Map<String, String> getExtra(LiveListInfo liveListInfo) {
        Map<String, String> extra = new HashMap<>();
        return extra;
    }
}
