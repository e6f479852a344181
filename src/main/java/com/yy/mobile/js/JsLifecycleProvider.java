package com.yy.mobile.js;

/**
 * A JS method handler that holds resources; its binder releases it when the page's module goes.
 */
public interface JsLifecycleProvider {

    void release();
}
