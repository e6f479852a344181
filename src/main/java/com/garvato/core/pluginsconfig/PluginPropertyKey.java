package com.garvato.core.pluginsconfig;

/**
 * Keys of the plugin properties kept in PluginPropertyCore; a key is the constant's name.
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
