/*
 * Holds the outcome of a batch upload in final fields: success and failure counts, an error
 * message and a Gson JsonObject, all fixed in the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.google.gson.JsonObject;

public final class BatchUploadResult {
    private final int successCount;
    private final int failCount;
    private final String errMsg;
    /**
     * Stored as passed, so changes made to this JsonObject elsewhere are visible through getData.
     */
    private final JsonObject data;

    public BatchUploadResult(int successCount, int failCount, String errMsg, JsonObject data) {
        this.successCount = successCount;
        this.failCount = failCount;
        this.errMsg = errMsg;
        this.data = data;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public JsonObject getData() {
        return data;
    }
}
