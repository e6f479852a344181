/*
 * Decides whether a video may start and which URLs and parameter lists the player gets, on top of
 * the default play policy. shouldPlay blocks an empty URL with a toast and an intercept report,
 * always lets local paths through, blocks when there is no network with an error view and a
 * report, and on a non-Wi-Fi network may show a mobile-data tip. getPlayUrl and getPlayableRes
 * choose between an item's direct URLs and its regular play URLs by type code, the H.265 downgrade
 * switch and URL expiry. onNetworkChange pauses on disconnect and shares lastNetworkType and
 * mobileTipPending with shouldPlay so the tip is not repeated on every play.
 */
package com.heytap.player.feature.c;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.common.media.MediaUrl;
import com.heytap.browser.player.common.media.PlayableRes;
import com.heytap.browser.player.common.media.UrlList;
import com.heytap.browser.player.core.cache.DefaultPlayPolicy;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.utils.VideoUrlUtils;
import com.heytap.player.R;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.PlayStatReporter;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.JsonUtils;
import com.utils.TimeSyncAndDateChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Video play interceptor.
 */
public class VideoPlayInterceptor extends DefaultPlayPolicy {

    /**
     * Log tag used by the getPlayableRes branch logs.
     */
    private static final String TAG = "a";

    /**
     * Last network type.
     */
    private int lastNetworkType = -1;
    /**
     * Whether the mobile network tip has not been shown yet.
     */
    private boolean mobileTipPending = true;

    public VideoPlayInterceptor(Context context) {
        super(context);
    }

    /**
     * Returns false to block the start, true to let it go ahead; the player argument is not read
     * here.
     */
    @Override
    public boolean shouldPlay(final VideoPlayer2 player, Playable playable, PlayerView2 playerView) {
        // Resolved through this class's getPlayUrl override, so the URL checked is the same one
        // chosen for playback.
        String url = getPlayUrl(playable).getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastCompat2.makeText(mContext, R.string.video_url_empty).show();
            if (playable instanceof FeedsVideoInterestInfo) {
                Map<String, String> extra = getExtra((FeedsVideoInterestInfo) playable);
                // Reason code 1 marks the empty-URL intercept; the no-network branch below uses 2.
                extra.put("reason", "1");
                PlayStatReporter.reportInterceptPlay(mContext, null, extra);
            }
            return false;
        }

        // Must come after the empty check, because isLocalPath calls startsWith on the URL and
        // would fail on null.
        if (isLocalPath(url)) {
            return true;
        }

        if (!NetworkUtils2.isNetworkAvailable(mContext)) {
            if (playerView != null) {
                // The same error code onNetworkChange shows when the connection drops.
                playerView.showError(900000001, null, playable);
            }
            if (playable instanceof FeedsVideoInterestInfo) {
                Map<String, String> extra = getExtra((FeedsVideoInterestInfo) playable);
                extra.put("reason", "2");
                PlayStatReporter.reportInterceptPlay(mContext, null, extra);
            }
            return false;
        }
        if (!NetworkUtils2.isWifiAvailable(mContext)) {
            // Example: the first non-Wi-Fi play finds mobileTipPending true, shows the tip and
            // records type 0 with pending false, so the next play stays silent; once
            // onNetworkChange records type 1, a later non-Wi-Fi play shows the tip again.
            if (mobileTipPending || lastNetworkType == 1) {
                showMobileTips();

                lastNetworkType = 0;
                mobileTipPending = false;
            }
        }
        return true;
    }

    /**
     * Judge if the url is a local video url.
     */
    private boolean isLocalPath(String url) {
        return url.startsWith("file://") || url.startsWith("/");
    }

    /**
     * Whether a toast should be shown: a short video on its first play.
     */
    private boolean shouldShowToast(VideoPlayer2 player, Playable playable) {
        return isShortVideo(playable) && isFirstPlay(player);
    }

    /**
     * Whether it is a short video.
     */
    private boolean isShortVideo(Playable playable) {
        return (playable instanceof FeedsVideoInterestInfo) &&
                (StyleHelper.isShortVideo(((FeedsVideoInterestInfo) playable).getStyleType()));
    }

    /**
     * Whether the player's current state counts as a first play.
     */
    private boolean isFirstPlay(VideoPlayer2 player) {
        int pState = player.getPlayerState();
        return 7 == pState
                || 6 == pState
                || 4 == pState;
    }

    /**
     * SkyFallInterestInfo items use the default policy's URL and are checked before the
     * FeedsVideoInterestInfo branch.
     */
    @Override
    public MediaUrl getPlayUrl(Playable playable) {
        if (playable instanceof SkyFallInterestInfo) {
            return super.getPlayUrl(playable);
        }

        if (playable instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo info = ((FeedsVideoInterestInfo) playable);
            if (isH265(info)) {
                // An H.265 item falls back to the regular play URL with ocodectype=h264 when the
                // downgrade switch is on, there is no direct URL, or the direct URL has expired.
                if (PlayerConfig2.isH265Downgrade() || !hasDirectUrl(info)
                        || isExpired(info)) {
                    return new MediaUrl(getYoliPlayUrl(info), null,
                            new UrlList("ocodectype", "h264"), null);
                }
                return new MediaUrl(getRealPlayUrl(info), playable.getType(), null, null);
            } else {
                if (hasDirectUrl(info) && !isExpired(info)) {
                    return new MediaUrl(getRealPlayUrl(info), playable.getType(), null, null);
                }
                // A non-H.265 item without a valid direct URL gets the regular play URL with
                // ttdirect=true.
                return new MediaUrl(getYoliPlayUrl(info), null,
                        new UrlList("ttdirect", String.valueOf(true)), null);
            }
        }
        return super.getPlayUrl(playable);
    }

    /**
     * Unlike getPlayUrl, the direct-URL branches here also pass the regular play URL as a backup.
     */
    @Override
    public PlayableRes getPlayableRes(Playable playable, long startTime, boolean startByUser) {
        if (playable instanceof SkyFallInterestInfo) {
            return new PlayableRes(playable, startTime, startByUser);
        }

        if (playable instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo info = ((FeedsVideoInterestInfo) playable);
            PlayableRes res;
            if (isH265(info)) {
                // The downgrade switch is checked first, so a downgraded H.265 item skips even a
                // valid direct URL and carries both ocodectype=h264 and ttdirect=true, where
                // getPlayUrl adds only ocodectype.
                if (PlayerConfig2.isH265Downgrade()) {
                    res = new PlayableRes(getYoliPlayUrl(info), info.getType(),
                            new UrlList("ocodectype", "h264", "ttdirect", String.valueOf(true)),
                            startTime, startByUser);
                    CommonLog.i(TAG,
                            "getPlayableRes 265 video downgrade videoId:%s, " +
                                    "typeCode:%d, title:%s", info.getArticleId(),
                            info.getTypeCode(), info.getTitle());
                } else if (hasDirectUrl(info) && !isExpired(info)) {
                    /*
                     construct a PlayableRes with the direct url first
                     and the yoli url as backup.
                     */
                    res = new PlayableRes(getRealPlayUrl(info), getYoliPlayUrl(info),
                            info.getType(), null, null, new UrlList("ocodectype", "h264", "ttdirect",
                            String.valueOf(true)), startTime, startByUser);
                    CommonLog.i(TAG,
                            "getPlayableRes 265 video videoId:%s, typeCode:%d, " +
                                    "hasDirectUrl:%b, expireTime:%d(s), title:%s",
                            info.getArticleId(), info.getTypeCode(), hasDirectUrl(info),
                            info.getUrlInvalideTime(), info.getTitle());
                } else {
                    res = new PlayableRes(getYoliPlayUrl(info), info.getType(),
                            new UrlList("ttdirect", String.valueOf(true)), startTime, startByUser);
                    CommonLog.i(TAG,
                            "getPlayableRes 265 video no direct url or url expired videoId:%s, " +
                                    "typeCode:%d, hasDirectUrl:%b, expireTime:%d(s), title:%s",
                            info.getArticleId(), info.getTypeCode(), hasDirectUrl(info),
                            info.getUrlInvalideTime(), info.getTitle());
                }

            } else {
                if (hasDirectUrl(info) && !isExpired(info)) {
                    // For non-H.265 items the downgrade switch does not change which URL is
                    // chosen; it only adds ocodectype=h264 to the list.
                    UrlList downList = PlayerConfig2.isH265Downgrade() ?
                            new UrlList("ocodectype", "h264", "ttdirect", String.valueOf(true))
                            : new UrlList("ttdirect", String.valueOf(true));
                    /*
                     construct a PlayableRes with the direct url first
                     and the yoli url as backup.
                     */
                    res = new PlayableRes(getRealPlayUrl(info), getYoliPlayUrl(info),
                            info.getType(), info.getType(), null, downList, startTime, startByUser);
                    CommonLog.i(TAG,
                            "getPlayableRes normal video has direct url videoId:%s, " +
                                    "typeCode:%d, hasDirectUrl:%b, expireTime:%d(s), title:%s",
                            info.getArticleId(), info.getTypeCode(), hasDirectUrl(info),
                            info.getUrlInvalideTime(), info.getTitle());
                } else {
                    UrlList downList = PlayerConfig2.isH265Downgrade() ?
                            new UrlList("ocodectype", "h264", "ttdirect", String.valueOf(true))
                            : new UrlList("ttdirect", String.valueOf(true));
                    res = new PlayableRes(getYoliPlayUrl(info), info.getType(),
                            downList, startTime, startByUser);
                    CommonLog.i(TAG,
                            "getPlayableRes video no direct url or url expired videoId:%s, " +
                                    "typeCode:%d, hasDirectUrl:%b, expireTime:%d(s), title:%s",
                            info.getArticleId(), info.getTypeCode(), hasDirectUrl(info),
                            info.getUrlInvalideTime(), info.getTitle());
                }
            }
            return res;
        }

        return super.getPlayableRes(playable, startTime, startByUser);
    }

    private boolean isH265(FeedsVideoInterestInfo info) {
        // Type code 2 is the only value treated as the H.265 case.
        return 2 == info.getTypeCode();
    }

    private boolean hasDirectUrl(FeedsVideoInterestInfo info) {
        // A null list and an empty list both count as having no direct URL.
        return info.getRealPlayUrls() != null && !info.getRealPlayUrls().isEmpty();
    }

    private boolean isExpired(FeedsVideoInterestInfo info) {
        // Server time is divided by 1000 to match the expiry value, which is in seconds; expiry is
        // inclusive, so with now at 1000 and an invalid time of 1000 the URL is already expired.
        long now = TimeSyncAndDateChecker.getInstance().getServerTimeMillis() / 1000;
        return now >= info.getUrlInvalideTime();
    }

    private String getRealPlayUrl(FeedsVideoInterestInfo info) {
        // getRealPlayUrl reads the direct URL list and getYoliPlayUrl the regular play URL list;
        // both pass the same other arguments.
        return VideoUrlUtils.getVideoPlayUrlByNetState(info.getRealPlayUrls(), 1, info.getVideoUrl());
    }

    private String getYoliPlayUrl(FeedsVideoInterestInfo info) {
        return VideoUrlUtils.getVideoPlayUrlByNetState(info.getVideoPlayUrls(), 1, info.getVideoUrl());
    }

    /**
     * The new type is stored first, so shouldPlay sees it even when the method returns early for a
     * local file.
     */
    @Override
    public void onNetworkChange(final VideoPlayer2 player, boolean newConnected,
                                int oldType, int newType) {
        lastNetworkType = newType;

        // Resolves the URL through getPlayUrl, the same way shouldPlay does, to decide whether the
        // current item is local.
        if (player.getPlayable() != null && isLocalPath(getPlayUrl(player.getPlayable()).getUrl())) {
            // Play local file do not stop when network status changes.
            return;
        }

        // The pause reason is set before pause() so it is already in place when the pause happens.
        if (!newConnected) {
            // pause manually
            VideoPlayTracker.get().setPauseReason(PauseReason.NETWORK);
            player.pause();
            if (player.getPlayerView() != null) {
                player.getPlayerView().
                        showError(900000001,
                                null, player.getPlayable());
            }
        } else if (oldType != newType && newType == 0) {
            // The tip is shown only when the type changes to 0, and clearing mobileTipPending
            // stops shouldPlay from showing it again right after.
            showMobileTips();
            mobileTipPending = false;
        }
    }

    private void showMobileTips() {
        ToastCompat2.makeText(mContext,
                mContext.getResources().getString(R.string.tips_mobile_environment_player_play),
                        Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the extra fields for intercept reports; the caller then adds the "reason" key to the
     * returned map.
     */
    private Map<String, String> getExtra(FeedsVideoInterestInfo info) {
        Map<String, String> map = new HashMap<>();
        // With no tracking parameter, the fields come from the item itself.
        if (TextUtils.isEmpty(info.getTrackParam())) {
            map.put("docID", info.getArticleId());
            map.put("contentProvider", info.getSourceName());
            map.put("category", String.valueOf(info.getStyleType()));
            map.put("title", info.getTitle());
            map.put("totalTime", String.valueOf(info.getVideoLength()));
            map.put("videoTag", info.getCategory());
            map.put("mediaID", info.getMediaNo());
        } else {
            // Otherwise the result is whatever JsonUtils.toMap returns for the tracking parameter
            // and the empty map.
            map = JsonUtils.toMap(info.getTrackParam(), map);
        }
        return map;
    }
}
