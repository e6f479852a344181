/*
 * Gson-mapped gesture sticker with local fields for its group, effect path, download state and
 * frame data. Equality and hashing use only unique(), which folds groupId and id into one int.
 */
package com.garvato.core.sticker;

import com.google.gson.annotations.SerializedName;

public class GestureStickerInfo {
    /**
     * Values for downloadState, the field that GestureStickerGroup.getSticker matches on.
     */
    public static final int STATE_DOWNLOADED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FAILED = 3;
    @SerializedName("id")
    public int id;
    @SerializedName("md5")
    public String md5;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("selectedThumb")
    public String selectedThumb;
    @SerializedName("name")
    public String name;
    @SerializedName("operationType")
    public int operationType;
    @SerializedName("url")
    public String url;
    public int groupId;
    public String effectPath;
    public int downloadState;
    public int frameDataId;
    public int frameDataType;
    public String filePath;

    public GestureStickerInfo() {
    }

    @Override
    public String toString() {
        return "GestureStickerInfo{id=" + this.id + ", name='" + this.name + '\'' + ", thumb='" + this.thumb + '\'' + ", selectedThumb='" + this.selectedThumb + '\'' + ", operationType=" + this.operationType + ", md5='" + this.md5 + '\'' + ", url='" + this.url + '\'' + ", filePath='" + this.filePath + '\'' + ", effectPath='" + this.effectPath + '\'' + ", downloadState=" + this.downloadState + ", frameDataId=" + this.frameDataId + ", frameDataType=" + this.frameDataType + '}';
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof GestureStickerInfo) {
            GestureStickerInfo info = (GestureStickerInfo) obj;
            // Two stickers count as equal whenever their unique() values match, whatever their
            // other fields hold.
            result = this.unique() == info.unique();
        }

        return result;
    }

    @Override
    public int hashCode() {
        return this.unique();
    }

    /**
     * Puts groupId in the thousands and id mod 1000 below it. For example, groupId 2 with id 1005
     * gives 2000 + 5 = 2005, the same as id 5 in group 2, so those two are equal.
     */
    public int unique() {
        return this.groupId * 1000 + this.id % 1000;
    }
}
