/*
 * Holds the small-video category, source, channel and type, read from a JSON string that the
 * server config stores under "smallVideoChannel" with the fields fromId, source, channel and type.
 * The values are parsed when an instance is built and again when a change notification names that
 * key. Each field is parsed separately, so JSON that lacks one field still supplies the others,
 * while the missing one gets its own default. Every instance registers itself as a listener,
 * including ones made directly with the public constructor.
 */
package com.heytap.mid_kit.common.config;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import java.util.List;

import org.json.JSONObject;

public class SmallVideoChannelConfig implements ServerConfigManager.ConfigChangedListener {
    private String mCategory;
    private String mSource;
    private String mChannel;
    private final String TAG = SmallVideoChannelConfig.class.getSimpleName();
    private final String KEY = "smallVideoChannel";
    private final String fromIdKey = "fromId";
    private final String sourceKey = "source";
    private final String channelKey = "channel";
    private final String typeKey = "type";
    /**
     * Initial value only; parseConfig in the constructor overwrites it.
     */
    private String mType = "smallVideo";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile SmallVideoChannelConfig instance = null;

    public static SmallVideoChannelConfig getInstance() {
        if (instance == null) {
            synchronized (SmallVideoChannelConfig.class) {
                if (instance == null) {
                    instance = new SmallVideoChannelConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Parses the current stored value before registering, so the getters hold values as soon as
     * construction finishes.
     */
    public SmallVideoChannelConfig() {
        ServerConfigManager serverConfigManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
        String config = serverConfigManager.getConfigValue(KEY);
        parseConfig(config);
        ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext()).registerConfigChangedListener(this);
    }

    /**
     * Returns "hotsoon_video" for a null string, malformed JSON or a missing fromId, since
     * org.json getString throws when the key is absent.
     */
    private String parseCategory(String config) {
        if (config != null) {
            try {
                JSONObject configCategory = new JSONObject(config);
                return configCategory.getString(fromIdKey);
            } catch (Exception e) {
                CommonLog.i(TAG, "get small video category config fail");
                if (CommonBuildConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return "hotsoon_video";
    }

    /**
     * Same pattern as parseCategory, with "toutiao" as the fallback.
     */
    private String parseSource(String config) {
        if (config != null) {
            try {
                JSONObject configCategory = new JSONObject(config);
                return configCategory.getString(sourceKey);
            } catch (Exception e) {
                CommonLog.i(TAG, "get small video source config fail");
                if (CommonBuildConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return "toutiao";
    }

    /**
     * Same pattern, falling back to "smallVideo".
     */
    private String parseType(String config) {
        if (config != null) {
            try {
                JSONObject configCategory = new JSONObject(config);
                return configCategory.getString(typeKey);
            } catch (Exception e) {
                CommonLog.i(TAG, "get small video type config fail");
                if (CommonBuildConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return "smallVideo";
    }

    /**
     * Same pattern, falling back to "hotsoon_video".
     */
    private String parseChannel(String config) {
        if (config != null) {
            try {
                JSONObject configCategory = new JSONObject(config);
                return configCategory.getString(channelKey);
            } catch (Exception e) {
                CommonLog.i(TAG, "get small video channel config fail");
                if (CommonBuildConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return "hotsoon_video";
    }


    public String getCategory() {
        CommonLog.d(TAG, "getCategory: " + mCategory);
        return mCategory;
    }

    public String getSource() {
        CommonLog.d(TAG, "getSource: " + mSource);
        return mSource;
    }

    public String getChannel() {
        CommonLog.d(TAG, "getChannel: " + mChannel);
        return mChannel;
    }

    public String getType() {
        CommonLog.d(TAG, "getType: " + mType);
        return mType;
    }

    @Override
    public void onConfigChanged(List<String> keyList, ServerConfigManager configManager) {
        // Matching ignores case and stops at the first hit; when the stored value reads back as
        // null, every field returns to its default.
        for (String key : keyList) {
            if (key.equalsIgnoreCase(KEY)) {
                String config = configManager.getConfigValue(key);
                parseConfig(config);
                break;
            }
        }
    }

    private void parseConfig(String config) {
        mCategory = parseCategory(config);
        CommonLog.d(TAG, "onConfigChanged getCateroryConfig: " + mCategory);
        // Only category and source get this second check; an empty channel or type from the JSON
        // is kept as given.
        if (StringUtils.isEmpty(mCategory)) {
            mCategory = "hotsoon_video";
        }

        mSource = parseSource(config);
        mType = parseType(config);
        mChannel = parseChannel(config);
        CommonLog.d(TAG, "parseConfig : " + config);
        if (StringUtils.isEmpty(mSource)) {
            mSource = "toutiao";
        }
    }
}
