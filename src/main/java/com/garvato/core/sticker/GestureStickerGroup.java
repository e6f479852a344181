/*
 * Gson-mapped sticker group read from the JSON keys id, name, thumb and selectedThumb, holding
 * gesture stickers that getSticker searches in order.
 */
package com.garvato.core.sticker;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GestureStickerGroup {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("selectedThumb")
    public String selectedThumb;
    public List<GestureStickerInfo> stickers = new ArrayList();

    public GestureStickerGroup() {
    }

    /**
     * Returns the first sticker whose id and downloadState both match, or null if none does.
     */
    public GestureStickerInfo getSticker(int stickerId, int downloadState) {
        Iterator iterator = this.stickers.iterator();

        GestureStickerInfo gs;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            gs = (GestureStickerInfo) iterator.next();
        } while (stickerId != gs.id || gs.downloadState != downloadState);

        return gs;
    }

    @Override
    public String toString() {
        return "GestureStickerGroup{id=" + this.id + ", name='" + this.name + '\'' + ", thumb='" + this.thumb + '\'' + ", selectedThumb='" + this.selectedThumb + '\'' + ", mStickers=" + this.stickers + '}';
    }
}
