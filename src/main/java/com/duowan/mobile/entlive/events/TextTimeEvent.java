/*
 * Carries an int code, a text, an int time and an int extra. All four are final and set once in
 * the constructor.
 */
package com.duowan.mobile.entlive.events;

/**
 * 含text和时间的事件
 */
public class TextTimeEvent {
    public final int code;
    public final String text;
    public final int time;
    public final int extra;

    /**
     * Parameters map to fields of the same name, in order.
     */
    public TextTimeEvent(int code, String text, int time, int extra) {
        this.code = code;
        this.text = text;
        this.time = time;
        this.extra = extra;
    }
}
