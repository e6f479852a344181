package com.garvato.event.richtop;

/**
 * Posted when the rich-top entry is laid out again, with its new width in pixels.
 */
public class RichTopWidthEvent {

    public final int width;

    public RichTopWidthEvent(int width) {
        this.width = width;
    }
}
