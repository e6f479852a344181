/*
 * Declares getters and setters for two name-keyed maps of IApiModule.IApiMethod objects, one
 * holding pending methods and one holding active methods.
 */
package com.garvato.core.jsapi;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;

public interface JsApiRegistry {
    Map<String, IApiModule.IApiMethod> getPendingApiMethods();

    void setPendingApiMethods(Map<String, IApiModule.IApiMethod> pendingApiMethods);

    Map<String, IApiModule.IApiMethod> getApiMethods();

    void setApiMethods(Map<String, IApiModule.IApiMethod> apiMethods);
}
