package com.privevik;

/**
 * The listener that FadingWebView takes for its scroll changes.
 */
public interface WebViewScrollListener {
}
