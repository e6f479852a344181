/*
 * Data holder that adds emotion-sticker fields to StickerInfo: a thumbnail, sort order, catalog,
 * new flag, last-use timestamp, operation type, checksum string and tip.
 */
package com.garvato.core.sticker;

import com.garvato.core.mobilelive.StickerInfo;

public class EmotionStickerInfo extends StickerInfo {
    public String thumb;
    public int sort;
    public int catalog;
    public int isNew;
    public long useTimeStamp;
    public String operationType;
    public String md5;
    public String tip;

    public EmotionStickerInfo() {
    }

    @Override
    public String toString() {
        // Prints only the fields declared here, none inherited from StickerInfo.
        return "EmotionStickerInfo{thumb='" + this.thumb + '\'' + ", sort=" + this.sort + ", catalog=" + this.catalog + ", isNew=" + this.isNew + ", useTimeStamp=" + this.useTimeStamp + ", operationType='" + this.operationType + '\'' + ", md5='" + this.md5 + '\'' + ", tip='" + this.tip + '\'' + '}';
    }
}
