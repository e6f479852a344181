package com.heytap.webview.extension.fragment;

/**
 * Argument key for fragment.
 */
public interface ArgumentKey {

    /**
     * Page URI for fragment.
     */
    String URI = "webext_fragment_uri";
}
