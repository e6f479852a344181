package com.duowan.mobile.main.setting;

/**
 * A plug-in's group of settings; setting rows are typed by the group whose values they store.
 */
public class PluginSetting {
}
