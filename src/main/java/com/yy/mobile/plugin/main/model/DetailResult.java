/*
 * Holds an int result code and a long request id together with a status, a title, a content string
 * and a level, all fixed once built.
 */
package com.yy.mobile.plugin.main.model;

public final class DetailResult {
    private final int mResult;
    private final long requestId;
    private final int status;
    private final String title;
    private final String content;
    private final int level;

    /**
     * Arguments map one to one onto the fields; none is validated, so status and level keep
     * whatever ints are passed.
     */
    public DetailResult(int result, long requestId, int status, String title, String content, int level) {
        this.mResult = result;
        this.requestId = requestId;
        this.status = status;
        this.title = title;
        this.content = content;
        this.level = level;
    }

    public int getResult() {
        return mResult;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLevel() {
        return level;
    }
}
