package com.yy.mobile.js;

import android.app.Activity;

/**
 * One queued JS method call, run by a JsMethodDelegate.
 */
public interface ExecuteJsMethod {

    void onExecuteJsMethod(Activity activity);
}
