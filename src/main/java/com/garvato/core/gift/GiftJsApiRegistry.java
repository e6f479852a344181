package com.garvato.core.gift;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.HashMap;
import java.util.Map;

/**
 * js注册者
 */
public class GiftJsApiRegistry {

    /**
     * js call native接口集合
     */
    public static Map<String, IApiModule.ApiCallback> apiModules = new HashMap<>();

}
