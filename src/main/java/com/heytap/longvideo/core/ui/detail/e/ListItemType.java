/*
 * Maps each list item layout kind to the string key used in data, and converts between keys, enum
 * values and ordinals so that item types can be carried as ints.
 */
package com.heytap.longvideo.core.ui.detail.e;

public enum ListItemType {
    NUMBER("number"),
    THUMBNAIL("thumbnail"),
    SINGLE_ROW("single_row"),

    RV_TYPE_HORIZONTAL_2N("single_h"),
    RV_TYPE_VERTICAL_3N("single_v"),
    RV_TYPE_SINGLE_BIG_PIC("single_big_pic"),
    RV_TYPE_TOP_BANNER("banner"),

    TITLE_TOP("title_top"),
    POSITIVE("positive"),
    TITLE_TEXT("title_text"),
    //空布局
    EMPTY("empty"),
    EMPTY_TITLE("empty_title"),
    EMPTY_W15("empty_w15"),
    EMPTY_W6("empty_w6"),

    RV_TYPE_CHANNEL_ENTRANCE("channel_enter"),
    RV_TYPE_HORIZONTAL_SLIDE("horizontal_slide"),
    RV_TYPE_WATCHING_HISTORY("watching_history"),
    FLOWERS("flowers"),
    NO_MORE_DATA("no_more_data"),

    RV_TYPE_VIDEO_PLAY_WINDOW("video_play_window"),
    ;

    private final String name;

    ListItemType(String name) {
        this.name = name;
    }

    /**
     * A linear scan over values(). Any ordinal without a match, such as -1 or one past the last
     * constant, yields EMPTY rather than null.
     */
    public static ListItemType get(int ordinal) {
        for (ListItemType type : values()) {
            if (type.ordinal() == ordinal) return type;
        }
        return EMPTY;
    }

    /**
     * Returns the ordinal of the constant whose key equals name, so the order of the constants
     * fixes these ints. An unknown or null name returns 0, which is NUMBER's ordinal, while
     * get(String) falls back to EMPTY. equals is called on the stored key, so a null argument does
     * not throw.
     */
    public static int getType(String name) {
        for (ListItemType type : values()) {
            if (type.name.equals(name))
                return type.ordinal();
        }

        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * Looks up a constant by key, and no match yields EMPTY. For example, "banner" gives
     * RV_TYPE_TOP_BANNER.
     */
    public static ListItemType get(String name) {
        for (ListItemType type : values()) {
            if (type.getName().equals(name)) return type;
        }
        return EMPTY;
    }

}
