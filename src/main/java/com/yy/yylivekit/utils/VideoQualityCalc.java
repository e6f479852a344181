/*
 * Maps a CPU frequency to a video quality by counting how many ascending thresholds it exceeds. It
 * also picks, from the available qualities, the highest one not above a preferred level.
 * Thresholds come from LiveConfig's media configs when present, chosen by whether the response
 * code marks H265, and otherwise fall back to the built-in arrays. Both methods depend on the
 * declaration order of the VideoQuality constants.
 */
package com.yy.yylivekit.utils;

import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.bratevik.utils.CollectionUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import junit.framework.Assert;

/**
 * 根据CPU频率与档位阈值评估视频档位。
 * 未配置阈值时使用默认阈值：H264 为 800/1800/3999，H265 为 700/1500/3000。
 */
public class VideoQualityCalc {

    private static final Integer[] defaultH264Thresholds = new Integer[] { 800, 1800, 3999 };

    private static final Integer[] defaultH265Thresholds = new Integer[] { 700, 1500, 3000 };

    public static YLKMediaConfigs getDefaultMediaConfigs() {
        return new YLKMediaConfigs(Arrays.asList(defaultH264Thresholds), Arrays.asList(defaultH265Thresholds), 0, null);
    }

    public static VideoQuality eval(int cpuFreqMHz, int resCode) {
        boolean isH265Video = resCode == RES_CODE_H265 || resCode == RES_CODE_H265_SD;
        Integer[] thresholds = evalThresholds(isH265Video);
        if (CollectionUtils.empty(thresholds)) {
            thresholds = isH265Video ? defaultH265Thresholds : defaultH264Thresholds;
        }
        YLKLog.i(TAG, "eval thresholds:" + Arrays.toString(thresholds));
        VideoQuality[] qualities = VideoQuality.values();
        int i = 0;
        // i ends at the first threshold the frequency does not exceed. For example, 1500 against
        // 800/1800/3999 stops at i = 1, and anything above 3999 gives i = 3.
        while (i < thresholds.length) {
            if (cpuFreqMHz <= thresholds[i]) {
                break;
            }
            i++;
        }

        // An index past the last VideoQuality constant is clamped to the last one.
        return i >= qualities.length ? qualities[qualities.length - 1] : qualities[i];
    }

    private static Integer[] evalThresholds(boolean isH265Value) {
        LiveConfig liveConfig = LiveConfig.instance();
        YLKMediaConfigs mediaConfigs = liveConfig.getYlkMediaConfigs();
        if (mediaConfigs != null) {
            return isH265Value ? mediaConfigs.getH265Thresholds() : mediaConfigs.getH264Thresholds();
        } else {
            return null;
        }
    }

    public static VideoQuality findBestMatch(List<VideoQuality> candidates, VideoQuality prefer) {
        Assert.assertTrue("无法从一个空列表中进行档位选择", candidates.size() > 0);
        YLKLog.i(TAG, "findBestMatch candidates:" + candidates + ",prefer:" + prefer);
        // order by VideoQuality
        Collections.sort(candidates, new Comparator<VideoQuality>() {
            @Override
            public int compare(VideoQuality quality, VideoQuality t1) {
                return quality.ordinal() - t1.ordinal();
            }
        });

        // The sort above reorders the caller's list in place. The scan goes from the highest
        // candidate down and stops at the first ordinal not above prefer; candidates with ordinals
        // 0, 2 and 3 and prefer 1 give the ordinal-0 entry.
        int preferIndex = candidates.size() - 1;
        while (preferIndex >= 0) {
            if (prefer.ordinal() >= candidates.get(preferIndex).ordinal()) {
                break;
            }
            preferIndex--;
        }
        // When every candidate is above prefer, the lowest candidate is returned instead.
        if (preferIndex < 0) {
            return candidates.get(0);
        }
        return candidates.get(preferIndex);
    }

    private static final String TAG = "VideoQualityCalc";

    private static final int RES_CODE_H265 = 220;
    private static final int RES_CODE_H265_SD = 221;
}
