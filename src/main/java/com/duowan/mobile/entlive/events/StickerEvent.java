/*
 * Wraps one GestureStickerInfo reference in a public final field set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.sticker.GestureStickerInfo;

public final class StickerEvent {
    public final GestureStickerInfo sticker;

    public StickerEvent(GestureStickerInfo sticker) {
        this.sticker = sticker;
    }
}
