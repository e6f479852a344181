/*
 * Plain data holder for one downloadable item, with a readable toString for logging.
 */
package com.garvato.core.mobilelive;

public class StickerInfo2 {
    public int id;
    public String title;
    public String singerName;
    public int accompaniable;
    public String fileUrl;
    public int fileSize;
    public String md5;

    @Override
    public String toString() {
        // The labels here are not the class and field names: the class prints as StickerInfo and
        // accompaniable prints as isAccompaniable.
        return "StickerInfo {id = " + id + ", title = " + title + ", singerName = " + singerName
                + ", isAccompaniable = " + accompaniable + ", fileUrl = " + fileUrl
                + ", fileSize = " + fileSize + ", md5 = " + md5 + "}";
    }
}
