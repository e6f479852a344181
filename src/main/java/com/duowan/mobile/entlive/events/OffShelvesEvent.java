package com.duowan.mobile.entlive.events;

/**
 * Posted when goods are taken off the shelves, with the message to show.
 */
public class OffShelvesEvent {
    private final String msg;

    public OffShelvesEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
