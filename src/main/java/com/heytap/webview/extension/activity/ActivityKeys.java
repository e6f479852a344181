/*
 * Keys for intent extras and saved state; WebExtActivity reads URI, FRAGMENT, STYLE, EXT_BUNDLE
 * and saves its tag stack under TAG_STACK.
 */
package com.heytap.webview.extension.activity;

/**
 * Activity 内通用的数据 keys
 */
public interface ActivityKeys {

    String EXT_BUNDLE = "webext_ext_bundle";
    String URI = "webext_uri";
    String FRAGMENT = "webext_fragment";
    String STYLE = "webext_style";
    String TAG_STACK = "webext_tag_stack";
    String TITLE = "DefaultStyle.title";
}
