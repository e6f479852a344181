/*
 * Wraps one sticker path string so it can be posted as a typed event.
 */
package com.yy.mobile.plugin.main.events;

public final class StickerPathEvent {
    private final String stickerPath;

    public StickerPathEvent(String stickerPath) {
        this.stickerPath = stickerPath;
    }

    public String getStickerPath() {
        return stickerPath;
    }
}
