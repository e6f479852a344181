/*
 * Mutable holder pairing a sticker id with a progress value (starting at -1, not 0) and a use
 * timestamp.
 */
package com.garvato.core.sticker;

public class StickerProgress {
    public int id;
    public int progress = -1;
    public long useTimeStamp;
}
