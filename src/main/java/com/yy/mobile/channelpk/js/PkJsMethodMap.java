/*
 * getMethods builds a new empty HashMap on each call, so it registers no JavaScript methods.
 */
package com.yy.mobile.channelpk.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.HashMap;
import java.util.Map;

public class PkJsMethodMap {

    public Map<String, IApiModule.IApiMethod> getMethods() {
        return new HashMap<>();
    }
}
