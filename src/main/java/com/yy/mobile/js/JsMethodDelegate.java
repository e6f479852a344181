package com.yy.mobile.js;

/**
 * Runs a JS method on behalf of a binder, handing it the Activity to run with.
 */
public interface JsMethodDelegate {

    void executeJsMethod(ExecuteJsMethod method);
}
