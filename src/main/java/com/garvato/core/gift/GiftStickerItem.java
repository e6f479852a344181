/*
 * Describes one downloadable sticker for a gift level: its source URL, the file name and id taken
 * from that URL, and a download status. fromArGiftConfigItem expands one VR gift into three
 * stickers, one per level. Equality and hashing use only type and grade.
 */
package com.garvato.core.gift;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.List;

public class GiftStickerItem {
    /**
     * Builds stickers of grade 1, 2 and 3 from lv1Src, lv2Src and lv3Src, all sharing the gift's
     * type; an empty source still produces an item.
     */
    public static List<GiftStickerItem> fromArGiftConfigItem(GiftConfigParser.VRGiftConfigItem item) {
        List<GiftStickerItem> list = new ArrayList<>();
        list.add(new GiftStickerItem(item.lv1Src, 1, item.type));
        list.add(new GiftStickerItem(item.lv2Src, 2, item.type));
        list.add(new GiftStickerItem(item.lv3Src, 3, item.type));
        return list;
    }

    public enum GiftStickerStatus {
        UNDOWNLOAD, DOWNLOADING, DECOMPRESSING, READY
    }

    public final String url;
    public final int grade;
    public final int type;
    public final String filePath;
    public final String id;
    /**
     * Reads and writes of status are meant to hold this item's monitor, because download and
     * decompress steps move it between states.
     */
    @GuardedBy("this")
    public GiftStickerStatus status;

    /**
     * url must not be null, since the name extraction calls methods on it. For example "a/b/x.zip"
     * gives filePath "x.zip" and id "x".
     */
    public GiftStickerItem(String url, int grade, int type) {
        this.url = url;
        this.grade = grade;
        this.type = type;
        this.filePath = getFileNameByUrl(url);
        this.id = getMD5ByID(filePath);
        this.status = GiftStickerStatus.UNDOWNLOAD;
    }

    /**
     * 通过url獲取文件名称
     *
     * @param url 下载地址
     * @return 文件名称
     */
    private static String getFileNameByUrl(String url) {
        // lastIndexOf returns -1 when there is no slash, so the whole url is kept.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 通过文件名称获取id
     *
     * @param fileName 文件名称
     */
    private static String getMD5ByID(String fileName) {
        int dotIndex = fileName.lastIndexOf(".");
        // 无扩展名时整个文件名即为id
        if (dotIndex < 0) {
            return fileName;
        }
        // Only the last extension is cut: "x.tar.gz" gives "x.tar".
        return fileName.substring(0, dotIndex);
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with the same type and grade are equal even when their URLs differ.
        return obj instanceof GiftStickerItem && type == ((GiftStickerItem) obj).type && grade == ((GiftStickerItem) obj).grade;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items share a hash. For type 5 and grade 2
        // it gives 155 + 21312 + 62 = 21529.
        return (type) * 31 + 21312 + grade * 31;
    }

    @Override
    public String toString() {
        return "GiftStickerItem{" +
                "type=" + type +
                ", grade=" + grade +
                ", id = " + id + "}";
    }
}
