package com.yy.mobile.plugin.main.events;

/**
 * A pop-up message from the live service, with its title and content.
 */
public final class NoticeEvent {
    private final String title;
    private final String content;

    public NoticeEvent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
