/*
 * Decides before each play attempt whether a video may start, based on its play URL and the
 * device's network, and pauses a running player when the network changes. interceptPlay runs its
 * checks in a fixed order: empty URL, no network, then cellular with mobile play switched off.
 * Each refusal shows a toast or a host error and, for feed videos, sends an intercept report with
 * a numeric reason built by buildTrackMap. On cellular with mobile play allowed, short feed videos
 * in certain player states get a data-size toast but still play. onPlayerStateChanged sets the
 * pause reason in PlaybackTracker so that the pause it causes is reported as network-caused.
 */
package com.heytap.player.feature.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.Player2;
import com.heytap.browser.player.common.PlayerHost;
import com.heytap.browser.player.core.exoplayer.DefaultPlaybackPrecheck;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.player.R;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.PlaybackTracker;
import com.heytap.player.feature.tracker.PlayerStatReporter;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkPlayInterceptor extends DefaultPlaybackPrecheck {
    public NetworkPlayInterceptor(Context context) {
        super(context);
    }

    /**
     * Returns true on each of the three refusal paths and false otherwise, including after the
     * data-usage toast. The URL is checked first, so a video with no URL gets the URL toast even
     * when offline.
     */
    @Override
    public boolean interceptPlay(Player2 player, Playable playable, PlayerHost host) {
        // Uses this class's resolveUrl, so feed videos are checked against
        // VideoUrlUtils.getPlayUrl rather than the base lookup.
        if (TextUtils.isEmpty(resolveUrl(playable))) {
            CustomToast.makeTextFromResource(mContext, R.string.video_url_empty).show();

            // Only feed videos are reported, since buildTrackMap reads their fields; other
            // playables get the toast and the refusal without a report.
            if (playable instanceof FeedsVideoInterestInfo) {
                Map<String, String> params = buildTrackMap((FeedsVideoInterestInfo) playable);
                params.put("reason", "1"); // 1 url empty
                PlayerStatReporter.reportPlayIntercept(mContext, null, params);
            }

            return true;
        }

        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            if (host != null) {
                // The host may be null; the refusal and the report still happen without an
                // on-screen error. onPlayerStateChanged shows the same code when the connection is
                // lost mid-play.
                host.showError(900000001, null, playable);
            }

            if (playable instanceof FeedsVideoInterestInfo) {
                Map<String, String> params = buildTrackMap((FeedsVideoInterestInfo) playable);
                params.put("reason", "2"); // 2 network not available
                PlayerStatReporter.reportPlayIntercept(mContext, null, params);
            }

            return true;
        }

        // Reached only with a working connection; any non-Wi-Fi connection goes through the
        // mobile-play setting below.
        if (!NetworkUtils2.isWifi(mContext)) {
            if (!AppSettings.isMobileNetPlay()) {
                if (host != null) {
                    host.showError(900000002, null, playable);
                }

                if (playable instanceof FeedsVideoInterestInfo) {
                    Map<String, String> params = buildTrackMap((FeedsVideoInterestInfo) playable);
                    params.put("reason", "3"); // 3 mobile not using, when mobile play is not allowed
                    PlayerStatReporter.reportPlayIntercept(mContext, null, params);
                }

                return true;
            } else {
                // Play is allowed here; the toast only shows the video size, and only for short
                // feed videos whose player state matches isInterruptedState. The casts hold
                // because isShortVideoInfo has already confirmed the type.
                if (shouldConfirmMobileData(player, playable)) {
                    // show toast for mobile play
                    String dataUsage = VideoFormatUtils.formatDataSize((int) (((FeedsVideoInterestInfo) playable).getVideoSizeByte()), ((FeedsVideoInterestInfo) playable).getVideoSizeByte());
                    CustomToast.create(mContext, dataUsage, Toast.LENGTH_LONG).show();
                }
            }
        }

        return false;
    }

    private boolean shouldConfirmMobileData(Player2 player, Playable playable) {
        return isShortVideoInfo(playable)
                && isInterruptedState(player);
    }

    private boolean isShortVideoInfo(Playable playable) {
        if (playable instanceof FeedsVideoInterestInfo) {
            int styleType = ((FeedsVideoInterestInfo) playable).getStyleType();
            if (StyleHelper.isShortVideo(styleType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches only the raw states 7, 6 and 4 returned by player.getState().
     */
    private boolean isInterruptedState(Player2 player) {
        int playerStartState = player.getState();
        return 7 == playerStartState
                || 6 == playerStartState
                || 4 == playerStartState;
    }

    /**
     * Feed videos resolve their URL through VideoUrlUtils with argument 1; other playables fall
     * back to the base precheck.
     */
    @Override
    public String resolveUrl(Playable playable) {
        if (playable instanceof FeedsVideoInterestInfo) {
            return VideoUrlUtils.getPlayUrl((FeedsVideoInterestInfo) playable, 1);
        }

        return super.resolveUrl(playable);
    }

    /**
     * 网络状态变化时：
     * 1. 无网络时, 暂停播放并提示错误.
     * 2. 移动数据不允许播放模式下, 暂停播放并提示错误.
     *
     * @param stateChanged 是否有网络
     * @param major        网络类型
     * @param subType      网络子类型
     */
    @Override
    public void onPlayerStateChanged(Player2 player, boolean stateChanged, int major, int subType) {
        // A false flag is treated as no network. The pause reason is set before pausing so that
        // PlaybackTracker.onPause, which reads it and then clears it, reports NETWORK. The early
        // return skips the mobile-data check.
        if (!stateChanged) {
            // 当前无网络环境
            PlaybackTracker.getInstance().setPauseReason(PauseReason.NETWORK);
            player.pause();
            if (player.getPlayerHost() != null) {
                player.getPlayerHost().showError(900000001, null, player.getPlayable());
            }

            return;
        }

        // With a connection, subType 0 together with mobile play switched off pauses playback and
        // shows the same error as interceptPlay's cellular refusal.
        if (subType == 0 && !AppSettings.isMobileNetPlay()) {
            PlaybackTracker.getInstance().setPauseReason(PauseReason.NETWORK);
            player.pause();
            if (player.getPlayerHost() != null) {
                player.getPlayerHost().showError(900000002, null, player.getPlayable());
            }
        }
    }

    /**
     * Builds the intercept report fields. When the video has no track JSON, a fixed set is taken
     * from the video, with category as the raw style type; otherwise the map JsonUtils parses from
     * that JSON is used.
     */
    private Map<String, String> buildTrackMap(FeedsVideoInterestInfo videoInfo) {
        Map<String, String> trackParams = new HashMap<>();
        if (TextUtils.isEmpty(videoInfo.getTrackParam())) {
            trackParams.put("docID", videoInfo.getArticleId());
            trackParams.put("contentProvider", videoInfo.getSourceName());
            trackParams.put("category", String.valueOf(videoInfo.getStyleType()));
            trackParams.put("title", videoInfo.getTitle());
            trackParams.put("totalTime", String.valueOf(videoInfo.getVideoLength()));
            trackParams.put("videoTag", videoInfo.getCategory());
            trackParams.put("mediaID", videoInfo.getMediaNo());
        } else {
            trackParams = JsonUtils.parseToMap(videoInfo.getTrackParam(), trackParams);
        }

        return trackParams;
    }
}
