package com.heytap.yoli.pluginmanager.plugin_api.constants;

/**
 * Where the detail page was entered from. The number travels in the "from" intent extra.
 */
public enum ComeFromType {
    /** From a channel list. */
    COME_FROM_TYPE_LIST(0),
    COME_FROM_TYPE_HISTORY(1),
    COME_FROM_TYPE_FAVORITE(2),
    /** From the full-screen page. */
    COME_FROM_TYPE_LIST_FULL(3),
    /** From a notification. */
    COME_FROM_TYPE_PUSH(4),
    COME_FROM_TYPE_NOTICES(5),
    COME_FROM_TYPE_SEARCH(6),
    COME_FROM_TYPE_ALBUM(7),
    COME_FROM_TYPE_COLLECT(8),
    COME_FROM_TYPE_TOPIC(9),
    COME_FROM_TYPE_PUBULISHERHOME(10),
    COME_FROM_TYPE_RELATIVEVIDEO(11),
    COME_FROM_TYPE_DEEPLINK(12),
    COME_FROM_TYPE_VARIETYITEM(13),
    COME_FROM_TYPE_VARIETYBANNER(14),
    COME_FROM_TYPE_POCKETBOY_H5(15),
    COME_FROM_TYPE_HOTSPOT(16),
    COME_FROM_TYPE_FULLSCREEN_AUTOPLAY(17);

    private final int mNum;

    ComeFromType(int num) {
        mNum = num;
    }

    /**
     * Unknown numbers fall back to COME_FROM_TYPE_LIST, so this never returns null.
     */
    public static ComeFromType getPlaybackModeFromInt(int num) {
        for (ComeFromType type : values()) {
            if (type.mNum == num) {
                return type;
            }
        }
        return COME_FROM_TYPE_LIST;
    }

    public int getNum() {
        return mNum;
    }

    /** The entry's name, used where no shorter label is given for it. */
    public String getDesc() {
        return name();
    }

    /**
     * Entries that bring only an id (saved lists, notifications, links) reload the detail data.
     */
    public static boolean isNeedreLoadInfo(ComeFromType type) {
        return type == COME_FROM_TYPE_HISTORY
                || type == COME_FROM_TYPE_FAVORITE
                || type == COME_FROM_TYPE_COLLECT
                || type == COME_FROM_TYPE_PUSH
                || type == COME_FROM_TYPE_NOTICES
                || type == COME_FROM_TYPE_DEEPLINK;
    }

    /**
     * The entry as the stat events name it.
     */
    public static String getFromDesc(ComeFromType type) {
        switch (type) {
            case COME_FROM_TYPE_LIST:
                return "fromChannel";
            case COME_FROM_TYPE_HISTORY:
                return "fromHistory";
            case COME_FROM_TYPE_FAVORITE:
                return "fromLike";
            case COME_FROM_TYPE_SEARCH:
                return "fromSearch";
            default:
                return "fromOther";
        }
    }
}
