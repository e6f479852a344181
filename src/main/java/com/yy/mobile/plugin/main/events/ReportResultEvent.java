/*
 * Immutable pair of an int code and a String-to-String map. The map is stored by reference, so its
 * owner's later edits show through getData.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final  class ReportResultEvent {
    private final int mCode;
    private final Map<String, String> data;

    public ReportResultEvent(int code, Map<String, String> data){
        mCode=code;
        this.data=data;
    }

    public int getCode() {
        return mCode;
    }

    public Map<String, String> getData() {
        return data;
    }
}
