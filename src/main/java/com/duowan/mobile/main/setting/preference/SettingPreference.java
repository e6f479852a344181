package com.duowan.mobile.main.setting.preference;

import com.duowan.mobile.main.setting.PluginSetting;

/**
 * One stored value of a plug-in's setting group, which a setting row writes when it changes.
 */
public interface SettingPreference<T extends PluginSetting, V> {

    void store(V value);
}
