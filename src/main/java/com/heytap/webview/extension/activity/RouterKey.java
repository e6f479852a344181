/*
 * String keys used for routing: fragment, extra bundle, URI, tag stack and title.
 */
package com.heytap.webview.extension.activity;

public interface RouterKey {

    String FRAGMENT = "webext_fragment";
    String EXT_BUNDLE = "webext_ext_bundle";
    String URI = "webext_uri";
    String TAG_STACK = "webext_tag_stack";

    String TITLE = "DefaultStyle.title";
}
