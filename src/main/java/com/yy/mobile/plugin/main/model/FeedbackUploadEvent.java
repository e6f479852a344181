package com.yy.mobile.plugin.main.model;

/**
 * Posted when the logs of a feedback have been uploaded, or failed to be: the result's message.
 */
public final class FeedbackUploadEvent {
    private final String mMessage;

    public FeedbackUploadEvent(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
