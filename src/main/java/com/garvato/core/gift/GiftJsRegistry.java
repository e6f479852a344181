/*
 * Holds one public static mutable map, shared across the process, that maps string keys to
 * JsCallback instances.
 */
package com.garvato.core.gift;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.HashMap;
import java.util.Map;

public class GiftJsRegistry {

    /**
     * 注册JsApiModuleTable
     */
    public static Map<String, IApiModule.JsCallback> jsApiModules = new HashMap<String, IApiModule.JsCallback>();
}
