/*
 * Maps content categories to a display name and the type code that HistoryDataEntity.contentType
 * is compared against.
 */
package com.heytap.longvideo.common.utils;

public enum ContentType {
    MOVIE("电影", "movie"),
    TV("电视剧,专辑", "tv"),
    COMIC("动漫", "comic"),
    SHOW("综艺", "show"),
    DOC("新闻", "doc");

    public String getType() {
        return type;
    }

    private String type;

    private String name;


    ContentType(String name, String type) {
        this.name = name;
        this.type = type;
    }


    /**
     * Linear scan over all values; an unknown or null type returns an empty string.
     */
    public static String getName(String type) {
        ContentType[] contentTypes = ContentType.values();
        for (ContentType contentType : contentTypes) {
            if (contentType.type.equals(type)) {
                return contentType.name;
            }
        }
        return "";
    }
}
