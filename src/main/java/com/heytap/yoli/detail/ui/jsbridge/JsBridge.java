package com.heytap.yoli.detail.ui.jsbridge;

/**
 * @param <T> 不同Fragment可以实现自己的Bridge
 */
public interface JsBridge<T> {
    /**
     * bridge name.
     */
    String getFlowName();

    /**
     * return bridge.
     */
    T getBridge();

    void onDestroy();
}
