/*
 * Callback for connectivity changes, reporting previous and current network type and background
 * state.
 */
package com.heytap.browser.player.core.network;

/**
 * 网络状态监听
 */
public interface NetworkListener {
    void onNetworkChanged(boolean isConnected, int lastType, int currentType, boolean isBackground);
}
