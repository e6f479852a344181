/*
 * Wraps a single long result, held final and returned by getResult.
 */
package com.yy.mobile.plugin.main.events;

public final class ResultEvent {
    private final long result;

    public ResultEvent(long result){
        this.result = result;
    }

    public long getResult() {
        return result;
    }
}
