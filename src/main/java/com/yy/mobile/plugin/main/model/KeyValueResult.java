/*
 * Pairs a key string with a result string; both fields are final and neither is checked for null.
 */
package com.yy.mobile.plugin.main.model;

public final class KeyValueResult {
    private final String mKey;
    private final String mResult;

    public KeyValueResult(String key, String result) {
        this.mKey = key;
        this.mResult = result;
    }

    public String getKey() {
        return mKey;
    }

    public String getResult() {
        return mResult;
    }
}
