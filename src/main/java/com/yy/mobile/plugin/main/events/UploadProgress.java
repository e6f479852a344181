/*
 * Holds a snapshot of upload progress in final fields: the current index, the total count, a Gson
 * JsonObject and a message string.
 */
package com.yy.mobile.plugin.main.events;

import com.google.gson.JsonObject;

public final class UploadProgress {
    private final JsonObject data;
    private final int currentUploadingIndex;
    private final int totalUploadCount;
    private final String mMsg;

    /**
     * Takes the two ints first, then data and msg, unlike the field order; no range check keeps
     * the index within the total.
     */
    public UploadProgress(int currentUploadingIndex, int totalUploadCount, JsonObject data, String msg) {
        this.currentUploadingIndex = currentUploadingIndex;
        this.totalUploadCount = totalUploadCount;
        this.data = data;
        this.mMsg = msg;
    }

    public int getCurrentUploadingIndex() {
        return currentUploadingIndex;
    }

    public int getTotalUploadCount() {
        return totalUploadCount;
    }

    public JsonObject getData() {
        return data;
    }

    public String getMsg(){
        return mMsg;
    }
}
