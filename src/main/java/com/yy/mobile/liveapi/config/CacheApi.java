/*
 * An abstract BaseApi subtype that declares string-keyed operations: a pending check, storing a
 * boolean flag, a lookup by key, clearing, and listing keys.
 */
package com.yy.mobile.liveapi.config;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

import java.util.List;

public abstract class CacheApi extends BaseApi {

    public abstract boolean hasPending();
    public abstract void putFlag(String key, boolean value);
    public abstract boolean hasEntry(String key);
    public abstract void clear();


    public abstract List<String> listKeys();

}
