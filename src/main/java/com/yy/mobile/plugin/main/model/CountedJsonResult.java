/*
 * Reports success and failure counts alongside an error message and a Gson JsonObject, all fixed
 * by the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class CountedJsonResult {
    /**
     * The two counts are independent ints; nothing here checks that they are non-negative or adds
     * them into a total.
     */
    private final int successCount;
    private final int failCount;
    private final String mErrMsg;
    private final com.google.gson.JsonObject json;

    public CountedJsonResult(int successCount, int failCount, String errMsg, com.google.gson.JsonObject json) {
        this.successCount = successCount;
        this.failCount = failCount;
        this.mErrMsg = errMsg;
        this.json = json;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getErrMsg() {
        return mErrMsg;
    }

    public com.google.gson.JsonObject getJson() {
        return json;
    }
}
