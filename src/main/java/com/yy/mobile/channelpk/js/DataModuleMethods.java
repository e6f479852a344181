/*
 * Supplies data-module JavaScript methods as a name-to-method map; each call builds a new HashMap
 * and puts no entries in it.
 */
package com.yy.mobile.channelpk.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.HashMap;
import java.util.Map;

public class DataModuleMethods {

    public Map<String, IApiModule.IApiMethod> getMethods(){
        Map<String, IApiModule.IApiMethod> methods = new HashMap<>();

        return methods;
    }
}
