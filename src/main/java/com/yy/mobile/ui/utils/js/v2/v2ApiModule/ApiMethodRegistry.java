/*
 * Keeps two name-to-method tables, one for UI methods and one for data methods. Callers fill them
 * through the add methods and read them back through the getters. UiModule.defaultInvoke looks up
 * its fallback UI methods here.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.garvato.core.h.JsApiRegistry;

import java.util.HashMap;
import java.util.Map;

@DartsRegister(dependent = JsApiRegistry.class)
public class ApiMethodRegistry implements JsApiRegistry {

    Map<String, IApiModule.IApiMethod> uiMethods = new HashMap<>();
    Map<String, IApiModule.IApiMethod> dataMethods = new HashMap<>();


    @Override
    public void addUIMethods(Map<String, IApiModule.IApiMethod> methods) {
        // putAll replaces an entry that has the same name, so for a duplicate method name the map
        // added last wins.
        uiMethods.putAll(methods);
    }

    @Override
    public void addDataMethods(Map<String, IApiModule.IApiMethod> methods) {
        dataMethods.putAll(methods);
    }

    @Override
    public Map<String, IApiModule.IApiMethod> getUIMethods() {
        return uiMethods;
    }

    @Override
    public Map<String, IApiModule.IApiMethod> getDataMethods() {
        return dataMethods;
    }
}
