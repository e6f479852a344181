/*
 * Immutable wrapper for one result string; null is stored and returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class StringResultInfo {
    private final String result;

    public StringResultInfo(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
