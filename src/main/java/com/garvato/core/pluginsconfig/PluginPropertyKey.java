package com.garvato.core.pluginsconfig;

/**
 * The keys of the plug-in properties (PluginPropertyCore / PluginsConfigCore customer configs);
 * each key is the constant's name.
 */
public enum PluginPropertyKey {
    CodeRateLayout,
    ComboAllChannelNotifyToSubSid,
    ImpressionLayout,
    NetWorkLossTips,
    NoblePrivilegeLayout,
    OpenAnchorCardSignLayout,
    OpenNobleIcon,
    RevenueMarqueSpeed,
    ShareTips,
    StreamLight,
    UserInfoCardUseReserve;

    public String getKey() {
        return name();
    }
}
