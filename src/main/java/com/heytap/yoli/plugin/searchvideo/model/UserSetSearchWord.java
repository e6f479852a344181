package com.heytap.yoli.plugin.searchvideo.model;

/**
 * A word the search screen put into the input box itself, marked once the text change it causes
 * has been handled, so that only that one change skips the suggestion request.
 */
public class UserSetSearchWord {
    private final String content;
    private boolean processed;

    public UserSetSearchWord(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
