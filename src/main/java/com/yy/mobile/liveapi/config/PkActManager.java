/*
 * Declares an abstract BaseApi for storing activity names, each put with a PK flag, and for
 * listing, removing and clearing them and reporting whether any PK activity exists.
 */
package com.yy.mobile.liveapi.config;

import com.yy.mobile.ylink.bridge.coreapi.BaseApi;

import java.util.List;

public abstract class PkActManager extends BaseApi {
    public abstract void clear();

    public abstract List<String> getActNames();

    public abstract boolean isExistPkAct();

    public abstract void putActName(String actName, boolean isPkAct);

    public abstract boolean removeActName(String actName);
}
