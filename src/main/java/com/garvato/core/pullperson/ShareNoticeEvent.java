package com.garvato.core.pullperson;

/**
 * Outcome of an answer-card share request: 0 invite url ready, 1 ready after a cancel, 2 parse
 * failure, 3 request error, 4 timeout, 5 no invite url.
 */
public class ShareNoticeEvent {
    private final int code;

    public ShareNoticeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
