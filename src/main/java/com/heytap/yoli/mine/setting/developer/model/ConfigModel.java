package com.heytap.yoli.mine.setting.developer.model;

import java.io.Serializable;

/**
 * One server config entry on the developer config screens: its key, its value (indented when it
 * is JSON) and whether it is JSON. Rows sort by key.
 */
public class ConfigModel implements Serializable, Comparable<ConfigModel> {
    public final String key;
    public final String value;
    public final boolean isJson;

    public ConfigModel(String key, String value, boolean isJson) {
        this.key = key;
        this.value = value;
        this.isJson = isJson;
    }

    @Override
    public int compareTo(ConfigModel other) {
        return String.valueOf(key).compareTo(String.valueOf(other.key));
    }
}
