package com.garvato.liveapi.plugincenter;

/**
 * Keys of the live room's plugin properties kept in PluginPropertyCore; a key is the constant's
 * name.
 */
public enum PluginLivePropKey {
    InteractiveExpandSwitchSet,
    MediaVideoViewPostionSet,
    ProgramInfoHideChannelId,
    RevenueMarqueWidth,
    SlideFunctionItemVisibleSet,
    SlideFunctionLightControl,
    SmallChatListLayoutHeightMatch;

    public String getKey() {
        return name();
    }
}
