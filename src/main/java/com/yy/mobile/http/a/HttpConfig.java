package com.yy.mobile.http.a;

import android.content.Context;

import com.yy.mobile.http.HttpStack;

/**
 * Settings that HttpManager.init hands to its cache and request sender.
 */
public interface HttpConfig {

    Context getContext();

    /**
     * Name of the cache directory, relative to the app's cache dir.
     */
    String getCacheDir();

    /**
     * The stack that sends requests which bring no stack of their own.
     */
    HttpStack getHttpStack();
}
