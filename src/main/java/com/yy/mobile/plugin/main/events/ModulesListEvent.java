/*
 * Holds an int code, a list of Modules and a refresh flag, all fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.community.entity.Modules;

import java.util.List;

public final class ModulesListEvent {
    private final int mCode;

    /**
     * The list is the caller's own reference; no copy is made here.
     */
    private final List<Modules> mData;
    private final boolean refresh;

    public ModulesListEvent(int mCode, List<Modules> mData, boolean refresh){
        this.mCode = mCode;
        this.mData = mData;
        this.refresh = refresh;
    }

    public int getCode() {
        return mCode;
    }

    public List<Modules> getData() {
        return mData;
    }

    public boolean getRefresh() {
        return refresh;
    }
}
