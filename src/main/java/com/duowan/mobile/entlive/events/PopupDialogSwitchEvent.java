package com.duowan.mobile.entlive.events;

/**
 * Posted with the popup switch code and its link.
 */
public class PopupDialogSwitchEvent {
    public final int code;
    public final String url;

    public PopupDialogSwitchEvent(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
