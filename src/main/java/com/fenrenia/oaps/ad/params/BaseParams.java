/*
 * Hands the map to MapWrapper; the protected constructor leaves creation to subclasses.
 */
package com.fenrenia.oaps.ad.params;

import com.fenrenia.oaps.MapWrapper;

import java.util.Map;

/**
 * 广告参数的基类：包装一个 Map，按键读写
 */
public class BaseParams extends MapWrapper {

    protected BaseParams(Map<String, Object> data) {
        super(data);
    }
}
