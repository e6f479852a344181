/*
 * Keeps named JavaScript API methods in two groups, data and UI; the add methods fill a group and
 * the getters return it.
 */
package com.garvato.core.h;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;

public interface JsApiRegistry {
    void addDataMethods(Map<String, IApiModule.IApiMethod> methods);

    void addUIMethods(Map<String, IApiModule.IApiMethod> methods);

    Map<String, IApiModule.IApiMethod> getDataMethods();

    Map<String, IApiModule.IApiMethod> getUIMethods();
}
