/*
 * Reads playback numbers for live videos and for small and big video cards from server config
 * JSON, caching each in a static field after the first read, and offers a helper to find a child
 * view inside a RecyclerView row. Each getter checks its cache sentinel, otherwise fetches the
 * JSON string for its group key from ServerConfigManager and extracts one integer through
 * getIntConfig, which parses it with fastjson. Loop and play counts use -1 as not yet read, while
 * play lengths use -1000 because they are stored in milliseconds.
 */
package com.heytap.yoli.plugin.maintab.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.util.Map;

public class VideoConfigs {
    private static final String TAG = "d";
    public static final String LIVE_VIDEO_GROUP = "liveVideoGroup";
    public static final String PLAY_COUNT = "playCount";
    public static final String PLAY_LENGTH = "playLength";

    private static final String smallCardConfigKey = "smallVideoCard";
    private static final String bigCardConfigKey = "smallVideoBigCard";

    private static int liveVideoPlayCount = -1;
    private static int liveVideoPlayLength = -1;

    private static int mLoopCount = -1;
    /**
     * -1000 is the sentinel because a missing length, -1 from getIntConfig, becomes -1000 after
     * scaling by 1000.
     */
    private static int smallCardPlayLength = -1000;

    private static int bigCardLoopCount = -1;
    private static int bigCardPlayLength = -1000;

    public static final String LOOP_COUNT = "loopCount";

    /**
     * Returns null when there is no layout manager or the row at position is not currently laid
     * out, for example when it is scrolled off screen.
     */
    public static <V extends View> V findItemSubView(int position, @IdRes int res, RecyclerView recycleView) {
        RecyclerView.LayoutManager manager = recycleView.getLayoutManager();
        View view;
        if (manager != null && (view = manager.findViewByPosition(position)) != null) {
            return view.findViewById(res);
        } else {
            return null;
        }
    }

    public static int getLiveVideoPlayCount() {

        if (liveVideoPlayCount != -1) {
            return liveVideoPlayCount;
        }
        ServerConfigManager configManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
        String configJson = configManager.getConfigValue(LIVE_VIDEO_GROUP, "");

        // A missing value leaves -1 cached, which equals the sentinel, so later calls read the
        // config again until a value appears.
        return liveVideoPlayCount = getIntConfig(configJson, PLAY_COUNT);
    }

    public static int getLiveVideoPlayLength() {
        if (liveVideoPlayLength != -1) {
            return liveVideoPlayLength;
        }
        ServerConfigManager configManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
        String configJson = configManager.getConfigValue(LIVE_VIDEO_GROUP, "");
        return liveVideoPlayLength = getIntConfig(configJson, PLAY_LENGTH);
    }

    public static int getLoopCount(boolean isBigCard) {
        if (isBigCard) {
            if (bigCardLoopCount != -1) {
                return bigCardLoopCount;
            }
            ServerConfigManager configManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
            String configJson = configManager.getConfigValue(bigCardConfigKey, "");
            // The big card reads its own config key; both card sizes use the same loopCount field
            // name inside their JSON.
            bigCardLoopCount = getIntConfig(configJson, LOOP_COUNT);
            return bigCardLoopCount;
        } else {
            if (mLoopCount != -1) {
                return mLoopCount;
            }
            ServerConfigManager configManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
            String configJson = configManager.getConfigValue(smallCardConfigKey, "");
            mLoopCount = getIntConfig(configJson, LOOP_COUNT);
            return mLoopCount;
        }

    }

    public static int getPlayLength(boolean isBigCard) {
        //播放时长
        if (isBigCard) {
            if (bigCardPlayLength != -1000) {
                return bigCardPlayLength;
            }
            ServerConfigManager configManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
            String configJson = configManager.getConfigValue(bigCardConfigKey, "");
            // The config value is scaled by 1000; for example playLength 15 gives 15000.
            bigCardPlayLength = getIntConfig(configJson, PLAY_LENGTH) * 1000;
            return bigCardPlayLength;
        } else {
            //小视频展现时长-单位毫秒
            if (smallCardPlayLength != -1000) {
                return smallCardPlayLength;
            }
            ServerConfigManager configManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
            String configJson = configManager.getConfigValue(smallCardConfigKey, "");
            smallCardPlayLength = getIntConfig(configJson, PLAY_LENGTH) * 1000;
            return smallCardPlayLength;
        }
    }

    private static int getIntConfig(String value, String key) {
        // -1 is returned for empty JSON, unparseable JSON, a missing key or a value that is not an
        // Integer, such as a string or a decimal.
        int res = -1;
        if (TextUtils.isEmpty(value)) {
            return res;
        }
        Map<String, Object> config = parseConfig(value);
        if (config == null) {
            return res;
        }
        Object configValue = config.get(key);
        if (configValue instanceof Integer) {
            res = (Integer) configValue;
        }
        return res;
    }

    private static Map<String, Object> parseConfig(String value) {
        Map<String, Object> config = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                // getInnerMap exposes the parsed object's entries as a plain Map; any parse
                // failure is logged and yields null.
                config = JSON.parseObject(value).getInnerMap();
            } catch (Exception e) {
                CommonLog.e(TAG, e, "parseConfig error:");
            }
        } else {
            CommonLog.w(TAG, "parseConfig get empty config json");
        }
        return config;
    }
}
