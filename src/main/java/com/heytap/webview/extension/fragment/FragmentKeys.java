/*
 * Bundle key strings for fragment data, each prefixed with webext_fragment.
 */
package com.heytap.webview.extension.fragment;

public interface FragmentKeys {

    String URI = "webext_fragment_uri";
    String URL = "webext_fragment_url";
    String INSTANCE_ID = "webext_fragment_url_id";
}
