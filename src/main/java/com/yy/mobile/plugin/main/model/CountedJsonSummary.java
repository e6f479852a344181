/*
 * Carries a success and failure count pair with a Gson JsonObject and a message, like
 * CountedJsonResult but with the message as the last constructor argument.
 */
package com.yy.mobile.plugin.main.model;

// Counted result with summary
public final class CountedJsonSummary {
    private final int successCount;
    private final int failCount;
    private final com.google.gson.JsonObject json;
    private final String mMsg;

    /**
     * Argument order is counts, json, msg; swapping json and msg is caught by the compiler since
     * their types differ.
     */
    public CountedJsonSummary(int successCount, int failCount, com.google.gson.JsonObject json, String msg) {
        this.successCount = successCount;
        this.failCount = failCount;
        this.json = json;
        this.mMsg = msg;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public com.google.gson.JsonObject getJson() {
        return json;
    }

    public String getMsg() {
        return mMsg;
    }
}
