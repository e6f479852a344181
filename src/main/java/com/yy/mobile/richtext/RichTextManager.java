package com.yy.mobile.richtext;

/**
 * The app-wide rich text filters (chat input, private chat, danmu): a RichTextHelper set up
 * without a ticket click listener on first use.
 */
public class RichTextManager extends RichTextHelper {

    /**
     * What a text can be filtered for.
     */
    public enum Feature {
        CHANNELAIRTICKET,
        GROUPTICKET,
        EMOTICON,
        NOBLEEMOTION,
        NOBLEGIFEMOTION
    }

    private static RichTextManager instance;

    public static synchronized RichTextManager getInstance() {
        if (instance == null) {
            instance = new RichTextManager();
            instance.init(null);
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.dispose();
            instance = null;
        }
    }
}
