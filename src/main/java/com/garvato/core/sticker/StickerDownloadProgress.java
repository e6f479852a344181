/*
 * Download progress record for one sticker id; progress starts at -1.
 */
package com.garvato.core.sticker;

public class StickerDownloadProgress {
    public int id = 0;
    public int progress = -1;
    public long useTimeStamp;

    public StickerDownloadProgress() {
    }
}
