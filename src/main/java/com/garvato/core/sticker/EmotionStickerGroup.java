/*
 * Plain data holder for one emotion sticker group: an id, a name, two thumbnail strings and its
 * stickers.
 */
package com.garvato.core.sticker;

import java.util.ArrayList;
import java.util.List;

public class EmotionStickerGroup {
    public int id;
    public String name;
    public String thumb;
    public String selectedThumb;
    /**
     * Starts as an empty raw ArrayList, and toString leaves the list out.
     */
    public List<EmotionStickerInfo> stickerInfos = new ArrayList();

    public EmotionStickerGroup() {
    }

    @Override
    public String toString() {
        return "EmotionStickerGroup{id=" + this.id + ", name='" + this.name + '\'' + ", thumb='" + this.thumb + '\'' + ", selectedThumb='" + this.selectedThumb + '\'' + '}';
    }
}
