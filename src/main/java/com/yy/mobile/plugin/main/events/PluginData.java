/*
 * Immutable holder of one String, returned unchanged by getData.
 */
package com.yy.mobile.plugin.main.events;

public final  class PluginData{
    private final String mData;
    public PluginData(String data){
        mData=data;
    }

    public String getData() {
        return mData;
    }
}
