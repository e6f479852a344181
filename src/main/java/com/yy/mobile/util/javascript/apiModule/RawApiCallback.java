/*
 * Callback that can also hand the page a raw JavaScript expression, skipping JSON.parse.
 */
package com.yy.mobile.util.javascript.apiModule;

public interface RawApiCallback  extends IApiModule.ApiCallback{
    public void invokeCallbackWithoutJsonParse(String result);
}
