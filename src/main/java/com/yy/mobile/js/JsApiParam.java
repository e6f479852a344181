package com.yy.mobile.js;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Extra state a JS module hands to its binders with each call: the page's Context, held weakly.
 */
public class JsApiParam {

    private WeakReference<? extends Context> contextHolder;

    public WeakReference<? extends Context> getContextHolder() {
        return contextHolder;
    }

    public void setContextHolder(WeakReference<? extends Context> contextHolder) {
        this.contextHolder = contextHolder;
    }
}
