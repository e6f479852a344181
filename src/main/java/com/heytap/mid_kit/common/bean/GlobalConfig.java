/*
 * Wraps one global config value, a hot card URL, and moves it between a protobuf message,
 * SharedPreferences and this object; createFromPb or createFromStore build it, and commit writes
 * it back under the same key that createFromStore reads.
 */
package com.heytap.mid_kit.common.bean;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.heytap.mid_kit.common.network.pb.PbTabList;

import java.io.Serializable;

public class GlobalConfig implements Serializable {
    public static final String PREFIX = "yoli_GlobalConfig";
    private String asHotCardUrl;

    public GlobalConfig() {
    }

    /**
     * A null message leaves the URL null, which isValidate reports as invalid.
     */
    private GlobalConfig(PbTabList.GlobalConfig globalConfig) {
        if (globalConfig != null) {
            asHotCardUrl = globalConfig.getAsHotCardUrl();
        }
    }

    /**
     * A missing key yields an empty string, which isValidate also treats as invalid.
     */
    private GlobalConfig(SharedPreferences preferences) {
        asHotCardUrl = preferences.getString(PREFIX+"_asHotCardUrl","");
    }

    public String getAsHotCardUrl() {
        return asHotCardUrl;
    }

    public boolean isValidate() {
        return !TextUtils.isEmpty(asHotCardUrl);
    }

    public GlobalConfig commit(SharedPreferences preferences) {
        // commit() writes synchronously and blocks the calling thread until the write finishes;
        // returning this lets a caller chain it after a factory.
        preferences.edit().putString(PREFIX+"_asHotCardUrl", asHotCardUrl).commit();
        return this;
    }

    @Override
    public String toString() {
        return "GlobalConfig{" +
                "asHotCardUrl='" + asHotCardUrl + '\'' +
                '}';
    }

    public static GlobalConfig createFromPb(PbTabList.GlobalConfig globalConfig) {
        return new GlobalConfig(globalConfig);
    }

    public static GlobalConfig createFromStore(SharedPreferences preferences) {
        return new GlobalConfig(preferences);
    }
}
