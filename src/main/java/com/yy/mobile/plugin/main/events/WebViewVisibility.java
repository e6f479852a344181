/*
 * Immutable holder for one boolean telling whether a web view is visible; its getter is declared
 * before the field it reads.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 当前Web页面是否处于Visible状态
 */
public final class WebViewVisibility {
    public boolean getHasWebViewVisible() {
        return hasWebViewVisible;
    }

    /**
     * 是否visible
     */
    private final boolean hasWebViewVisible;

    /**
     * @param hasWebViewVisible 是否visible
     */
    public WebViewVisibility(final boolean hasWebViewVisible) {
        this.hasWebViewVisible = hasWebViewVisible;
    }
}
