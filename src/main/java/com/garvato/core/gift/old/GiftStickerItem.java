/*
 * Tracks one downloadable sticker resource of a VR gift at one grade: its URL, its file name, an
 * id derived from that name, and a download/decompress status. fromArGiftConfigItem expands a
 * VRGiftConfigItem into three such items, one per grade. Equality is by type plus grade, so hash
 * sets hold one entry per pair whatever the URL or status.
 */
package com.garvato.core.gift.old;

import com.garvato.core.gift.GiftConfigParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于VR礼物的下载查询管理
 */
public class GiftStickerItem {
    public String url;
    public String filePath;
    /**
     * Only status is private; it is read and written through the synchronized accessors below, so
     * a status set on one thread is seen by others.
     */
    private GiftStickerStatus status;
    public int grade;
    public int type;
    public String id;

    public GiftStickerItem() {

    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GiftStickerItem) {
            return type == ((GiftStickerItem) o).type && grade == ((GiftStickerItem) o).grade;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal items hash alike; for type 5,
        // grade 2 it gives 155 + 21312 + 62 = 21529.
        return type * 31 + 21312 + grade * 31;
    }

    @Override
    public String toString() {
        return "GiftStickerItem{" +
                "url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", giftStickerStatus=" + status +
                ", grade=" + grade +
                ", type=" + type +
                ", id='" + id + '\'' +
                '}';
    }

    public enum GiftStickerStatus {
        UNDOWNLOAD,
        DOWNLOADING,
        DOWNLOADED,
        DECOMPRESSING,
        DECOMPRESSED
    }

    /**
     * Each grade N takes its URL from lvNSrc, and every item starts as UNDOWNLOAD. The input and
     * all three URLs must be non-null, since the file name is cut from each URL.
     */
    public static List<GiftStickerItem> fromArGiftConfigItem(GiftConfigParser.VRGiftConfigItem arGiftConfigItem) {
        List<GiftStickerItem> list = new ArrayList<>();
        // lv1
        {
            GiftStickerItem item = new GiftStickerItem();
            item.url = arGiftConfigItem.lv1Src;
            item.type = arGiftConfigItem.type;
            item.grade = 1;
            item.status = GiftStickerStatus.UNDOWNLOAD;
            item.filePath = getFileNameByUrl(item.url);
            item.id = getMD5ByID(item.filePath);
            list.add(item);
        }
        // lv2
        {
            GiftStickerItem item = new GiftStickerItem();
            item.url = arGiftConfigItem.lv2Src;
            item.type = arGiftConfigItem.type;
            item.grade = 2;
            item.status = GiftStickerStatus.UNDOWNLOAD;
            item.filePath = getFileNameByUrl(item.url);
            item.id = getMD5ByID(item.filePath);
            list.add(item);
        }
        // lv3
        {
            GiftStickerItem item = new GiftStickerItem();
            item.url = arGiftConfigItem.lv3Src;
            item.type = arGiftConfigItem.type;
            item.status = GiftStickerStatus.UNDOWNLOAD;
            item.grade = 3;
            item.filePath = getFileNameByUrl(item.url);
            item.id = getMD5ByID(item.filePath);
            list.add(item);
        }
        return list;
    }

    /**
     * Returns the text after the last slash, so "a/b/gift.zip" gives "gift.zip"; with no slash,
     * lastIndexOf gives -1 and the whole string comes back.
     */
    public static String getFileNameByUrl(String url) {
        int index = url.lastIndexOf("/");
        return url.substring(index + 1, url.length());
    }

    /**
     * Drops everything from the last dot on, so "gift.zip" becomes "gift"; the name must contain a
     * dot, because an index of -1 makes substring throw.
     */
    public static String getMD5ByID(String filePath) {
        int index1 = filePath.lastIndexOf(".");
        return filePath.substring(0, index1);
    }

    public synchronized GiftStickerStatus getGiftStickerStatus() {
        return status;
    }

    public synchronized void setGiftStickerStatus(GiftStickerStatus status) {
        this.status = status;
    }
}
